/*
 * Declares a factory that hands out one repository per backend area, each bound to the given Auth
 * so its calls act for that account.
 */
package eu.calbelia.webapp.api

import eu.calbelia.webapp.api.repository.config.MobileConfigRepository
import eu.calbelia.webapp.api.repository.device.DeviceRepository
import eu.calbelia.webapp.api.repository.file.FileRepository
import eu.calbelia.webapp.api.repository.messengernotifications.MessengerNotificationsRepository
import eu.calbelia.webapp.api.repository.notification.NotificationRepository
import eu.calbelia.webapp.api.repository.timetable.TimetableRepository
import eu.calbelia.webapp.data.Auth

interface CalbeLiaApi {
    /**
     * Only the file repository takes progress listeners, and both default to null, so callers that
     * don't track transfers can pass just the auth.
     */
    fun getFileRepository(
        auth: Auth,
        provider: ProgressListenerInterface? = null,
        onFailure: ProgressListenerInterface? = null
    ): FileRepository

    fun getTimetableRepository(auth: Auth): TimetableRepository

    fun getNotificationRepository(auth: Auth): NotificationRepository

    fun getDeviceRepository(auth: Auth): DeviceRepository

    fun getMobileConfigRepository(auth: Auth): MobileConfigRepository

    fun getMessengerNotificationsRepository(auth: Auth): MessengerNotificationsRepository
}
