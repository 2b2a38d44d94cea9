package eu.calbelia.webapp.presentation.webview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Gives the web view, which the activity owns and hands in as [webViewHost], the whole area of the
 * page's content.
 */
@Composable
fun CalbeLiaWebViewHost(webViewHost: @Composable () -> Unit) {
    Box(modifier = Modifier.fillMaxSize()) {
        webViewHost()
    }
}
