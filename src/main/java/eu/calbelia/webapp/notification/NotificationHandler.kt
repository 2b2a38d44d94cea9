/*
 * Declares the callbacks that take in notification batches from the remote side, remote read
 * markers and pings, and local mark-as-read actions for a single id or a whole group.
 */
package eu.calbelia.webapp.notification

import eu.calbelia.webapp.api.data.Notification
import eu.calbelia.webapp.data.Auth

interface NotificationHandler {
    suspend fun onRemoteNotifications(notifications: Array<Notification>, account: Auth, silent: Boolean=false)
    suspend fun onRemoteNotificationList(notifications: List<Notification>, account: Auth, silent: Boolean=false)
    suspend fun onRemoteMarkRead(notification:MarkReadNotification)

    /**
     * This overload differs from the one above only by parameter type.
     */
    suspend fun onRemoteMarkRead(notification: MarkAllReadNotification)
    fun onRemotePing(localAccountId: String)
    suspend fun onMarkRead(id: Int, localAccountId: String)
    suspend fun onMarkGroupAsRead(group: NotificationGroup)
}
