/*
 * Declares the timetable queries as suspend calls that report failure through Result instead of
 * throwing. The optional display flags and the filter of getCurrentTimetable default to null,
 * meaning nothing is requested.
 */
package eu.calbelia.webapp.api.repository.timetable

import eu.calbelia.webapp.api.data.timetable.CurrentUserResponse
import eu.calbelia.webapp.api.data.timetable.StudentResponse
import eu.calbelia.webapp.api.data.timetable.TimetableResponse
import eu.calbelia.webapp.api.data.timetable.TimetableSlotResponse

import kotlinx.datetime.LocalDate

interface TimetableRepository {

    suspend fun getCurrentTimetable(
        date: LocalDate,
        showWeekly: Boolean? = null,
        showSubstitutions: Boolean? = null,
        filterBy: TimetableFilterBy? = null,
    ): Result<TimetableResponse>

    suspend fun getCurrentUser(): Result<CurrentUserResponse>

    suspend fun getStudents(): Result<List<StudentResponse>>

    suspend fun getTimetableSlots(): Result<List<TimetableSlotResponse>>
}
