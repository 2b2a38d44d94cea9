/*
 * Flags whether room, teachers or subject changed; each flag may also be null.
 */
package eu.calbelia.webapp.api.data.timetable

data class TimetableChangedPartsResponse(
	val room: Boolean? = null,
	val teachers: Boolean? = null,
	val subject: Boolean? = null,
)
