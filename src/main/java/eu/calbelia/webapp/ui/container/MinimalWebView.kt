package eu.calbelia.webapp.ui.container

import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView

import eu.calbelia.webapp.R
import eu.calbelia.webapp.presentation.calbelia.updateDayNightTheme
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

/**
 * Hosts a WebView filling its box, with an error dialog above it while the client reports one
 * and a centred spinner while it reports loading. Defaults are an empty Modifier, no url, a fresh
 * BasicWebViewClient, the theme colour and no configure hook.
 */
@Composable
fun MinimalWebView(
    modifier: Modifier = Modifier,
    url: String? = null,
    client: BasicWebViewClient = remember { BasicWebViewClient() },
    loadingIndicatorColor: Color = CalbeLiaAppTheme.colors.body.color.primary,
    configure: ((WebView) -> Unit)? = null,
) {
    val state by client.state.collectAsState()

    // Show an error dialog while the client reports one
    if (state.dialog != null) {
        CalbeLiaAlertDialog(
            title = stringResource(R.string.calbelia_load_error),
            type = DialogType.Danger,
            onDismissRequest = { client.setDialog(null) },
        ) {
            // Shows the "network unreachable" error text.
            Text(
                text = stringResource(R.string.error_network_unreachable),
                color = CalbeLiaAppTheme.colors.body.color.primary,
                style = CalbeLiaAppTheme.fonts.baseLg,
            )
        }
    }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        AndroidView(
            factory = { context ->
                val webView = WebView(context)
                webView.webViewClient = client
                webView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // configure sees the WebView after the client is attached and before the theme
                // call and the first load.
                configure?.invoke(webView)
                webView.updateDayNightTheme(webView.resources.configuration.uiMode)
                if (url != null) {
                    // Loading is flagged before loadUrl so the spinner shows from the first frame.
                    // A null url leaves the flag untouched.
                    client.setLoading(true)
                    webView.loadUrl(url)
                }
                webView
            },
            modifier = Modifier.fillMaxSize(),
        )
        // The spinner is emitted after the WebView inside the same box, so it draws on top of
        // the page.
        if (state.isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = loadingIndicatorColor,
            )
        }
    }
}
