/*
 * Hosts an Android WebView in Compose, loads url into it, and shows a loading indicator on top
 * until a page has finished loading. The WebViewClient callbacks write isLoaded, a Compose state
 * value, so setting it causes a recomposition that removes the indicator. Every load error is
 * logged, and failures of the main page also show an alert dialog.
 */
package eu.calbelia.webapp.ui.shared

import android.app.AlertDialog
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import eu.calbelia.webapp.R
import timber.log.Timber

@Composable
fun MinimalWebView(
    url: String,
    modifier: Modifier = Modifier
) {
    // Only ever goes from false to true, so the indicator is not shown again for later navigations
    // inside the WebView.
    var isLoaded by remember {
        mutableStateOf(false)
    }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The factory runs once, when the view is created, and there is no update block, so a
        // different url passed on recomposition is not loaded.
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    webViewClient = object : WebViewClient() {
                        override fun onPageFinished(view: WebView, url: String?) {
                            Timber.d("Loading target $url")
                            super.onPageFinished(view, url)
                            isLoaded = true
                        }

                        override fun onReceivedError(
                            view: WebView,
                            request: WebResourceRequest,
                            error: WebResourceError?
                        ) {
                            // error can be null, and then both values are logged as "null".
                            Timber.e("Error on loading webview: ${error?.description} (Code: ${error?.errorCode})")
                            // This callback fires for any failed resource, not just the main page,
                            // so only a main-frame failure raises a dialog.
                            if (request.isForMainFrame) AlertDialog.Builder(context).apply {
                                // The dialog uses the factory's context, which is the context the
                                // WebView was created with.
                                setTitle(R.string.calbelia_load_error)
                                setMessage(R.string.error_network_unreachable)
                                create()
                                show()
                            }
                            super.onReceivedError(view, request, error)
                        }
                    }
                    // Loads the page right after the client is set, so the first page's callbacks
                    // reach it.
                    loadUrl(url)
                }
            }
        )
        // Declared after the AndroidView in the Box, so the indicator is drawn over the WebView.
        if (!isLoaded) {
            LoadingIndicator()
        }
    }
}
