/*
 * Describes a teacher; all six fields, id included, are nullable and default to null.
 */
package eu.calbelia.webapp.api.data.timetable

data class TeacherResponse(
	val id: Int? = null,
	val forename: String? = null,
	val surname: String? = null,
	val username: String? = null,
	val displayname: String? = null,
	val externalId: String? = null,
)
