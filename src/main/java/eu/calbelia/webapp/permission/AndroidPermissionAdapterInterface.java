/*
 * Contract for turning a WebView permission request into Android permission handling.
 */
package eu.calbelia.webapp.permission;

import android.webkit.PermissionRequest;

public interface AndroidPermissionAdapterInterface {
    void requestAndroidPermissions(PermissionRequest request);
}
