/*
 * Bundles one timetable response with its slot responses and an update time held as a Long.
 */
package eu.calbelia.webapp.data.timetable

import eu.calbelia.webapp.api.data.timetable.TimetableResponse
import eu.calbelia.webapp.api.data.timetable.TimetableSlotResponse

data class TimetableSnapshot(
    val timetable: TimetableResponse,
    val timetableSlots: List<TimetableSlotResponse>,
    val updatedAt: Long,
)
