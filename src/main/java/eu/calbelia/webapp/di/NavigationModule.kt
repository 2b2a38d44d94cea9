/*
 * Supplies the bottom-navigation view model through Koin, giving it two lambdas that look up
 * Auth-scoped repositories on demand.
 */
package eu.calbelia.webapp.di

import eu.calbelia.webapp.api.repository.config.MobileConfigRepository
import eu.calbelia.webapp.api.repository.messengernotifications.MessengerNotificationsRepository
import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.presentation.calbelia.BottomNavigationViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

internal val navigationModule = module {
    viewModel {
        // Each lambda passes its Auth to the lookup at call time; the config one picks the
        // foregroundApi-qualified definition.
        BottomNavigationViewModel(
            { auth: Auth -> get<MobileConfigRepository>(named("foregroundApi")) { parametersOf(auth) } },
            { auth: Auth -> get<MessengerNotificationsRepository> { parametersOf(auth) } },
            get(),
        )
    }
}
