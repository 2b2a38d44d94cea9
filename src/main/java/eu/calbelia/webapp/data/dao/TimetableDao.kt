package eu.calbelia.webapp.data.dao

import eu.calbelia.webapp.data.timetable.local.entities.TimetableEntity

interface TimetableDao {

    /**
     * A cached timetable is matched on account, filter, week start and substitutions flag
     * together. Changing any one of them selects a different row.
     */
    suspend fun get(
        localAccountId: String,
        filterBy: String,
        weekStartEpochDays: Long,
        showSubstitutions: Boolean,
    ): TimetableEntity?

    suspend fun insert(snapshot: TimetableEntity)

    suspend fun deleteForAccount(localAccountId: String)

    /**
     * The cutoff is a plain epoch-millisecond timestamp, not a Kotlin Duration value.
     */
    suspend fun deleteAllOlderThan(timestamp: Long)
}
