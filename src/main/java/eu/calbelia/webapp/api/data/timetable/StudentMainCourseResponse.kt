/*
 * Holds a student's main course name, which defaults to null.
 */
package eu.calbelia.webapp.api.data.timetable

data class StudentMainCourseResponse(
	val name: String? = null
)
