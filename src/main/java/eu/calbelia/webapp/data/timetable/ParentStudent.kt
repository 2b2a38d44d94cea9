/*
 * Holds one student's id, name forms and an optional main course name.
 */
package eu.calbelia.webapp.data.timetable

data class ParentStudent(
    val id: Int,
    val forename: String,
    val surname: String,
    val displayName: String,
    val mainCourseName: String?,
)
