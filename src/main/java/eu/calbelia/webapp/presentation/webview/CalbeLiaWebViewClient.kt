/*
 * Sits between a WebView and the app: it decides which navigations stay in the WebView, turns
 * main-frame load failures into user-facing PageError dialogs and passes page lifecycle events on
 * as CalbeLiaActivityAction values. A failed URL is remembered in lastFailedUrl and
 * lastFailedError, and the ConnectivityManager callback reloads it once a network becomes
 * available. A separate flag, networkWasUnavailable, makes onNetworkValidated fire once per
 * offline-to-validated transition. Callers should call setOrigin before pages load, because
 * navigation filtering compares against origin. They should also pair
 * registerDefaultNetworkCallback with unregisterDefaultNetworkCallback.
 */
package eu.calbelia.webapp.presentation.webview

import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import eu.calbelia.webapp.appauth.AppAuthHttpError
import eu.calbelia.webapp.appauth.AppAuthHttpErrorDispatcher
import eu.calbelia.webapp.appauth.AppAuthHttpErrorHandler
import eu.calbelia.webapp.presentation.AllowedUrlChecker
import eu.calbelia.webapp.presentation.error.ErrorReporter
import eu.calbelia.webapp.presentation.calbelia.CalbeLiaActivityAction
import eu.calbelia.webapp.presentation.calbelia.CalbeLiaActivityActionHandler
import eu.calbelia.webapp.print.WebPrintHelper
import eu.calbelia.webapp.util.getSafeLogString
import eu.calbelia.webapp.util.IntentUtil

import java.net.URI

import timber.log.Timber

