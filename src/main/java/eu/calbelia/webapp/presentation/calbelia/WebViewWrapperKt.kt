/*
 * Switches a WebView's forced darkening on or off from a configuration's night-mode bits, and
 * defines the bundle key and size limit that WebViewWrapper uses to drop oversized saved WebView
 * state.
 */
@file:JvmName("WebViewWrapperKt")

package eu.calbelia.webapp.presentation.calbelia

import android.content.res.Configuration
import android.webkit.WebView
import androidx.annotation.VisibleForTesting
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature

fun WebView.updateDayNightTheme(uiMode: Int) {
    if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
        // Example: a uiMode of UI_MODE_NIGHT_YES or TYPE_NORMAL masks to NIGHT_YES and turns
        // darkening on. NIGHT_NO or NIGHT_UNDEFINED turns it off.
        val currentNightMode = uiMode and Configuration.UI_MODE_NIGHT_MASK
        val isNightThemeActive = currentNightMode == Configuration.UI_MODE_NIGHT_YES

        val settings = getSettings()
        WebSettingsCompat.setForceDark(
            settings,
            if (isNightThemeActive) {
                WebSettingsCompat.FORCE_DARK_ON
            } else {
                WebSettingsCompat.FORCE_DARK_OFF
            },
        )
    }
}

@VisibleForTesting
internal const val SAVE_RESTORE_STATE_KEY = "WEBVIEW_CHROMIUM_STATE"

/**
 * Saved instance states larger than 300KB are discarded instead of being kept.
 */
@VisibleForTesting
internal const val MAX_STATE_LENGTH = 300 * 1024
