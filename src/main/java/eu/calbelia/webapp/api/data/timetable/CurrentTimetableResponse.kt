/*
 * Bundles entries, vacations and student timetables, each as a nullable list defaulting to null.
 */
package eu.calbelia.webapp.api.data.timetable

data class CurrentTimetableResponse(val entries: List<TimetableEntryResponse>? = null, val vacations: List<VacationResponse>? = null, val students: List<StudentTimetableResponse>? = null)
