/*
 * Implements the timetable repository on the service, running every call through runApiRequest
 * from BaseRepository. Users, students and slots pass that Result straight through. The current
 * timetable is also reshaped, because its response carries either plain entries or per-student
 * timetables. The same filter sent to the service is then used to pick the right student.
 */
package eu.calbelia.webapp.api.repository.timetable

import eu.calbelia.webapp.api.data.timetable.CurrentTimetableResponse
import eu.calbelia.webapp.api.data.timetable.CurrentUserResponse
import eu.calbelia.webapp.api.data.timetable.StudentResponse
import eu.calbelia.webapp.api.data.timetable.TimetableResponse
import eu.calbelia.webapp.api.data.timetable.TimetableSlotResponse
import eu.calbelia.webapp.api.repository.BaseRepository
import eu.calbelia.webapp.api.service.timetable.TimetableService
import eu.calbelia.webapp.data.ApiError

import kotlinx.datetime.LocalDate

class TimetableRepositoryImpl(
    private val service: TimetableService,
) : BaseRepository(), TimetableRepository {

    override suspend fun getCurrentTimetable(
        date: LocalDate,
        showWeekly: Boolean?,
        showSubstitutions: Boolean?,
        filterBy: TimetableFilterBy?,
    ): Result<TimetableResponse> {
        // fold flattens the nested Result, so a request failure passes on unchanged while a
        // successful response is mapped and can still fail.
        return runApiRequest {
            service.getCurrentTimetable(
                date = date.toString(),
                week = showWeekly,
                substitutions = showSubstitutions,
                filterBy = filterBy?.value,
            )
        }.fold(
            onSuccess = { response -> response.toTimetableResponse(filterBy) },
            onFailure = { error -> Result.failure(error) },
        )
    }

    override suspend fun getCurrentUser(): Result<CurrentUserResponse> {
        return runApiRequest { service.getCurrentUser() }
    }

    override suspend fun getStudents(): Result<List<StudentResponse>> {
        return runApiRequest { service.getStudents() }
    }

    override suspend fun getTimetableSlots(): Result<List<TimetableSlotResponse>> {
        return runApiRequest { service.getTimetableSlots() }
    }

    private fun CurrentTimetableResponse.toTimetableResponse(
        filterBy: TimetableFilterBy?,
    ): Result<TimetableResponse> {
        val plainEntries = entries
        val studentTimetables = students

        // Plain shape: the entries are used as they are, and missing vacations become an empty
        // list.
        if (plainEntries != null && studentTimetables == null) {
            return Result.success(
                TimetableResponse(
                    entries = plainEntries,
                    vacations = vacations.orEmpty(),
                )
            )
        }

        if (plainEntries == null && studentTimetables != null) {
            // Per-student responses need the request filter to pick a student; without a filter
            // the response cannot be resolved.
            val currentStudentFilter = filterBy ?: return Result.failure(ApiError.InvalidResponse)
            // Exactly one student timetable has to match the requested student filter
            val studentTimetable = studentTimetables.singleOrNull { student ->
                val studentId = student.student?.id ?: return@singleOrNull false
                // A student filter is rebuilt from each id and compared by value, so only a
                // request made with ownStudentLessons for that id matches. For example,
                // "students.id:is(5)" matches student 5, while a joined filter from allOf matches
                // no student, and entries with no id are skipped.
                TimetableFilterBy.ownStudentLessons(studentId.toLong()) == currentStudentFilter
            } ?: return Result.failure(ApiError.InvalidResponse)

            return Result.success(
                TimetableResponse(
                    entries = studentTimetable.entries.orEmpty(),
                    vacations = vacations.orEmpty(),
                )
            )
        }

        // Reached when entries and students are both null or both present.
        return Result.failure(ApiError.InvalidResponse)
    }
}
