/*
 * Declares storage for timetable snapshots looked up by cache key, and for each account's list of
 * parent students.
 */
package eu.calbelia.webapp.data.timetable

interface TimetableManager {

    suspend fun insert(cacheKey: TimetableCacheKey, snapshot: TimetableSnapshot)

    suspend fun get(cacheKey: TimetableCacheKey): TimetableSnapshot?

    suspend fun deleteForAccount(accountId: String)

    suspend fun getStudents(accountId: String): List<ParentStudent>

    suspend fun replaceStudents(accountId: String, students: List<ParentStudent>)
}
