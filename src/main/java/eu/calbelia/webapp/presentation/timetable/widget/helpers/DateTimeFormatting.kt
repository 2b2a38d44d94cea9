/*
 * Turns timetable widget dates and times into display strings.
 */
@file:JvmName("DateTimeFormattingKt")

package eu.calbelia.webapp.presentation.timetable.widget.helpers

import android.text.format.DateFormat
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime

fun LocalDate.toDisplayDate(locale: Locale): String {
    // The skeleton lets the platform order the weekday, day and month names for the locale. The
    // result is then upper-cased.
    val pattern = DateFormat.getBestDateTimePattern(locale, "EEEE d MMMM")
    return DateTimeFormatter.ofPattern(pattern, locale).format(toJavaLocalDate()).uppercase(locale)
}

fun toDisplayDatetime(epochMillis: Long, locale: Locale): String {
    // Converts the instant to wall-clock time in the device's current time zone.
    val localDateTime = Instant.fromEpochMilliseconds(epochMillis)
        .toLocalDateTime(TimeZone.currentSystemDefault())
        .toJavaLocalDateTime()
    // Only day, month, hour and minute are asked for, with no year or seconds.
    val pattern = DateFormat.getBestDateTimePattern(locale, "ddMMHHmm")
    return DateTimeFormatter.ofPattern(pattern).format(localDateTime)
}

/**
 * Always HH:mm with zero padding, so 8:05 gives "08:05".
 */
fun LocalTime.toDisplayTime(): String =
    hour.toString().padStart(2, '0') + ":" + minute.toString().padStart(2, '0')
