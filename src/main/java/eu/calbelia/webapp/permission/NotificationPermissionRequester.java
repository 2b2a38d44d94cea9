/*
 * Asks for the notification posting permission when the device needs it and it is not yet granted.
 * If Android says a rationale should be shown, a dialog explains the request first, and its OK
 * button starts the system request. Otherwise the system request is made at once.
 */
package eu.calbelia.webapp.permission;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import eu.calbelia.webapp.R;

import timber.log.Timber;

public final class NotificationPermissionRequester {
    public static final int $stable = 0;

    public NotificationPermissionRequester() {
    }

    public void requestPermissionIfNecessary(final Activity activity) {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so on older devices nothing
        // is requested.
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            if (activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.notification_permission_title);
                builder.setMessage(R.string.notification_permissions_description);
                // The dialog cannot be dismissed, so OK is the only way out and it always leads to
                // the request.
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.OK, (dialog, which) -> this.requestPermission(activity));
                builder.create().show();
            } else {
                requestPermission(activity);
            }
        }
    }

    private void requestPermission(Activity activity) {
        Timber.d("Trying to request notification permission");
        // Request code 1 is what the activity receives with the result in its permission result
        // callback.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
    }
}
