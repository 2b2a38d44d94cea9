/*
 * Course fields, all nullable and defaulting to null, so any subset may be given.
 */
package eu.calbelia.webapp.api.data.timetable

data class CourseResponse(val id: Int? = null, val name: String? = null, val externalId: String? = null, val type: String? = null)
