/*
 * Links a WebView session to an Auth account: it points the client's origin at the account's base
 * URI, then either restores saved WebView state or replaces the cookies with the account's stored
 * cookies. storeCookies copies the WebView's current cookies back into AccountManager.
 */
package eu.calbelia.webapp.presentation.webview

import android.os.Bundle

import eu.calbelia.webapp.data.AccountManager
import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.data.WebViewCookieHandler

class WebViewAccountConfigurator(
    private val accountManager: AccountManager,
    private val cookieHandler: WebViewCookieHandler,
) {
    fun configure(
        stateHandler: WebViewStateHandler,
        webViewClient: CalbeLiaWebViewClient,
        auth: Auth,
        savedInstanceState: Bundle?,
        previousAuth: Auth?,
    ) {
        webViewClient.setOrigin(auth.baseUri)
        // Saved state is only restored for the same account. On a fresh start or an account
        // switch, the old cookies are cleared first so none carry over.
        if (savedInstanceState != null && previousAuth == auth) {
            stateHandler.restore(savedInstanceState)
        } else {
            cookieHandler.clearCookies()
            cookieHandler.setCookies(auth.calbeliaBaseUrl(), accountManager.getCookies(auth))
        }
    }

    fun storeCookies(auth: Auth) {
        accountManager.updateCookies(auth, cookieHandler.getCookies(auth.calbeliaBaseUrl()))
    }
}
