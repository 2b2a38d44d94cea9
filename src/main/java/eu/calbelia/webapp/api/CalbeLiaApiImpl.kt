package eu.calbelia.webapp.api

import eu.calbelia.webapp.api.network.AccountServices
import eu.calbelia.webapp.api.network.FileProgressListeners
import eu.calbelia.webapp.api.repository.config.MobileConfigRepository
import eu.calbelia.webapp.api.repository.config.MobileConfigRepositoryImpl
import eu.calbelia.webapp.api.repository.device.DeviceRepository
import eu.calbelia.webapp.api.repository.device.DeviceRepositoryImpl
import eu.calbelia.webapp.api.repository.file.CsrfTokenProviderImpl
import eu.calbelia.webapp.api.repository.file.FileRepository
import eu.calbelia.webapp.api.repository.file.FileRepositoryImpl
import eu.calbelia.webapp.api.repository.messengernotifications.MessengerNotificationsRepository
import eu.calbelia.webapp.api.repository.messengernotifications.MessengerNotificationsRepositoryImpl
import eu.calbelia.webapp.api.repository.notification.NotificationRepository
import eu.calbelia.webapp.api.repository.notification.NotificationRepositoryImpl
import eu.calbelia.webapp.api.repository.timetable.TimetableRepository
import eu.calbelia.webapp.api.repository.timetable.TimetableRepositoryImpl
import eu.calbelia.webapp.api.service.DeviceService
import eu.calbelia.webapp.api.service.FileService
import eu.calbelia.webapp.api.service.MessengerNotificationsService
import eu.calbelia.webapp.api.service.NotificationService
import eu.calbelia.webapp.api.service.SecurityService
import eu.calbelia.webapp.api.service.config.MobileConfigService
import eu.calbelia.webapp.api.service.timetable.TimetableService
import eu.calbelia.webapp.data.Auth

/**
 * Builds the repositories of an account from the services the two lambdas resolve for it. Every
 * call resolves fresh services, so each repository gets its own client for the account.
 *
 * @property resolveAccountServices gives the account's API services
 * @property resolveFileService gives the account's file service (file transfer timeouts and
 * progress interceptors)
 */
class CalbeLiaApiImpl(
    private val resolveAccountServices: (Auth) -> AccountServices,
    private val resolveFileService: (Auth) -> FileService,
) : CalbeLiaApi {

    /**
     * The first listener follows the request (upload), the second the response (download).
     */
    override fun getFileRepository(
        auth: Auth,
        provider: ProgressListenerInterface?,
        onFailure: ProgressListenerInterface?
    ): FileRepository = FileRepositoryImpl(
        resolveFileService(auth),
        CsrfTokenProviderImpl(resolveAccountServices(auth).create(SecurityService::class.java)),
        FileProgressListeners(provider, onFailure),
    )

    override fun getTimetableRepository(auth: Auth): TimetableRepository =
        TimetableRepositoryImpl(resolveAccountServices(auth).create(TimetableService::class.java))

    override fun getNotificationRepository(auth: Auth): NotificationRepository =
        NotificationRepositoryImpl(resolveAccountServices(auth).create(NotificationService::class.java))

    /**
     * The device is registered under the account's localAccountId.
     */
    override fun getDeviceRepository(auth: Auth): DeviceRepository =
        DeviceRepositoryImpl(auth.localAccountId, resolveAccountServices(auth).create(DeviceService::class.java))

    override fun getMobileConfigRepository(auth: Auth): MobileConfigRepository =
        MobileConfigRepositoryImpl(resolveAccountServices(auth).create(MobileConfigService::class.java))

    override fun getMessengerNotificationsRepository(auth: Auth): MessengerNotificationsRepository =
        MessengerNotificationsRepositoryImpl(resolveAccountServices(auth).create(MessengerNotificationsService::class.java))
}
