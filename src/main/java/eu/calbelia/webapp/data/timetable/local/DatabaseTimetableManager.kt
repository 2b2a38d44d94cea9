/*
 * Stores timetable snapshots and parent-student lists through TimetableDao and ParentStudentDao,
 * converting domain types to entities and back. insert first prunes old snapshots, then writes a
 * row keyed by the four cache-key fields, with weekStart as epoch days. get looks up the same four
 * values and rebuilds the snapshot from the JSON payload plus the stored updatedAt.
 * replaceStudents stamps every row with one shared time, and deleteForAccount clears both tables
 * for an account.
 */
package eu.calbelia.webapp.data.timetable.local

import com.google.gson.Gson

import eu.calbelia.webapp.api.data.timetable.TimetableResponse
import eu.calbelia.webapp.api.data.timetable.TimetableSlotResponse
import eu.calbelia.webapp.data.dao.ParentStudentDao
import eu.calbelia.webapp.data.dao.TimetableDao
import eu.calbelia.webapp.data.timetable.ParentStudent
import eu.calbelia.webapp.data.timetable.TimetableCacheKey
import eu.calbelia.webapp.data.timetable.TimetableManager
import eu.calbelia.webapp.data.timetable.TimetableSnapshot
import eu.calbelia.webapp.data.timetable.local.entities.ParentStudentEntity
import eu.calbelia.webapp.data.timetable.local.entities.TimetableEntity

import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days

/**
 * Seven days as a Kotlin Duration, kept in its packed long form. Read it through Duration APIs,
 * not as milliseconds.
 */
private val DEFAULT_CACHE_RETENTION: Duration = 7.days

/**
 * [TimetableManager] on the timetable and parent_students tables. A snapshot is stored as JSON
 * (timetable and slots) with its updatedAt in its own column; snapshots older than
 * [cacheRetention] are removed whenever a new one is written.
 */
class DatabaseTimetableManager(
    private val timetableDao: TimetableDao,
    private val parentStudentDao: ParentStudentDao,
    private val gson: Gson = Gson(),
    private val clock: Clock = Clock.System,
    private val cacheRetention: Duration = DEFAULT_CACHE_RETENTION,
) : TimetableManager {

    /**
     * Every parameter has a default, so Kotlin gives this class a no-arg constructor, which Gson
     * uses; a field missing from stored JSON then keeps its default instead of becoming null.
     */
    private data class TimetablePayload(
        val timetable: TimetableResponse = TimetableResponse(),
        val timetableSlots: List<TimetableSlotResponse> = emptyList(),
    )

    override suspend fun insert(cacheKey: TimetableCacheKey, snapshot: TimetableSnapshot) {
        /**
         * The cutoff is now minus retention, in the epoch milliseconds the DAO takes. For example,
         * now = 1,000,000,000 ms with 7 days (604,800,000 ms) gives 395,200,000.
         */
        timetableDao.deleteAllOlderThan((clock.now() - cacheRetention).toEpochMilliseconds())
        timetableDao.insert(
            TimetableEntity(
                localAccountId = cacheKey.localAccountId,
                filterBy = cacheKey.filterBy,
                weekStartEpochDays = cacheKey.weekStart.toEpochDays(),
                showSubstitutions = cacheKey.showSubstitutions,
                payloadJson = gson.toJson(TimetablePayload(snapshot.timetable, snapshot.timetableSlots)),
                updatedAt = snapshot.updatedAt,
            )
        )
    }

    override suspend fun get(cacheKey: TimetableCacheKey): TimetableSnapshot? {
        // weekStart is converted to epoch days exactly as in insert, so both methods address the
        // same row.
        val entity = timetableDao.get(
            localAccountId = cacheKey.localAccountId,
            filterBy = cacheKey.filterBy,
            weekStartEpochDays = cacheKey.weekStart.toEpochDays(),
            showSubstitutions = cacheKey.showSubstitutions,
        ) ?: return null
        val payload = gson.fromJson(entity.payloadJson, TimetablePayload::class.java)
        return TimetableSnapshot(
            timetable = payload.timetable,
            timetableSlots = payload.timetableSlots,
            updatedAt = entity.updatedAt,
        )
    }

    /**
     * Snapshots are removed before students, in two separate DAO calls.
     */
    override suspend fun deleteForAccount(accountId: String) {
        timetableDao.deleteForAccount(accountId)
        parentStudentDao.deleteForAccount(accountId)
    }

    /**
     * The list keeps the DAO's order, which is by display name ignoring case.
     */
    override suspend fun getStudents(accountId: String): List<ParentStudent> =
        parentStudentDao.getForAccount(accountId).map {
            ParentStudent(
                id = it.studentId,
                forename = it.forename,
                surname = it.surname,
                displayName = it.displayName,
                mainCourseName = it.mainCourseName,
            )
        }

    override suspend fun replaceStudents(accountId: String, students: List<ParentStudent>) {
        // The time is taken once, before mapping, so every student row of this replace carries the
        // same updatedAt.
        val updatedAt = clock.now().toEpochMilliseconds()
        parentStudentDao.replaceForAccount(
            accountId,
            students.map {
                ParentStudentEntity(
                    localAccountId = accountId,
                    studentId = it.id,
                    forename = it.forename,
                    surname = it.surname,
                    displayName = it.displayName,
                    mainCourseName = it.mainCourseName,
                    updatedAt = updatedAt,
                )
            }
        )
    }
}
