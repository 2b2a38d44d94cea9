package eu.calbelia.webapp.notification

import eu.calbelia.webapp.api.data.Notification
import eu.calbelia.webapp.data.Auth

/**
 * Overloads are told apart only by argument type: onRemoteMarkRead takes either
 * MarkReadNotification or MarkAllReadNotification.
 */
interface NotificationHandler {
    suspend fun onRemoteNotifications(rawNotifications: Array<Notification>, auth: Auth, silent: Boolean=false)
    suspend fun onRemoteNotificationList(list: List<Notification>, auth: Auth, silent: Boolean=false)
    suspend fun onRemoteMarkRead(response:MarkReadNotification)

    suspend fun onRemoteMarkRead(response: MarkAllReadNotification)
    fun onRemotePing(configurationId: String)
    suspend fun onMarkRead(id: Int, accountId: String)
    suspend fun onMarkGroupAsRead(group: NotificationGroup)
}
