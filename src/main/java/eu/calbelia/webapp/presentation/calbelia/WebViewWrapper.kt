/*
 * Wraps one WebView bound to a single account and forwards the host's lifecycle events to it.
 * Construction applies the settings, installs the chrome client, the page client, the download
 * listener and two JavaScript bridges, and sets the client's origin from the account. It then
 * either restores the WebView's saved state or resets cookies to those stored for the account. The
 * host must call onCreate and onDestroy to register and unregister the client's network callback,
 * and onPause to copy the current cookies back into the account manager. The cookie handler is
 * shared global state, so clearData and the account setup both wipe it.
 */
package eu.calbelia.webapp.presentation.calbelia

import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import eu.calbelia.webapp.data.AccountManager
import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.data.WebViewCookieHandler
import eu.calbelia.webapp.permission.AndroidPermissionAdapterInterface
import eu.calbelia.webapp.permission.WebPermissionsAdapterInterface
import eu.calbelia.webapp.presentation.calbelia.BundleAuthCompat.getAuthFromBundle
import eu.calbelia.webapp.print.WebPrintHelper
import eu.calbelia.webapp.util.getSafeLogString
import java.net.URI
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class WebViewWrapper(
    private val webView: WebView,
    userAgent: String,
    calbelia: CalbeLiaView,
    private val accountManager: AccountManager,
    private val account: Auth,
    bundle: Bundle?,
    webViewProgressCallback: WebViewProgressCallback,
    fileUploadController: FileUploadController,
    downloadHandler: CalbeLiaDownloadHandler,
    androidPermissionAdapter: AndroidPermissionAdapterInterface,
    webPermissionsAdapter: WebPermissionsAdapterInterface,
    coroutineScope: CoroutineScope,
    connectivityManager: ConnectivityManager,
    private val cookieHandler: WebViewCookieHandler
) {
    private val client: CalbeLiaWebViewClient
    private val webPrintHelper: WebPrintHelper

    /**
     * Read once at the end of init and never updated, unlike pageTitle and url, which query the
     * WebView on every access.
     */
    val progress: Int

    val pageTitle: String?
        get() = webView.title

    val url: String?
        get() = webView.url

    init {
        webView.settings.apply {
            // WebView settings
            javaScriptEnabled = true
            savePassword = false
            saveFormData = false
            builtInZoomControls = true
            displayZoomControls = false // Hide the +/- buttons
            setDomStorageEnabled(true)
            databaseEnabled = true
            userAgentString = userAgent
            loadWithOverviewMode = true // Load zoomed out page
            useWideViewPort = true
            // Only set where supported; it makes a page's own dark theme take precedence over
            // automatic darkening.
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
                WebSettingsCompat.setForceDarkStrategy(
                        this,
                        WebSettingsCompat.DARK_STRATEGY_PREFER_WEB_THEME_OVER_USER_AGENT_DARKENING
                )
            }
            Timber.v("User agent: $userAgentString")
        }
        webView.webChromeClient = CalbeLiaWebChromeClient(
                onAndroidPermissions = androidPermissionAdapter,
                progressCallback = webViewProgressCallback,
                onFileUpload = fileUploadController,
                onWebPermissions = webPermissionsAdapter,
                scope = coroutineScope
        )
        webPrintHelper = WebPrintHelper(webView)

        // Reads the user agent back from settings after userAgentString was assigned above, so
        // this check must stay after the settings block.
        val canUseVideoConference = canUseVideoConferenceClient(webView.settings.userAgentString)
        client = CalbeLiaWebViewClient(
                calbelia = calbelia,
                canUseVideoConference = canUseVideoConference,
                connectivityManager = connectivityManager,
                webPrintHelper = webPrintHelper,
        )

        webView.webViewClient = client
        webView.setDownloadListener(downloadHandler)
        // Pages call into the app through the window names "CalbeLiaApp" and
        // "javascriptInterface", so renaming either breaks the page scripts that use it.
        webView.addJavascriptInterface(
                CalbeLiaJavaScriptInterface(calbelia, webPrintHelper),
                "CalbeLiaApp")

        // Add javascriptInterface need to support virality feature
        webView.addJavascriptInterface(ViralityJavascriptInterface(downloadHandler), "javascriptInterface")

        client.setOrigin(account.getBaseUri())
        restoreInstanceStateOrClearGlobalState(bundle)
        // Taken after state restore so it reflects any restored page.
        progress = webView.progress
    }

    /**
     * Checks if the WebView supports running video conference in a native way
     *
     * @param userAgent the userAgent the WebView uses
     *
     * @return true if video conference with native implementation can be used, false otherwise
     */
    private fun canUseVideoConferenceClient(userAgent: String): Boolean {
        // Example: for "... Chrome/120.0.6099 ..." the match is "Chrome/120", split on "/" gives
        // 120, and 120 >= 72 returns true. With no match the version is 0, which returns false.
        val chromeVersionPattern = Pattern.compile("Chrome\\/(\\d+)")
        val matcher = chromeVersionPattern.matcher(userAgent)
        val currentChromeVersion = if (matcher.find(0)) {
            matcher.group().split("/").getOrNull(1)?.toInt() ?: 0
        } else {
            0
        }
        return currentChromeVersion >= CALBELIA_VIDEOCONFERENCE_MIN_CHROME_VERSION
    }

    private fun restoreInstanceStateOrClearGlobalState(savedInstanceState: Bundle?) {
        // On API 34 and above the typed overload is used; older releases cast with as?, so a value
        // of another type becomes null rather than throwing.
        val auth = if (savedInstanceState != null && savedInstanceState.containsKey("auth")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                savedInstanceState.getAuthFromBundle()
            } else {
                @Suppress("DEPRECATION")
                savedInstanceState.getSerializable("auth") as? Auth
            }
        } else {
            null
        }

        // Do we really need to use the saved instance state?
        if (auth != null && auth == account) {
            // The !! cannot fail here, because a non-null auth is only produced from a non-null
            // bundle.
            webView.restoreState(savedInstanceState!!)
        } else {
            setUpGlobalStateForAccount()
        }
    }

    private fun setUpGlobalStateForAccount() {
        // Clearing first makes sure that cookies left by another account do not remain next to
        // this account's stored ones.
        cookieHandler.clearCookies()
        cookieHandler.setCookies(account.calbeliaBaseUrl(), accountManager.getCookies(account))
    }

    private fun storeCookies() {
        // Copies the handler's cookies for the account's base URL into the account manager, and is
        // called from onPause.
        accountManager.updateCookies(account, cookieHandler.getCookies(account.calbeliaBaseUrl()))
    }

    fun reload() {
        webView.reload()
    }

    fun loadUri(target: String) {
        Timber.d("Loading target $target")
        webView.loadUrl(target)
    }

    fun goBack() {
        webView.goBack()
    }

    /**
     * The argument true also removes cached files on disk. The account manager's saved cookies are
     * not touched here.
     */
    fun clearData() {
        webView.clearCache(true)
        webView.clearFormData()
        webView.clearHistory()
        cookieHandler.clearCookies()
    }

    fun onCreate() {
        client.registerDefaultNetworkCallback()
    }

    fun onDestroy() {
        webView.destroy()
        client.unregisterDefaultNetworkCallback()
    }

    fun onPause() {
        // Cookies are persisted on every pause, so the account manager holds the latest session
        // even if the process is killed later.
        storeCookies()
        webView.clearFocus()
    }

    fun onResume() {
        webView.requestFocus()
    }

    fun onSaveInstanceState(savedInstanceState: Bundle) {
        // saveState writes the WebView's serialized state into the bundle under
        // SAVE_RESTORE_STATE_KEY, and that entry is then checked for size.
        webView.saveState(savedInstanceState)
        val state = savedInstanceState.getByteArray(SAVE_RESTORE_STATE_KEY)
        // Example: a 400 KB entry exceeds MAX_STATE_LENGTH (307200 bytes), so it is logged as
        // 400KB and removed. The next restore then finds no WebView state under that key, while
        // other keys in the bundle remain.
        if (state != null && state.size > MAX_STATE_LENGTH) {
            val sizeKb = state.size / 1024
            val safeUrl = getSafeLogString(URI(webView.url ?: "unknown"))
            Timber.w("Saved instance state for $safeUrl is too large (${sizeKb}KB > 300KB). Refusing to save it to prevent crash.")
            savedInstanceState.remove(SAVE_RESTORE_STATE_KEY)
        }
    }

    companion object {
        private const val CALBELIA_VIDEOCONFERENCE_MIN_CHROME_VERSION = 72

        @JvmStatic
        fun evaluateJavascript(
                view: WebView?,
                script: String,
                callback: ValueCallback<String?>?
        ) {
            // With a null view the warning is logged and the callback is never invoked.
            if (view == null) {
                Timber.w("Trying to run Javascript w/o WebView set")
                return
            }
            view.evaluateJavascript(script, callback)
        }
    }
}
