/*
 * Wires background work into Koin by declaring shared singletons for the work manager provider,
 * the periodic work handler and the timetable widget updater, plus per-run factories for five
 * WorkManager workers. Each get() is resolved by the expected parameter type from definitions
 * registered elsewhere in the Koin graph. The periodic handler is created eagerly at startup,
 * while the other singletons are created on first request.
 */
package eu.calbelia.webapp.di

import eu.calbelia.webapp.account.CalbeLiaPeriodicWorkHandler
import eu.calbelia.webapp.data.AccountManager
import eu.calbelia.webapp.device.DeviceUpdateWorker
import eu.calbelia.webapp.notification.MarkReadWorker
import eu.calbelia.webapp.notification.NotificationUpdateWorker
import eu.calbelia.webapp.timetable.TimetableWidgetRenderWorker
import eu.calbelia.webapp.timetable.TimetableWidgetUpdateWorker
import eu.calbelia.webapp.timetable.TimetableWidgetUpdater
import eu.calbelia.webapp.work.WorkManagerProvider

import org.koin.androidx.workmanager.dsl.worker
import org.koin.dsl.module

val workModule = module {
    // One WorkManagerProvider is shared for the whole Koin container and built from the Context
    // registered in Koin.
    single {
        WorkManagerProvider(context = get())
    }

    // Built when Koin starts and registered with the shared AccountManager, so every account change
    // reaches it.
    single(createdAtStart = true) {
        CalbeLiaPeriodicWorkHandler(
            context = get(),
            notificationManager = get(),
            notificationUpdater = get(),
            deviceUpdateManager = get(),
            workManagerProvider = get()
        ).apply {
            // Because the listener is added inside apply, it is registered before any consumer
            // receives the instance.
            get<AccountManager>().addOnAccountChangedListener(this)
        }
    }

    // As a single, the update and render workers below receive the same updater instance.
    single {
        TimetableWidgetUpdater(
            get()
        )
    }

    // Each worker block registers a factory that builds a new worker instance for every run;
    // Koin's worker factory supplies that run's WorkerParameters, so parameters = get()
    // resolves to them.
    worker {
        DeviceUpdateWorker(
            context = get(),
            parameters = get(),
            deviceUpdater = get()
        )
    }

    worker {
        MarkReadWorker(
            context = get(),
            parameters = get(),
            accountManager = get(),
            notificationRepositoryProvider = get(),
            changeNotifier = get()
        )
    }

    worker {
        NotificationUpdateWorker(
            context = get(),
            parameters = get(),
            notificationRepositoryProvider = get(),
            accountManager = get(),
            deviceProvider = get(),
            lastUpdateDao = get(),
            notificationUpdater = get(),
            notificationLogger = get(),
            notificationHandler = get(),
            genericNotificationPresenter = get(),
            notificationFetchingInProgressPresenter = get()
        )
    }

    worker {
        TimetableWidgetUpdateWorker(
            context = get(),
            parameters = get(),
            accountManager = get(),
            configurationManager = get(),
            timetableWidgetUpdater = get(),
            repositoryProvider = get()
        )
    }

    worker {
        // This worker's parameters argument is named workerParams, but it is filled from the same
        // per-run WorkerParameters as the other workers.
        TimetableWidgetRenderWorker(
            context = get(),
            workerParams = get(),
            accountManager = get(),
            configurationManager = get(),
            repositoryProvider = get(),
            timetableWidgetUpdater = get()
        )
    }
}
