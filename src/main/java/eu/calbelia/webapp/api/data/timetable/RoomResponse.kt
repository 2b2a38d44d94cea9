/*
 * Room id, type, name and description, each nullable and defaulting to null.
 */
package eu.calbelia.webapp.api.data.timetable

data class RoomResponse(val id: Int? = null, val type: String? = null, val name: String? = null, val description: String? = null)
