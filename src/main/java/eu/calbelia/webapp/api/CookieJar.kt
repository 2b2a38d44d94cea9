/*
 * Supplies OkHttp with a cookie jar that attaches the account's fresh access token as a cookie on
 * each request and ignores response cookies. The request URL is checked against the account's base
 * URI first; a failed check or persistent token error triggers logout, and failures reach OkHttp
 * as IOException.
 */
package eu.calbelia.webapp.api

import eu.calbelia.webapp.appauth.AccessTokenProvider
import eu.calbelia.webapp.appauth.PersistentAccessTokenException
import eu.calbelia.webapp.appauth.TemporaryAccessTokenException
import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.presentation.AllowedUrlChecker
import eu.calbelia.webapp.session.LogoutNotifierInterface
import java.io.IOException
import java.net.URI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.Cookie
import okhttp3.HttpUrl
import timber.log.Timber

/**
 * Fetch a fresh access token and return a cookie to be passed to the request.
 */
class CookieJar(
    private val account: Auth,
    private val accessTokenProvider: AccessTokenProvider,
    private val allowedUrlChecker: AllowedUrlChecker,
    private val logoutNotifier: LogoutNotifierInterface,
) : okhttp3.CookieJar {
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        // Check the origin of the request is allowed to receive the accesstoken
        if (!allowedUrlChecker.isUrlAllowedForOrigin(
                url.toUri(),
                URI.create(account.baseUri)
            )
        ) {
            Timber.w("Url does not match origin or no accessToken. User will be signed out.")
            // Logout is signalled before throwing so the session ends even though the request
            // itself only sees an IOException.
            logoutNotifier.notifyLogout()
            throw IOException(PersistentAccessTokenException())
        }

        val accessToken: String
        try {
            // runBlocking bridges OkHttp's synchronous callback to the suspend provider, blocking
            // the calling thread until the token is fetched on the IO dispatcher.
            accessToken = runBlocking(Dispatchers.IO) {
                accessTokenProvider.getFreshAccessToken(account)
            }
        } catch (e: PersistentAccessTokenException) {
            Timber.w(
                e,
                "Got PersistentAccessTokenException in loadForRequest. Calling notifyLogout()."
            )
            logoutNotifier.notifyLogout()
            throw IOException(e)
        } catch (e: TemporaryAccessTokenException) {
            Timber.w(e, "Got TemporaryAccessTokenException in loadForRequest.")
            throw IOException(e)
        }

        // Parsing against the request URL makes the cookie host-only for that URL's host; a null
        // result aborts with a RuntimeException rather than an IOException.
        val cookie = Cookie.parse(url, "CalbeLiaAccessToken=$accessToken")
            ?: throw RuntimeException("Cookie.parse failed")
        return listOf(cookie)
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // Intentionally left blank. We always use the accessToken from the AccessTokenProvider and never from
        // a response.
    }
}
