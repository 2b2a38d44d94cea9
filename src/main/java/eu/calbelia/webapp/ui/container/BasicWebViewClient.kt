package eu.calbelia.webapp.ui.container

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import eu.calbelia.webapp.util.IntentUtil

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import timber.log.Timber

open class BasicWebViewClient : WebViewClient() {

    private val _state = MutableStateFlow(WebViewState())

    val state = _state.asStateFlow()

    override fun onPageFinished(view: WebView?, url: String?) {
        Timber.d("Finished loading $url")
        super.onPageFinished(view, url)
        setLoading(false)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, e: WebResourceError?) {
        Timber.e("Error on loading webview: ${e?.description} (Code: ${e?.errorCode})")
        // This overload also fires for failed subresources, such as images or scripts, so only
        // a failed main page shows the error dialog.
        if (request?.isForMainFrame == true) {
            setDialog(WebViewState.Dialog.Error)
        }
        super.onReceivedError(view, request, e)
    }

    fun setDialog(dialog: WebViewState.Dialog?) {
        // update applies the copy atomically, so a concurrent setLoading cannot overwrite the
        // dialog field, and vice versa.
        _state.update { it.copy(dialog = dialog) }
    }

    fun setLoading(loading: Boolean) {
        _state.update { it.copy(isLoading = loading) }
    }

    // Navigation never happens inside the web view; links are handed to an external app.
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        if (view != null && request != null) {
            IntentUtil.openWebsite(view.context, request.url)
        }

        // Returning true cancels the load even when view or request is null and nothing was
        // opened.
        return true
    }
}
