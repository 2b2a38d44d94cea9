/*
 * Describes a timetable block; dateTimeRange holds Int values and externalIds holds strings, both
 * nullable.
 */
package eu.calbelia.webapp.api.data.timetable

data class TimetableBlockResponse(
	val id: Int? = null,
	val name: String? = null,
	val dateTimeRange: List<Int>? = null,
	val externalIds: List<String>? = null,
)
