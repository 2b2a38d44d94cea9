/*
 * Maps a WebView resource name to the Android runtime permissions it needs: audio capture needs
 * two, and video capture needs the camera. Any other name maps to an empty list, so callers find
 * nothing to check for it.
 */
package eu.calbelia.webapp.permission;

import android.Manifest;

import java.util.List;

import kotlin.collections.CollectionsKt;

abstract public class AndroidPermissionAdapterInterfaceKt {

    public static List<String> toAndroidPermissions(final String webPermission) {
        switch (webPermission) {
            case "android.webkit.resource.AUDIO_CAPTURE":
                return CollectionsKt.listOf(new String[]{Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.RECORD_AUDIO});
            case "android.webkit.resource.VIDEO_CAPTURE":
                return CollectionsKt.listOf(Manifest.permission.CAMERA);
            default:
                return CollectionsKt.emptyList();
        }
    }

}
