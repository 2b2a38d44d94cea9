/*
 * Holds a user id and role list, both nullable with null defaults.
 */
package eu.calbelia.webapp.api.data.timetable

data class CurrentUserResponse(val id: Int? = null, val roles: List<String>? = null)
