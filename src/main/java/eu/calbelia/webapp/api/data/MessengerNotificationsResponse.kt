/*
 * Carries a single badge count from a messenger notifications response.
 */
package eu.calbelia.webapp.api.data

data class MessengerNotificationsResponse(
    val badge: Int
)
