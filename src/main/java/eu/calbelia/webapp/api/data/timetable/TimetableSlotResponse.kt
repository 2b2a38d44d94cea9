/*
 * Describes one timetable slot with nullable fields; because number is a Double, fractional slot
 * numbers are kept.
 */
package eu.calbelia.webapp.api.data.timetable

data class TimetableSlotResponse(
    val id: Int? = null,
    val number: Double? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val type: String? = null,
    val name: String? = null
)
