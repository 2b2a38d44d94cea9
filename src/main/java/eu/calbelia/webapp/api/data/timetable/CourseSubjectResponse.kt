/*
 * Links a course and subject with a teacher list; every field is optional and defaults to null.
 */
package eu.calbelia.webapp.api.data.timetable

data class CourseSubjectResponse(val id: Int? = null, val teachers: List<TeacherResponse>? = null, val subject: SubjectResponse? = null, val course: CourseResponse? = null, val type: String? = null)
