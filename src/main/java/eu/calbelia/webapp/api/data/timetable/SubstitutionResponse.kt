/*
 * Identifies a substitution solely by an id, which defaults to null.
 */
package eu.calbelia.webapp.api.data.timetable

data class SubstitutionResponse(
	val id: Int? = null
)