class CalbeLiaWebViewClient(
    private val actionHandler: CalbeLiaActivityActionHandler,
    private val errorReporter: ErrorReporter,
    private val authHttpErrorHandler: AppAuthHttpErrorHandler,
    private val useVideoConferenceClient: Boolean,
    private val connectivityManager: ConnectivityManager,
    private val webPrintHelper: WebPrintHelper,
    private val onNetworkValidated: () -> Unit = {},
) : WebViewClient() {
    // Starts true when there is no active network at construction, so the first validated
    // capabilities report also triggers onNetworkValidated.
    private var networkWasUnavailable = connectivityManager.activeNetwork == null

    @Suppress("MemberVisibilityCanBePrivate")
    var origin: URI = URI.create("about:blank")
        private set

    // Set only by handleError for retryable errors, and consumed and cleared by onNetworkOnline.
    private var lastFailedError: PageError? = null
    private var lastFailedUrl: Uri? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null


    // Each read builds a new callback object, so registerDefaultNetworkCallback keeps the instance
    // it registered in networkCallback; that same instance is needed to unregister it.
    private val networkCallbackImplementation: ConnectivityManager.NetworkCallback
        get() {
            return object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    onNetworkOnline()
                }

                override fun onCapabilitiesChanged(
                    network: Network,
                    capabilities: NetworkCapabilities,
                ) {
                    super.onCapabilitiesChanged(network, capabilities)
                    // Both INTERNET and VALIDATED are needed before the network counts as usable.
                    // Any report that lacks either one marks it unavailable again, so a later
                    // validation fires onNetworkValidated once more.
                    if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && capabilities.hasCapability(
                            NetworkCapabilities.NET_CAPABILITY_VALIDATED
                        )
                    ) {
                        if (networkWasUnavailable) {
                            networkWasUnavailable = false
                            onNetworkValidated()
                        }
                    } else {
                        networkWasUnavailable = true
                    }
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                    networkWasUnavailable = true
                }
            }
        }

    // Logs the error with the URL passed through getSafeLogString, then shows the matching dialog.
    // For example, ERROR_HOST_LOOKUP becomes PageError.Network and is stored for a reload when the
    // network returns.
    private fun handleError(errorCode: Int, description: CharSequence, url: Uri) {
        val urlString = getSafeLogString(URI(url.toString()))
        Timber.e("Received an error: $errorCode = $description on $urlString")

        // ERROR_UNKNOWN is logged but produces no dialog and no retry.
        if (errorCode == ERROR_UNKNOWN) {
            return
        }

        // ignore server-sent events (notifications) long-polling and don't notify the user
        url.path?.let {
            if (it.startsWith("/calbelia/api/user/notifications/sse")) {
                return
            }
        }

        val pageError =
            @Suppress("KotlinConstantConditions")
            when (errorCode) {
                ERROR_HOST_LOOKUP -> PageError.Network
                ERROR_TIMEOUT -> PageError.Timeout
                ERROR_FILE_NOT_FOUND -> PageError.PageNotFound

                else -> {
                    // all other errors are shown as unspecific page load errors
                    PageError.PageLoad
                }
            }

        // A missing page is not stored for retry, since reloading it after reconnecting would fail
        // the same way.
        val isLocked = pageError == PageError.PageNotFound
        errorReporter.showError(pageError)

        if (!isLocked) {
            lastFailedUrl = url
            lastFailedError = pageError
        }
    }

    // Does nothing unless a failure was recorded. The URL is cleared before the reload, so
    // repeated onAvailable calls reload it only once.
    private fun onNetworkOnline() {
        val url = lastFailedUrl ?: return
        lastFailedUrl = null

        lastFailedError?.let {
            errorReporter.dismissError(it)
        }
        lastFailedError = null
        actionHandler.handle(CalbeLiaActivityAction.LoadUrl(url))
        actionHandler.handle(CalbeLiaActivityAction.SetupDynamicBottomNavigation)
    }

    // A return of true means the WebView does not load the URL itself. A return of false lets it
    // load in place.
    private fun shouldOverrideUrlLoadingImplementation(view: WebView, url: Uri): Boolean {
        // With no active network the navigation is blocked, and it is recorded as a host lookup
        // failure so onNetworkOnline can retry it.
        if (connectivityManager.activeNetwork == null) {
            handleError(ERROR_HOST_LOOKUP, "Network is offline", url)
            return true
        }

        val uri = try {
            // Malformed URLs are logged and blocked rather than handed to the WebView or to an
            // external app.
            URI.create(url.toString()).normalize()
        } catch (exception: IllegalArgumentException) {
            Timber.e("Illegal URL: $exception")
            return true
        }

        // video conference links are opened in the video conference client or in the browser instead of the WebView
        if (AllowedUrlChecker.isVideoConference(uri)) {
            if (useVideoConferenceClient) {
                actionHandler.handle(CalbeLiaActivityAction.StartVideoConference(url))
            } else {
                IntentUtil.openWebsite(view.context, url)
            }
            return true
        }

        // Only URLs that AllowedUrlChecker accepts for the current origin stay in the WebView. All
        // other URLs are opened through IntentUtil.openWebsite.
        if (AllowedUrlChecker.isUrlAllowedForOrigin(uri, origin)) return false
        IntentUtil.openWebsite(view.context, url)
        return true
    }

    override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        // load new Messenger notifications when a Messenger page is visited
        if (url?.contains("messenger", false) == true) {
            actionHandler.handle(CalbeLiaActivityAction.LoadNewMessengerNotifications)
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        Timber.d("Finished loading page: $url")
        actionHandler.handle(CalbeLiaActivityAction.OnPageLoaded)
        // Runs after every finished page, because each new document needs the print hook applied
        // again.
        webPrintHelper.applyWindowPrintHook()
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        // reset last tracked failed url as a new attempt is being made
        lastFailedUrl = null

        url?.let { url ->
            actionHandler.handle(CalbeLiaActivityAction.OnPageStarted(url))
        }
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError,
    ) {
        // Failures of subresources such as images or scripts are ignored. Only the top-level
        // document triggers an error dialog.
        if (!request.isForMainFrame) return
        handleError(error.errorCode, error.description, request.url)
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?,
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        if (errorResponse != null) {
            // Every HTTP error is logged, but only main-frame responses that
            // AppAuthHttpError.createFromResponse turns into a non-null error reach the auth
            // handler.
            Timber.w("Received HTTP error: " + errorResponse.statusCode + " " + errorResponse.reasonPhrase)
            if (request == null) return
            if (request.isForMainFrame) {
                val httpError = AppAuthHttpError.createFromResponse(errorResponse)
                if (httpError != null) {
                    val dispatcher = AppAuthHttpErrorDispatcher(authHttpErrorHandler)
                    dispatcher.dispatch(httpError, request)
                }
            }
        }
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        // The superclass handling runs first, and the rest of this method only logs.
        super.onReceivedSslError(view, handler, error)
        Timber.v("SSL error loading page: " + error.url + " (" + error.primaryError + " = " + error + ")")

        val uri = Uri.parse(error.url)

        // ignore SSL errors on server-sent events (notifications) long-polling
        if (uri.path != null && uri.path == "/calbelia/api/user/notifications/sse") {
            return
        }
        Timber.e("SSL Error: primary error code ${error.primaryError}")
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url
        return shouldOverrideUrlLoadingImplementation(view, url)
    }

    fun registerDefaultNetworkCallback() {
        val callback = networkCallbackImplementation
        connectivityManager.registerDefaultNetworkCallback(callback)
        this.networkCallback = callback
    }

    // Throws IllegalArgumentException from URI.create if baseUri is not a valid URI.
    fun setOrigin(baseUri: String) {
        origin = URI.create(baseUri)
    }

    fun unregisterDefaultNetworkCallback() {
        networkCallback?.let { callback ->
            connectivityManager.unregisterNetworkCallback(callback)
        }
    }

    companion object {
        const val TAG = "WebViewClient"
    }
}
