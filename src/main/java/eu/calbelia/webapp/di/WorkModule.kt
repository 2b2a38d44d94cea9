package eu.calbelia.webapp.di

import eu.calbelia.webapp.account.CalbeLiaPeriodicWorkHandler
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
    // Declared as single so every component that asks for it shares one instance.
    single {
        WorkManagerProvider(context = get())
    }

    // Built lazily on first request, so its dependencies must be declared in a loaded module by
    // then.
    single {
        CalbeLiaPeriodicWorkHandler(
            context = get(),
            notificationManager = get(),
            notificationUpdater = get(),
            deviceUpdateManager = get(),
            workManagerProvider = get()
        )
    }

    // A single instance, so the one injected into TimetableWidgetUpdateWorker is the same one
    // other components get.
    single {
        TimetableWidgetUpdater(
            workManagerProvider = get()
        )
    }

    // Each worker block registers a factory that builds a new worker instance for every run;
    // Koin's worker factory supplies that run's WorkerParameters, so workerParameters = get()
    // resolves to them.
    worker {
        DeviceUpdateWorker(
            context = get(),
            workerParameters = get(),
            deviceUpdater = get()
        )
    }

    worker {
        MarkReadWorker(
            context = get(),
            workerParameters = get(),
            accountManager = get(),
            notificationRepositoryProvider = get(),
            messengerNotificationsChangeNotifier = get()
        )
    }

    worker {
        NotificationUpdateWorker(
            context = get(),
            workerParameters = get(),
            notificationRepositoryProvider = get(),
            accountManager = get(),
            deviceProvider = get(),
            lastUpdateDao = get(),
            notificationUpdater = get(),
            logger = get(),
            notificationHandler = get(),
            genericNotificationPresenter = get(),
            notificationFetchingInProgressPresenter = get()
        )
    }

    worker {
        TimetableWidgetUpdateWorker(
            context = get(),
            workerParameters = get(),
            accountManager = get(),
            timetableWidgetConfigurationManager = get(),
            timetableWidgetUpdater = get(),
            timetableWidgetDataRepositoryProvider = get()
        )
    }

    worker {
        TimetableWidgetRenderWorker(
            context = get(),
            workerParameters = get(),
            accountManager = get(),
            timetableWidgetConfigurationManager = get(),
            timetableWidgetDataRepositoryProvider = get(),
            timetableWidgetUpdateManager = get()
        )
    }
}
