/*
 * Wires a WebView for the app: it sets the chrome client and web client, adds the download
 * listener and registers two JavaScript bridges. One WebPrintHelper is shared by
 * CalbeLiaWebViewClient and CalbeLiaJavaScriptInterface. The web client is returned because the
 * caller still has to call setOrigin and manage its network callback.
 */
package eu.calbelia.webapp.presentation.webview

import android.net.ConnectivityManager
import android.webkit.WebView

import eu.calbelia.webapp.appauth.AppAuthHttpErrorHandler
import eu.calbelia.webapp.permission.AndroidPermissionAdapterInterface
import eu.calbelia.webapp.permission.WebPermissionsAdapterInterface
import eu.calbelia.webapp.presentation.download.CalbeLiaDownloadHandler
import eu.calbelia.webapp.presentation.error.ErrorReporter
import eu.calbelia.webapp.presentation.calbelia.CalbeLiaActivityAction
import eu.calbelia.webapp.presentation.calbelia.CalbeLiaActivityActionHandler
import eu.calbelia.webapp.presentation.calbelia.subHandler
import eu.calbelia.webapp.presentation.upload.FileUploadController
import eu.calbelia.webapp.print.WebPrintHelper

import kotlinx.coroutines.CoroutineScope

class WebViewClientConfigurator(
    private val actionHandler: CalbeLiaActivityActionHandler,
    private val errorReporter: ErrorReporter,
    private val authHttpErrorHandler: AppAuthHttpErrorHandler,
    private val fileUploadController: FileUploadController,
    private val downloadHandler: CalbeLiaDownloadHandler,
    private val androidPermissionAdapter: AndroidPermissionAdapterInterface,
    private val webPermissionsAdapter: WebPermissionsAdapterInterface,
    private val coroutineScope: CoroutineScope,
    private val connectivityManager: ConnectivityManager,
    private val onNetworkValidated: () -> Unit,
) {
    fun configure(webView: WebView, userAgent: String): CalbeLiaWebViewClient {
        // Progress values from the chrome client are wrapped as OnProgress actions through
        // subHandler before they reach actionHandler.
        webView.webChromeClient = CalbeLiaWebChromeClient(
            androidPermissionAdapter,
            actionHandler.subHandler { progress: Int ->
                CalbeLiaActivityAction.OnProgress(progress)
            },
            fileUploadController,
            webPermissionsAdapter,
            coroutineScope
        )

        // Built here so the client's applyWindowPrintHook and the JavaScript interface operate on
        // the same WebView.
        val webPrintHelper = WebPrintHelper(webView)
        val webViewClient = CalbeLiaWebViewClient(
            actionHandler,
            errorReporter,
            authHttpErrorHandler,
            canUseVideoConferenceClient(userAgent),
            connectivityManager,
            webPrintHelper,
            onNetworkValidated
        )

        webView.webViewClient = webViewClient
        webView.setDownloadListener(downloadHandler)

        // "CalbeLiaApp" and "javascriptInterface" are the global names that page scripts call.
        // Renaming them breaks those calls.
        webView.addJavascriptInterface(
            CalbeLiaJavaScriptInterface(
                actionHandler.subHandler(CalbeLiaActivityAction.HideHamburger),
                webPrintHelper
            ), "CalbeLiaApp"
        )
        webView.addJavascriptInterface(
            ViralityJavascriptInterface(downloadHandler),
            "javascriptInterface"
        )
        return webViewClient
    }

    private fun canUseVideoConferenceClient(userAgent: String): Boolean {
        val regex = Regex("Chrome\\/(\\d+)")
        val regexMatch = regex.find(userAgent)
        // A user agent without a Chrome token falls back to 0, so video conference links then open
        // in the browser.
        val majorChromeVersion = regexMatch?.value?.split("/")?.getOrNull(1)?.toInt() ?: 0
        return majorChromeVersion >= CALBELIA_VIDEOCONFERENCE_MIN_CHROME_VERSION
    }

    companion object {
        // Minimum Chrome version required for the video conference client
        private const val CALBELIA_VIDEOCONFERENCE_MIN_CHROME_VERSION = 72
    }
}
