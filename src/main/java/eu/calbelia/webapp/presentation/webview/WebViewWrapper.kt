/*
 * Sets up one WebView for one account and carries it through the hosting screen's lifecycle. The
 * constructor applies browser settings, attaches the chrome and page clients, a download listener
 * and two JavaScript bridges, and then either restores saved state or resets cookies. Saved state
 * is restored only when the bundle's "auth" entry equals this account; otherwise the cookies
 * stored for the account are loaded. onCreate and onDestroy register and remove the client's
 * network callback, onPause copies cookies back to the AccountManager, and onSaveInstanceState
 * writes WebView state with a size cap.
 */
package eu.calbelia.webapp.presentation.webview

import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import eu.calbelia.webapp.appauth.AppAuthHttpErrorHandler
import eu.calbelia.webapp.data.AccountManager
import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.data.WebViewCookieHandler
import eu.calbelia.webapp.permission.AndroidPermissionAdapterInterface
import eu.calbelia.webapp.permission.WebPermissionsAdapterInterface
import eu.calbelia.webapp.presentation.download.CalbeLiaDownloadHandler
import eu.calbelia.webapp.presentation.error.ErrorReporter
import eu.calbelia.webapp.presentation.calbelia.CalbeLiaActivityAction
import eu.calbelia.webapp.presentation.calbelia.CalbeLiaActivityActionHandler
import eu.calbelia.webapp.presentation.calbelia.subHandler
import eu.calbelia.webapp.presentation.upload.FileUploadController
import eu.calbelia.webapp.print.WebPrintHelper
import eu.calbelia.webapp.util.getSafeLogString
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber
import java.net.URI

