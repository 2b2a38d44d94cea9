package eu.calbelia.webapp.api.repository.messengernotifications

import eu.calbelia.webapp.api.repository.BaseRepository
import eu.calbelia.webapp.api.service.MessengerNotificationsService

/**
 * The class is able to fetch messenger notifications from the API.
 *
 * @property service is backing the repository.
 */
class MessengerNotificationsRepositoryImpl(private val service: MessengerNotificationsService) :
    BaseRepository(), MessengerNotificationsRepository {

    /**
     * The count is null both when the service returns null and when the badge is null; null is
     * never turned into zero here.
     */
    override suspend fun getUnreadMessengerNotifications(): Result<Int?> =
        runApiRequest { service.getMessengerNotifications()?.badge }
}
