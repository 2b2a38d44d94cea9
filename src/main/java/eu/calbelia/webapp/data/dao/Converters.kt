package eu.calbelia.webapp.data.dao

import androidx.room.TypeConverter

import java.time.OffsetDateTime
import java.util.Date

/**
 * Room type converters. Dates with an offset are stored as ISO-8601 text (the form SQLite's
 * datetime() reads), java.util.Date as epoch milliseconds.
 */
object Converters {
    @TypeConverter
    fun toOffsetDateTime(value: String?): OffsetDateTime? = value?.let { OffsetDateTime.parse(it) }

    @TypeConverter
    fun fromOffsetDateTime(date: OffsetDateTime?): String? = date?.toString()

    @TypeConverter
    fun toDate(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun fromDate(date: Date?): Long? = date?.time
}
