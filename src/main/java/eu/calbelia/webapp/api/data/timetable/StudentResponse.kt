/*
 * Describes one student; every field defaults to null, so any subset of values may be supplied.
 */
package eu.calbelia.webapp.api.data.timetable

data class StudentResponse(
	val id: Int? = null,
	val forename: String? = null,
	val surname: String? = null,
	val displayname: String? = null,
	val mainCourse: StudentMainCourseResponse? = null
)
