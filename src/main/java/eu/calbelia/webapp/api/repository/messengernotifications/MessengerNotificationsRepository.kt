/*
 * Fetches the unread messenger count; a success may carry a null count.
 */
package eu.calbelia.webapp.api.repository.messengernotifications

interface MessengerNotificationsRepository {

    suspend fun getUnreadMessengerNotifications(): Result<Int?>
}
