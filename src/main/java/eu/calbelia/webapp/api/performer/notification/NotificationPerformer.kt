/*
 * Declares the suspending notification operations; limit defaults to null, so callers can pass
 * only the device.
 */
package eu.calbelia.webapp.api.performer.notification

import eu.calbelia.webapp.api.data.NotificationResponse
import eu.calbelia.webapp.device.Device

interface NotificationPerformer {

    suspend fun getNotifications(
        limit: Int? = null,
        device: Device
    ): NotificationResponse

    suspend fun markRead(
        notificationId: Int
    ): Any
}
