/*
 * Registers the notification objects with Koin as singletons, so each get() of a type returns one
 * shared instance. The notification manager is built from the application context and the
 * repository, and then receives the portal group and messenger room presenters defined in this
 * module. The handler is created when Koin starts and subscribes itself to the shared
 * AccountManager, so it hears account changes even if nothing asks for it. The updater, handler
 * and push service can also be resolved through the interfaces they are bound to.
 */
package eu.calbelia.webapp.di

import android.content.Context

import eu.calbelia.webapp.notification.GenericNotificationPresenter
import eu.calbelia.webapp.data.AccountManager
import eu.calbelia.webapp.notification.CalbeLiaNotificationHandler
import eu.calbelia.webapp.notification.CalbeLiaNotificationLogger
import eu.calbelia.webapp.notification.CalbeLiaNotificationLoggerInterface
import eu.calbelia.webapp.notification.CalbeLiaNotificationManager
import eu.calbelia.webapp.notification.CalbeLiaNotificationUpdater
import eu.calbelia.webapp.notification.MessengerNotificationsChangeNotifier
import eu.calbelia.webapp.notification.MessengerRoomPresenter
import eu.calbelia.webapp.notification.NotificationFetchingInProgressPresenter
import eu.calbelia.webapp.notification.NotificationHandler
import eu.calbelia.webapp.notification.NotificationManager
import eu.calbelia.webapp.notification.NotificationUpdater
import eu.calbelia.webapp.notification.PortalNotificationGroupPresenter
import eu.calbelia.webapp.notification.push.CalbeLiaPushService
import eu.calbelia.webapp.notification.push.CalbeLiaPushServiceInterface

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val notificationModule = module {
    single<CalbeLiaNotificationLoggerInterface> { CalbeLiaNotificationLogger.getInstance(androidContext()) }
    single<NotificationFetchingInProgressPresenter> { NotificationFetchingInProgressPresenter(get()) }
    single<MessengerNotificationsChangeNotifier> { MessengerNotificationsChangeNotifier() }
    single<GenericNotificationPresenter> { GenericNotificationPresenter(get()) }
    single<PortalNotificationGroupPresenter> {
        PortalNotificationGroupPresenter(
            context = get(),
            repository = get(),
            logger = get()
        )
    }
    single<MessengerRoomPresenter> {
        MessengerRoomPresenter(
            context = get(),
            repository = get(),
            logger = get()
        )
    }
    single<NotificationManager> {
        CalbeLiaNotificationManager(
            context = androidContext(),
            repository = get()
        ).apply {
            // Presenters are added after construction, and both are the singletons defined above,
            // so the manager and any other caller share the same presenter instances.
            addPresenters(
                get<PortalNotificationGroupPresenter>(),
                get<MessengerRoomPresenter>()
            )
        }
    }
    single<android.app.NotificationManager> {
        androidContext().getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
    }
    // singleOf resolves every constructor parameter with get(). The bind lets a
    // NotificationUpdater lookup return this same instance, which the handler below receives.
    singleOf(::CalbeLiaNotificationUpdater) bind NotificationUpdater::class
    // The parameter between the updater and the notifier keeps its default value
    single<CalbeLiaNotificationHandler>(createdAtStart = true) {
        CalbeLiaNotificationHandler(
            mContext = get(),
            accountManager = get(),
            notificationManager = get(),
            notificationsRepository = get(),
            lastUpdates = get(),
            notificationUpdater = get(),
            changeNotifier = get()
        ).apply {
            // This registration happens only once, because the singleton block runs once per Koin
            // container.
            get<AccountManager>().addOnAccountChangedListener(this)
        }
    } bind NotificationHandler::class
    // Both the concrete push service type and its interface resolve to one instance.
    singleOf(::CalbeLiaPushService) bind CalbeLiaPushServiceInterface::class
}
