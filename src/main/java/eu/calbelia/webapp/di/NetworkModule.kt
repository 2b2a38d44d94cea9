/*
 * Registers the app's networking objects with Koin: one shared OkHttpClient and
 * NetworkHttpConfiguration, per-account Retrofit services built on demand, two CalbeLiaApi
 * singletons, and the app update client. Each CalbeLiaApiImpl gets lambdas that, given an Auth,
 * resolve AccountServices or FileService from the Koin scope, passing the account and a logout
 * notifier as parameters. The unqualified API passes the bound AccountLogoutNotifierInterface,
 * while the qualified one passes IgnorantAccountLogoutNotifier, so the two APIs differ only in how
 * logouts are reported.
 */
package eu.calbelia.webapp.di

import eu.calbelia.webapp.api.AppUpdateApi
import eu.calbelia.webapp.api.HttpClientBuilder
import eu.calbelia.webapp.api.CalbeLiaApi
import eu.calbelia.webapp.api.CalbeLiaApiImpl
import eu.calbelia.webapp.api.RetrofitBuilder
import eu.calbelia.webapp.api.network.AccountServices
import eu.calbelia.webapp.api.network.NetworkHttpConfiguration
import eu.calbelia.webapp.api.service.AppUpdateService
import eu.calbelia.webapp.api.service.FileService
import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.presentation.AllowedUrlChecker
import eu.calbelia.webapp.session.AccountLogoutNotifierInterface
import eu.calbelia.webapp.session.IgnorantAccountLogoutNotifier

import okhttp3.OkHttpClient

import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

import retrofit2.Retrofit

/**
 * Name of the qualifier for the CalbeLiaApi built with IgnorantAccountLogoutNotifier; callers must
 * resolve it with named() and this same string.
 */
const val FOREGROUND_API_QUALIFIER = "foregroundApi"

val networkModule = module {

    single { provideOkHttpClient() }

    single { AllowedUrlChecker }

    single { provideNetworkHttpConfiguration() }

    // A factory, so each resolution builds a new Retrofit and AccountServices for the given
    // account. Parameters are destructured by position, so callers must pass the Auth first and
    // the notifier second.
    factory { (auth: Auth, alni: AccountLogoutNotifierInterface) -> provideAccountServices(auth, alni) }

    // The account and notifier arrive wrapped in one FileServiceParameters, so exactly one
    // parameter must be supplied.
    factory { (parameters: FileServiceParameters) -> provideFileService(parameters) }

    // Unqualified, so a plain get<CalbeLiaApi>() returns this logout-reporting instance rather
    // than the foreground one.
    single<CalbeLiaApi> { provideCalbeLiaApiForAccountLogout() }

    single<CalbeLiaApi>(qualifier = named(FOREGROUND_API_QUALIFIER)) {
        provideCalbeLiaApiForIgnorant()
    }

    single { provideAppUpdateService() }

    single { provideAppUpdateApi() }
}

private fun provideOkHttpClient(): OkHttpClient = HttpClientBuilder.clientBuilder().build()

/**
 * Each get() is resolved by the constructor's parameter type, so all three types must be
 * resolvable from this scope.
 */
private fun Scope.provideNetworkHttpConfiguration() = NetworkHttpConfiguration(
    get(),
    get(),
    get()
)

/**
 * Builds the account services for the given account
 *
 * @return The newly instantiated account services
 */
private fun Scope.provideAccountServices(
    auth: Auth,
    alni: AccountLogoutNotifierInterface,
): AccountServices {
    val configuration = get<NetworkHttpConfiguration>()
    // The account's baseUri becomes the Retrofit base URL, and the HTTP setup from forAccount is
    // tied to this account and notifier.
    val retrofit: Retrofit = RetrofitBuilder(auth.baseUri, configuration.forAccount(auth, alni)).build()
    return AccountServices(retrofit)
}

/**
 * Builds the file service for the account in the given parameters
 *
 * @return The newly instantiated file service
 */
