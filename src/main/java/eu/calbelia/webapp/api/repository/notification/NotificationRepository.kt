/*
 * Declares how notifications for a device are loaded and how one is marked read, each outcome
 * wrapped in a Result.
 */
package eu.calbelia.webapp.api.repository.notification

import eu.calbelia.webapp.api.data.NotificationResponse
import eu.calbelia.webapp.device.Device

/**
 * Interacting with notifications from the API.
 */
interface NotificationRepository {
    /**
     * Because lastId has a default but comes before device, a caller that leaves out lastId must
     * pass device by name.
     */
    suspend fun getNotifications(lastId: Int? = null, device: Device): Result<NotificationResponse>

    suspend fun markRead(id: Int): Result<Unit>
}