class WebViewWrapper(
    private val webView: WebView,
    userAgent: String,
    actionHandler: CalbeLiaActivityActionHandler,
    errorReporter: ErrorReporter,
    appAuthHttpErrorHandler: AppAuthHttpErrorHandler,
    private val accountManager: AccountManager,
    private val account: Auth,
    savedInstanceState: Bundle?,
    uploadController: FileUploadController,
    downloadHandler: CalbeLiaDownloadHandler,
    androidPermissionAdapter: AndroidPermissionAdapterInterface,
    webPermissionAdapter: WebPermissionsAdapterInterface,
    coroutineScope: CoroutineScope,
    connectivityManager: ConnectivityManager,
    private val cookieHandler: WebViewCookieHandler
) {

    /**
     * The page client and the CalbeLiaApp bridge both receive this same instance.
     */
    private val webPrintHelper: WebPrintHelper
    /**
     * Kept as a field so the origin can be set and the network callback can be managed after
     * construction.
     */
    private val client: CalbeLiaWebViewClient

    init {
        webView.settings.apply {
            javaScriptEnabled = true
            savePassword = false
            saveFormData = false
            builtInZoomControls = true
            displayZoomControls = false
            domStorageEnabled = true
            databaseEnabled = true

            // Set app user agent
            this.userAgentString = userAgent

            loadWithOverviewMode = true
            useWideViewPort = true
            // Applied only where the WebView supports it; only the page's own dark theme is used,
            // with no forced darkening.
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
                WebSettingsCompat.setForceDarkStrategy(
                    this,
                    WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY
                )
            }

            Timber.v("User agent: ${this.userAgentString}")
        }

        webView.webChromeClient = CalbeLiaWebChromeClient(
            androidPermissionAdapter,
            actionHandler.subHandler { CalbeLiaActivityAction.OnProgress(it) },
            uploadController,
            webPermissionAdapter,
            coroutineScope
        )

        webPrintHelper = WebPrintHelper(webView)

        // Read back from settings after it was set above, so the version check sees the user agent
        // that is actually in effect.
        val userAgentString = webView.settings.userAgentString
        val canUseVideoConferenceClient = canUseVideoConferenceClient(userAgentString)

        client = CalbeLiaWebViewClient(
            actionHandler,
            errorReporter,
            appAuthHttpErrorHandler,
            canUseVideoConferenceClient,
            connectivityManager,
            webPrintHelper
        ).also(webView::setWebViewClient)
        webView.setDownloadListener(downloadHandler)
        // Page scripts see this bridge as CalbeLiaApp, and its handler is derived from the
        // HideHamburger action.
        webView.addJavascriptInterface(
            CalbeLiaJavaScriptInterface(
                actionHandler.subHandler(CalbeLiaActivityAction.HideHamburger),
                webPrintHelper
            ),
            "CalbeLiaApp"
        )

        // Second bridge, named javascriptInterface, backed by the same handler that serves as the
        // download listener.
        webView.addJavascriptInterface(
            ViralityJavascriptInterface(downloadHandler),
            "javascriptInterface"
        )

        client.setOrigin(account.baseUri)

        // Runs after the clients and bridges are attached.
        restoreInstanceStateOrClearGlobalState(savedInstanceState)
    }

    /**
     * Takes the first "Chrome/<digits>" in the user agent and compares the number with the
     * minimum. For example, "Chrome/71.0" gives 71, so false; "Chrome/96" gives true. If there is
     * no match, the result is false.
     */
    private fun canUseVideoConferenceClient(userAgentString: String) =
        Regex("Chrome\\/(\\d+)")
            .find(userAgentString)
            ?.value
            ?.split("/")
            ?.getOrNull(1)
            ?.toInt()
            ?.let {
                it >= CALBELIA_VIDEOCONFERENCE_MIN_CHROME_VERSION
            } ?: false

    private fun restoreInstanceStateOrClearGlobalState(savedInstanceState: Bundle?) {
        // A missing bundle, a missing "auth" key or an Auth not equal to this account leads to a
        // reset. Before API 34, a non-Auth value cast to null and so also counts as a mismatch.
        if (
            savedInstanceState == null
            || !savedInstanceState.containsKey("auth")
            || (if (Build.VERSION.SDK_INT >= 34) {
                savedInstanceState.getSerializable("auth", Auth::class.java)
            } else {
                @Suppress("DEPRECATION")
                savedInstanceState.getSerializable("auth") as? Auth
            }) != account
        ) {
            setUpGlobalStateForAccount()
        } else {
            // Only this branch restores WebView history, and cookies are left as they are.
            webView.restoreState(savedInstanceState)
        }
    }

    /**
     * Clears the handler's cookies first, then sets this account's stored cookies for its base
     * URL.
     */
    private fun setUpGlobalStateForAccount() {
        cookieHandler.clearCookies()
        cookieHandler.setCookies(
            account.calbeliaBaseUrl(),
            accountManager.getCookies(account)
        )
    }

    /**
     * Counterpart of setUpGlobalStateForAccount: stores the handler's cookies for the account's
     * base URL in the AccountManager.
     */
    private fun storeCookies() {
        accountManager.updateCookies(
            account,
            cookieHandler.getCookies(account.calbeliaBaseUrl())
        )
    }

    /**
     * Clears the cache including disk files, plus form data, history and cookies; a later onPause
     * then stores whatever cookies the handler holds.
     */
    fun clearData() {
        webView.clearCache(true)
        webView.clearFormData()
        webView.clearHistory()
        cookieHandler.clearCookies()
    }

    fun getPageTitle() = webView.title

    fun getUrl() = webView.url

    fun goBack() {
        webView.goBack()
    }

    fun onCreate() {
        client.registerDefaultNetworkCallback()
    }

    /**
     * After destroy, the WebView must not be used again.
     */
    fun onDestroy() {
        webView.destroy()
        client.unregisterDefaultNetworkCallback()
    }

    /**
     * Cookies are saved on every pause, so the AccountManager has the latest ones.
     */
    fun onPause() {
        storeCookies()
        webView.clearFocus()
    }

    fun onResume() {
        webView.requestFocus()
    }

    /**
     * Entries over 300 KB are dropped. For example, 400,000 bytes logs as 390 KB (integer
     * division) and is removed, while exactly 307,200 bytes is kept.
     */
    fun onSaveInstanceState(bundle: Bundle) {
        webView.saveState(bundle)

        // Drop oversized WebView state so saving it does not crash
        bundle.getByteArray("WEBVIEW_CHROMIUM_STATE")?.let {
            val maxSaveSizeKb = 300

            if (it.size > maxSaveSizeKb * 1024) {
                val size = it.size / 1024
                // A null URL becomes "unknown" before it reaches getSafeLogString.
                val url = webView.url ?: "unknown"
                val path = getSafeLogString(URI(url))
                Timber.w("Saved instance state for $path is too large (${size}KB > ${maxSaveSizeKb}KB). Refusing to save it to prevent crash.")
                bundle.remove("WEBVIEW_CHROMIUM_STATE")
            }
        }
    }

    fun reload() = webView.reload()

    companion object {
        // Minimum Chrome major version for enabling the video conference client.
        private const val CALBELIA_VIDEOCONFERENCE_MIN_CHROME_VERSION = 72

        @JvmStatic
        fun evaluateJavascript(webView: WebView?, javaScript: String, ret: ValueCallback<String>?) {
            if (webView == null) {
                Timber.w("Trying to run Javascript w/o WebView set")
                return
            }

            webView.evaluateJavascript(javaScript, ret)
        }
    }
}