private fun Scope.provideFileService(parameters: FileServiceParameters): FileService {
    val configuration = get<NetworkHttpConfiguration>()
    return RetrofitBuilder(
        parameters.account.baseUri,
        configuration.forFileTransfer(parameters.account, parameters.accountLogoutNotifier)
    ).build().create(FileService::class.java)
}

/**
 * `CalbeLiaApi` whose services report account logouts to the
 * [AccountLogoutNotifierInterface].
 *
 * @return A new instance provider of `CalbeLiaApi`
 */
private fun Scope.provideCalbeLiaApiForAccountLogout(): CalbeLiaApi {
    // Resolved once, when the singleton is first created; both lambdas capture this instance, so
    // every later service lookup reuses it.
    val alni = get<AccountLogoutNotifierInterface>()
    return CalbeLiaApiImpl(
        resolveAccountServices = { auth -> resolveAccountServices(alni, auth) },
        resolveFileService = { auth -> resolveFileService(alni, auth) },
    )
}

private fun Scope.resolveAccountServices(
    alni: AccountLogoutNotifierInterface,
    auth: Auth,
): AccountServices = get(parameters = { accountServicesParameters(alni, auth) })

/**
 * Order must match the destructuring in the AccountServices factory: Auth, then notifier.
 */
private fun accountServicesParameters(
    alni: AccountLogoutNotifierInterface,
    auth: Auth,
) = parametersOf(
    auth,
    alni
)

private fun Scope.resolveFileService(alni: AccountLogoutNotifierInterface, auth: Auth): FileService =
    get { fileServiceParameters(alni, auth) }

private fun fileServiceParameters(alni: AccountLogoutNotifierInterface, auth: Auth) =
    parametersOf(
        FileServiceParameters(
            auth,
            alni
        )
    )

/**
 * `CalbeLiaApi` whose services use the [IgnorantAccountLogoutNotifier],
 * registered under [FOREGROUND_API_QUALIFIER].
 *
 * @return A new instance provider of `CalbeLiaApi`
 */
private fun Scope.provideCalbeLiaApiForIgnorant(): CalbeLiaApi {
    // Resolved by its concrete type, yet accepted wherever an AccountLogoutNotifierInterface is
    // expected, as with FileServiceParameters below.
    val notifier: IgnorantAccountLogoutNotifier = get()
    return CalbeLiaApiImpl(
        resolveAccountServices = { auth -> resolveAccountServicesIgnorant(notifier, auth) },
        resolveFileService = { auth -> resolveFileServiceIgnorant(notifier, auth) },
    )
}

private fun Scope.resolveAccountServicesIgnorant(
    notifier: IgnorantAccountLogoutNotifier,
    auth: Auth,
): AccountServices = get(parameters = { accountServicesIgnorantParameters(notifier, auth) })

private fun accountServicesIgnorantParameters(
    notifier: IgnorantAccountLogoutNotifier,
    auth: Auth,
) = parametersOf(
    auth,
    notifier
)

private fun Scope.resolveFileServiceIgnorant(
    notifier: IgnorantAccountLogoutNotifier,
    auth: Auth,
): FileService = get { fileServiceIgnorantParameters(notifier, auth) }

private fun fileServiceIgnorantParameters(notifier: IgnorantAccountLogoutNotifier, auth: Auth) =
    parametersOf(
        FileServiceParameters(
            auth,
            notifier
        )
    )

/**
 * App update service
 *
 * @return instance of `AppUpdateService`
 */
private fun Scope.provideAppUpdateService(): AppUpdateService {
    // The update client comes from forAppUpdate, which takes no account, so update checks carry no
    // account-specific HTTP setup.
    val httpClient = get<NetworkHttpConfiguration>().forAppUpdate()
    // The fixed base URL ends in a slash, so Retrofit can resolve relative endpoint paths against
    // it.
    val retrofit = RetrofitBuilder("https://cdn.appvendor.example/mobile-apps/version-check/", httpClient).build()
    return retrofit.create(AppUpdateService::class.java)
}

/**
 * App update API
 *
 * @return instance of `AppUpdateApi`
 */
private fun Scope.provideAppUpdateApi(): AppUpdateApi = AppUpdateApi(get())
