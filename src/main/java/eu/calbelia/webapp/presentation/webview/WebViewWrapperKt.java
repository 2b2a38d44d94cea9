/*
 * Applies the system day/night mode to a WebView's forced-dark setting, preferring the platform
 * WebSettings API and falling back to the AndroidX WebView compatibility adapter.
 */
package eu.calbelia.webapp.presentation.webview;

import android.content.res.Configuration;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.internal.ApiFeature$M;
import androidx.webkit.internal.WebViewFeatureInternal;

public abstract class WebViewWrapperKt {
    private static final String SAVE_RESTORE_STATE_KEY = "WEBVIEW_CHROMIUM_STATE";
    private static final int MAX_STATE_LENGTH = 307200;

    public static final void updateDayNightTheme(WebView view, int configuration) {
        // When force-dark is not supported at all, the view is left untouched.
        if (WebViewFeatureInternal.isSupported("FORCE_DARK")) {
            // Only the night bits count: UI_MODE_NIGHT_YES under UI_MODE_NIGHT_MASK means dark,
            // while UI_MODE_NIGHT_NO or UI_MODE_NIGHT_UNDEFINED means light.
            int isDarkTheme = ((configuration & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) ? 1 : 0;
            WebSettings settings = view.getSettings();
            // 2 forces dark rendering on, 0 turns it off
            int overrideValueForXml = isDarkTheme != 0 ? 2 : 0;
            ApiFeature$M forceDark = WebViewFeatureInternal.FORCE_DARK;
            if (forceDark.isSupportedByFramework()) {
                settings.setForceDark(overrideValueForXml);
            } else {
                // Reached only when the framework lacks the feature; it throws instead of skipping
                // silently if the installed WebView lacks it too.
                if (!forceDark.isSupportedByWebView()) {
                    throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
                } else {
                    WebSettingsCompat.getAdapter(settings).setForceDark(overrideValueForXml);
                }
            }
        }
    }
}
