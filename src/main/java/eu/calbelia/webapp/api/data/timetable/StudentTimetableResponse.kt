/*
 * Pairs a student with their timetable entries; either part may be null.
 */
package eu.calbelia.webapp.api.data.timetable

data class StudentTimetableResponse(
	val student: StudentResponse? = null,
	val entries: List<TimetableEntryResponse>? = null
)
