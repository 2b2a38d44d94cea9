/*
 * Shows a video conference in a web view filling the screen, with the system bars hidden.
 */
package eu.calbelia.webapp.presentation.videoconference

import android.net.Uri
import android.view.Window
import android.webkit.WebView
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.compose.LifecycleResumeEffect

import eu.calbelia.webapp.ui.container.BasicWebViewClient
import eu.calbelia.webapp.ui.container.MinimalWebView
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

@Composable
fun VideoConferencePage(
    videoConferenceUrl: Uri,
    webViewClient: BasicWebViewClient,
    webChromeClient: ((WebView) -> Unit)?,
) {
    val activity = LocalActivity.current
    // The effect runs on every resume, so the bars are hidden again each time the page comes back
    // to the foreground. Nothing is restored on pause or disposal.
    LifecycleResumeEffect(activity) {
        activity?.window?.let { hideNavigationBars(it) }
        onPauseOrDispose { }
    }
    // The container is left uncoloured, and only the status bar inset pads the web view. The
    // loading indicator is white.
    Scaffold(
        containerColor = Color.Unspecified,
        contentWindowInsets = WindowInsets.statusBars,
    ) { innerPadding ->
        MinimalWebView(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
            url = videoConferenceUrl.toString(),
            client = webViewClient,
            loadingIndicatorColor = CalbeLiaAppTheme.colors.fixWhite,
            configure = webChromeClient,
        )
    }
}

// Hides the system bars and switches the status bar icons to their light-on-dark variant.
private fun hideNavigationBars(window: Window) {
    // The controller works on the window's decor view, so the changes apply to the whole activity
    // window.
    val insetsController = WindowCompat.getInsetsController(window, window.decorView)
    insetsController.hide(WindowInsetsCompat.Type.systemBars())
    // A swipe from the edge shows the bars for a while, and they then hide again on their own.
    insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    // False asks for light icons, which stay readable over a dark background.
    insetsController.isAppearanceLightStatusBars = false
}
