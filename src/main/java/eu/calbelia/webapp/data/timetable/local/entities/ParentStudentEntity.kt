/*
 * Mirrors ParentStudent, naming id as studentId, and adds a localAccountId and an updatedAt time.
 */
package eu.calbelia.webapp.data.timetable.local.entities

data class ParentStudentEntity(
    val localAccountId: String,
    val studentId: Int,
    val forename: String,
    val surname: String,
    val displayName: String,
    val mainCourseName: String?,
    val updatedAt: Long,
)
