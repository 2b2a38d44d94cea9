/*
 * Declares read-only calls to a versioned timetable API that fetch the current timetable for a
 * date, the signed-in user, the slot list and the student list. Each call asks for JSON. The last
 * three send a fields query whose defaults come from the private constants and name the attributes
 * to request.
 */
package eu.calbelia.webapp.api.service.timetable

import eu.calbelia.webapp.api.data.timetable.CurrentTimetableResponse
import eu.calbelia.webapp.api.data.timetable.CurrentUserResponse
import eu.calbelia.webapp.api.data.timetable.StudentResponse
import eu.calbelia.webapp.api.data.timetable.TimetableSlotResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface TimetableService {

    @GET("calbelia/dieschulapp/api/1.0/current-timetable/")
    @Headers(
        "X-CalbeLia-Auth: true",
        "Accept: application/json",
    )
    /**
     * A null week, substitutions or filterBy leaves that query out of the URL; a non-null Boolean
     * is sent as true or false.
     */
    suspend fun getCurrentTimetable(
        @Query("date") date: String,
        @Query("week") week: Boolean? = null,
        @Query("substitutions") substitutions: Boolean? = null,
        @Query("filterBy") filterBy: String? = null,
    ): CurrentTimetableResponse

    @GET("calbelia/dieschulapp/api/1.0/users/me")
    @Headers(
        "X-CalbeLia-Auth: true",
        "Accept: application/json",
    )
    suspend fun getCurrentUser(
        @Query("fields") fields: String = CURRENT_USER_FIELDS,
    ): CurrentUserResponse

    @GET("calbelia/dieschulapp/api/1.0/timetable-slots/")
    @Headers(
        "X-CalbeLia-Auth: true",
        "Accept: application/json",
    )
    suspend fun getTimetableSlots(
        @Query("fields") fields: String = TIMETABLE_SLOT_FIELDS,
    ): List<TimetableSlotResponse>

    @GET("calbelia/dieschulapp/api/1.0/students/")
    @Headers(
        "X-CalbeLia-Auth: true",
        "Accept: application/json",
    )
    suspend fun getStudents(
        @Query("fields") fields: String = STUDENT_FIELDS,
    ): List<StudentResponse>

    /**
     * These strings are sent unchanged as comma-separated lists. A caller that passes its own
     * fields value replaces the whole list instead of adding to it.
     */
    private companion object {
        private const val CURRENT_USER_FIELDS = "id,roles"
        private const val TIMETABLE_SLOT_FIELDS = "id,number,startTime,endTime,type,name"
        private const val STUDENT_FIELDS = "id,forename,surname,displayname,mainCourse,mainCourse.name"
    }
}
