/*
 * Describes a subject by id, name, acronym and hexColor, each defaulting to null.
 */
package eu.calbelia.webapp.api.data.timetable

data class SubjectResponse(
	val id: Int? = null,
	val name: String? = null,
	val acronym: String? = null,
	val hexColor: String? = null
)
