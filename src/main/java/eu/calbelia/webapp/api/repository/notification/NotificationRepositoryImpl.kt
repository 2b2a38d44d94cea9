package eu.calbelia.webapp.api.repository.notification

import eu.calbelia.webapp.api.data.NotificationResponse
import eu.calbelia.webapp.api.repository.BaseRepository
import eu.calbelia.webapp.api.service.NotificationService
import eu.calbelia.webapp.device.Device

/**
 * The class is able to fetch notifications from the API.
 *
 * @property service is backing the repository.
 */
class NotificationRepositoryImpl(private val service: NotificationService) :
    BaseRepository(), NotificationRepository {

    /**
     * The null default for lastId comes from the interface, since an override cannot restate it.
     */
    override suspend fun getNotifications(lastId: Int?, device: Device): Result<NotificationResponse> =
        runApiRequest {
            // Only the device's id is sent, and lastId goes through as given, null included.
            service.getNotifications(device.id, lastId = lastId)
        }

    override suspend fun markRead(id: Int): Result<Unit> = runApiRequest {
        service.markRead(id)
    }
}
