/*
 * Registers the account, sign-in and session objects with Koin. Most are singletons shared
 * app-wide, so the single AccountManager instance is the one seen by the cookie handler, the
 * logout notifier and the view models. The two use cases are factories and get a new instance on
 * each injection. The view models are built per owner. LoginViewModel also takes some arguments
 * that its caller must pass at creation time.
 */
package eu.calbelia.webapp.di

import androidx.lifecycle.SavedStateHandle
import eu.calbelia.webapp.account.DatabaseAccountManager
import eu.calbelia.webapp.appauth.AccessTokenProvider
import eu.calbelia.webapp.appauth.AuthorizationRequestIntentFactory
import eu.calbelia.webapp.appauth.AuthorizationResponseHandler
import eu.calbelia.webapp.appauth.AuthorizationServiceConfigurationFactory
import eu.calbelia.webapp.appauth.DefaultScopesRequester
import eu.calbelia.webapp.appauth.TokenRevocationHandler
import eu.calbelia.webapp.data.AccountManager
import eu.calbelia.webapp.data.WebViewCookieHandler
import eu.calbelia.webapp.presentation.account.AccountListViewModel
import eu.calbelia.webapp.presentation.calbelia.ResolveAccountIntentUseCase
import eu.calbelia.webapp.presentation.calbelia.auth.AuthViewModel
import eu.calbelia.webapp.presentation.calbelia.auth.ReduceScopesUseCase
import eu.calbelia.webapp.presentation.login.LoginViewModel
import eu.calbelia.webapp.server.ServerNameRequester
import eu.calbelia.webapp.session.AccountLogoutNotifier
import eu.calbelia.webapp.session.AccountLogoutNotifierInterface
import eu.calbelia.webapp.session.IgnorantAccountLogoutNotifier
import eu.calbelia.webapp.session.LogoutHandler
import eu.calbelia.webapp.time.Clock
import eu.calbelia.webapp.time.SystemClock
import net.openid.appauth.AuthorizationService
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.dsl.onClose

val accountModule = module {
    // Binding to the AccountManager interface lets every get<AccountManager>() below resolve to
    // this one database-backed instance.
    singleOf(::DatabaseAccountManager) { bind<AccountManager>() }
    singleOf(::SystemClock) { bind<Clock>() }
    singleOf(::AuthorizationServiceConfigurationFactory)
    singleOf(::DefaultScopesRequester)
    singleOf(::AuthorizationRequestIntentFactory)
    singleOf(::AuthorizationResponseHandler)
    singleOf(::ServerNameRequester)
    // AuthorizationService is built from the Android context, and onClose disposes it when Koin
    // releases this single so the service's resources are freed.
    single {
        AuthorizationService(androidContext())
    } onClose { it?.dispose() }
    singleOf(::AccessTokenProvider)
    singleOf(::TokenRevocationHandler)
    singleOf(::LogoutHandler)
    // The handler registers itself with the shared AccountManager when Koin starts.
    // Because it is a single, it is registered only once.
    single(createdAtStart = true) {
        WebViewCookieHandler().apply {
            get<AccountManager>().addOnAccountChangedListener(this)
        }
    }
    // Only this definition is bound to AccountLogoutNotifierInterface, so injecting the interface
    // yields AccountLogoutNotifier.
    single {
        AccountLogoutNotifier(
            applicationContext = get(),
            accountManager = get(),
        )
    } bind AccountLogoutNotifierInterface::class
    // IgnorantAccountLogoutNotifier is resolvable only by its concrete type, never through the
    // interface.
    singleOf(::IgnorantAccountLogoutNotifier)

    // Remaining constructor parameters keep their default values
    factory { ResolveAccountIntentUseCase(get()) }
    factory { ReduceScopesUseCase(get(), get(), get()) }


    viewModelOf(::AccountListViewModel)
    viewModelOf(::AuthViewModel)
    // The AuthorizationService, the launcher and the navigation callback come from the caller's
    // parameters, not the container, so creating this view model without them fails.
    // SavedStateHandle is supplied by Koin's view model support.
    viewModel { parameters ->
        LoginViewModel(
            authorizationService = parameters.get<AuthorizationService>(),
            authorizationLauncher = parameters.get(),
            accountManager = get<AccountManager>(),
            navigateToCalbeLiaActivity = parameters.get(),
            savedStateHandle = get<SavedStateHandle>(),
            serverNameRequester = get<ServerNameRequester>(),
            authorizationRequestIntentFactory = get<AuthorizationRequestIntentFactory>(),
            authorizationResponseHandler = get<AuthorizationResponseHandler>(),
        )
    }
}
