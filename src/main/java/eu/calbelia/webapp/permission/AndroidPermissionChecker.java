/*
 * Checks a single Android permission against the application context.
 */
package eu.calbelia.webapp.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class AndroidPermissionChecker implements PermissionChecker {
    public static final int $stable = 8;
    private final Context appContext;

    public AndroidPermissionChecker(Context context) {
        // Stores the application context rather than the context passed in.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public boolean isGranted(String permission) {

        return ContextCompat.checkSelfPermission(this.appContext, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
