/*
 * Opens content outside the app. Files go through a plain VIEW intent that grants read access to
 * the URI. Web pages open in a Custom Tab with the app's toolbar color. openWebsite builds a new
 * tab intent on each call and starts it. If no activity can handle the intent, it shows a toast
 * and returns false instead of throwing.
 */
package eu.calbelia.webapp.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;

import eu.calbelia.webapp.R;

public final class IntentUtil {
    public static final int $stable = 0;
    public static final IntentUtil INSTANCE = new IntentUtil();

    private IntentUtil() {
    }

    private static final CustomTabsIntent browsableIntent(Context context) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        // The tab follows the device's light or dark setting.
        builder.setColorScheme(CustomTabsIntent.COLOR_SCHEME_SYSTEM);
        builder.setUrlBarHidingEnabled(true);
        builder.setShowTitle(true);
        // Only default params are set, so the same toolbar color is used in light and dark mode.
        // The color is read through the given context on each call.
        builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(context.getColor(R.color.topbar_bg_color)).build());
        return builder.build();
    }

    public static final Intent openFileIntent(String mime, Uri url) {
        Intent intent = new Intent("android.intent.action.VIEW", url);
        // NEW_TASK lets the intent be started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setDataAndType is used because setType alone would clear the data. normalizeMimeType
        // lowercases the type and drops parameters, so "Application/PDF; charset=x" becomes
        // "application/pdf".
        intent.setDataAndType(url, Intent.normalizeMimeType(mime));
        // Lets the receiving app read a content URI it has no permission of its own for.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    public static final boolean openWebsite(Context context, Uri uri) {
        try {
            CustomTabsIntent customTabsIntent = browsableIntent(context);
            customTabsIntent.intent.setData(uri);
            // startAnimationBundle carries the tab's start-animation options to startActivity.
            context.startActivity(customTabsIntent.intent, customTabsIntent.startAnimationBundle);
            return true;
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(context, R.string.error_open_webpage, Toast.LENGTH_LONG).show();
            return false;
        }
    }
}
