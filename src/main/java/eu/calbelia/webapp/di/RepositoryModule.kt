/*
 * Koin wiring that builds repositories tied to one Account or Auth, each passed in at lookup time
 * as a parameter. Each factory reads that parameter with params.get(), so callers must supply it
 * through parametersOf. Most repositories come from a CalbeLiaApi instance. The single providers
 * wrap those factories in lambdas, so callers can get a fresh repository for a given account or
 * auth without calling Koin themselves.
 */
package eu.calbelia.webapp.di

import eu.calbelia.webapp.account.Account
import eu.calbelia.webapp.api.CalbeLiaApi
import eu.calbelia.webapp.api.repository.config.MobileConfigRepository
import eu.calbelia.webapp.api.repository.device.DeviceRepository
import eu.calbelia.webapp.api.repository.device.DeviceRepositoryProvider
import eu.calbelia.webapp.api.repository.messengernotifications.MessengerNotificationsRepository
import eu.calbelia.webapp.api.repository.notification.NotificationRepository
import eu.calbelia.webapp.api.repository.notification.NotificationRepositoryProvider
import eu.calbelia.webapp.api.repository.timetable.TimetableRepository
import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.data.timetable.TimetableManager
import eu.calbelia.webapp.data.timetable.widget.TimetableWidgetDataRepository
import eu.calbelia.webapp.data.timetable.widget.TimetableWidgetDataRepositoryProvider

import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

val repositoryModule: Module =
    Module().also { module ->
        module.registerRepositories()
    }

private fun Module.registerRepositories() {
    factory<TimetableRepository> { params ->
        val account: Account = params.get()
        get<CalbeLiaApi>().getTimetableRepository(account)
    }

    // Passes the same account on to the TimetableRepository factory, so both repositories serve
    // one account; TimetableManager is looked up without parameters.
    factory<TimetableWidgetDataRepository> { params ->
        val account: Account = params.get()
        TimetableWidgetDataRepository(
            account.localAccountId,
            get<TimetableRepository> { parametersOf(account) },
            get<TimetableManager>(),
        )
    }

    // Only the provider is a singleton; each call of its lambda runs the factory above and returns
    // a new repository.
    single<TimetableWidgetDataRepositoryProvider> {
        TimetableWidgetDataRepositoryProvider { account ->
            get<TimetableWidgetDataRepository> { parametersOf(account) }
        }
    }

    factory<MessengerNotificationsRepository> { params ->
        val auth: Auth = params.get()
        // Uses the CalbeLiaApi bound under the "foregroundApi" qualifier, not the unqualified one.
        get<CalbeLiaApi>(named("foregroundApi")).getMessengerNotificationsRepository(
            auth,
        )
    }

    // This definition is itself registered under "foregroundApi", so a lookup needs that qualifier
    // as well as an Auth; an unqualified get does not match it.
    factory<MobileConfigRepository>(named("foregroundApi")) { params ->
        val auth: Auth = params.get()
        get<CalbeLiaApi>(named("foregroundApi")).getMobileConfigRepository(
            auth,
        )
    }

    factory<DeviceRepository> { params ->
        val auth: Auth = params.get()
        get<CalbeLiaApi>().getDeviceRepository(auth)
    }

    single<DeviceRepositoryProvider> {
        DeviceRepositoryProvider { auth ->
            get<DeviceRepository> { parametersOf(auth) }
        }
    }

    factory<NotificationRepository> { params ->
        val auth: Auth = params.get()
        get<CalbeLiaApi>().getNotificationRepository(auth)
    }

    single<NotificationRepositoryProvider> {
        NotificationRepositoryProvider { auth ->
            get<NotificationRepository> { parametersOf(auth) }
        }
    }
}
