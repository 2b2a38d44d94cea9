/*
 * Describes a vacation period whose start and end dates stay unparsed strings.
 */
package eu.calbelia.webapp.api.data.timetable

data class VacationResponse(
    val id: Int? = null,
    val name: String? = null,
    val startDate: String? = null,
    val endDate: String? = null
)
