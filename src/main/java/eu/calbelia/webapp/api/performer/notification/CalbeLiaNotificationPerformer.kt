/*
 * Sends each notification call through the delegated performer's performAsync, waits for it, and
 * unwraps the outcome with getOrThrow.
 */
package eu.calbelia.webapp.api.performer.notification

import eu.calbelia.webapp.api.performer.Performer
import eu.calbelia.webapp.api.service.NotificationService
import eu.calbelia.webapp.device.Device

class CalbeLiaNotificationPerformer(
    private val service: NotificationService,
    performer: Performer
) : NotificationPerformer, Performer by performer {

    /**
     * Only the device id goes to the service, and the limit is passed on unchanged, including
     * null.
     */
    override suspend fun getNotifications(limit: Int?, device: Device) =
        performAsync(service.getNotifications(device.id, limit = limit)).await().getOrThrow()

    override suspend fun markRead(notificationId: Int): Any =
        performAsync(service.markRead(notificationId)).await().getOrThrow()
}
