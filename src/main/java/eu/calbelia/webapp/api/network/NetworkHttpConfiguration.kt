/*
 * Derives OkHttpClient builders from one shared base client and returns them unbuilt, so callers
 * can still adjust them before building. The account variants attach a per-account cookie jar and
 * logout interceptor that share one LogoutNotifier. The file-transfer variant also lengthens
 * timeouts and adds progress interceptors, while the app-update variant only shortens timeouts and
 * carries no account state. Because newBuilder copies the base client's settings into a new
 * builder, nothing configured here changes httpClient itself.
 */
package eu.calbelia.webapp.api.network

import eu.calbelia.webapp.api.CookieJar
import eu.calbelia.webapp.api.interceptor.RequestProgressInterceptor
import eu.calbelia.webapp.api.interceptor.ResponseProgressInterceptor
import eu.calbelia.webapp.appauth.AccessTokenProvider
import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.presentation.AllowedUrlChecker
import eu.calbelia.webapp.session.AccountLogoutNotifierInterface
import eu.calbelia.webapp.session.LogoutInterceptor
import eu.calbelia.webapp.session.LogoutNotifier

import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

import okhttp3.OkHttpClient

class NetworkHttpConfiguration(
    private val httpClient: OkHttpClient,
    private val accessTokenProvider: AccessTokenProvider,
    private val allowedUrlChecker: AllowedUrlChecker,
) {
    /**
     * The extra block is applied before the account setup, so callers can layer timeouts or
     * interceptors on top without replacing the cookie jar and logout interceptor added below.
     */
    private fun accountClientBuilder(
        account: Auth,
        accountLogoutNotifierInterface: AccountLogoutNotifierInterface,
        extra: (OkHttpClient.Builder.() -> Unit) = {},
    ): OkHttpClient.Builder {
        return httpClient.newBuilder().apply(extra).apply {
            // One notifier instance is shared by the cookie jar and the interceptor, so both
            // report logout for the same account to the same callback.
            val logoutNotifier = LogoutNotifier(account,accountLogoutNotifierInterface)
            cookieJar(CookieJar(
                account = account,
                accessTokenProvider = accessTokenProvider,
                allowedUrlChecker = allowedUrlChecker,
                logoutNotifier = logoutNotifier,
            ))
            interceptors().add(LogoutInterceptor(logoutNotifier))
        }
    }

    fun forAccount(account: Auth, accountLogoutNotifierInterface: AccountLogoutNotifierInterface) = accountClientBuilder(account, accountLogoutNotifierInterface)

    /**
     * No cookie jar or logout interceptor is attached here, so these requests carry only what the
     * base client provides; the five-second limits make an unreachable update server fail quickly.
     */
    fun forAppUpdate() = httpClient.newBuilder().apply {
        connectTimeout(5.seconds)
        readTimeout(5.seconds)
        writeTimeout(5.seconds)
    }

    /**
     * The extra block overrides the base client's timeouts; the account cookie jar and logout
     * interceptor are still added afterwards by accountClientBuilder.
     */
    fun forFileTransfer(account: Auth, accountLogoutNotifierInterface: AccountLogoutNotifierInterface) = accountClientBuilder(account, accountLogoutNotifierInterface) {
        // Extend read and write timeout to six hours and connection timeout to two minutes
        readTimeout(6.hours)
        writeTimeout(6.hours)
        connectTimeout(2.minutes)
        // Add RequestProgressInterceptor
        interceptors().add(RequestProgressInterceptor())
        // Place the ResponseProgressInterceptor the last in the queue
        interceptors().add(ResponseProgressInterceptor())
    }
}
