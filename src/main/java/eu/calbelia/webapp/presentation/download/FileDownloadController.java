/*
 * Declares the UI operations the download flow can ask its host for: permission requests, a
 * confirmation dialog, and messages for pending, failed or broken downloads, denied permission and
 * write errors. The permission request code is 1 and is exposed both directly and on Companion.
 * Permission results return through OnRequestPermissionsResultCallback.
 */
package eu.calbelia.webapp.presentation.download;

import android.net.Uri;

public interface FileDownloadController {
    /**
     * Request code for the storage write permission request. The Companion copy holds the same
     * value, 1.
     */
    int REQUEST_WRITE_EXTERNAL_STORAGE = 1;
    Companion Companion_2 = Companion.$$INSTANCE;

    void requestWriteExternalPermission(OnRequestPermissionsResultCallback callback);

    void showDownloadBroken();

    void showDownloadDialog(Uri uri, String fileName, long fileSize);

    void showDownloadFailedWarning();

    void showDownloadManagerDisabledWarning();

    void showDownloadPending();

    void showOpenFileFailed();

    void showSharedDirectoryWriteError(Uri uri, String fileName);

    void showStoragePermissionDenied();

    final class Companion {
        public static final int REQUEST_WRITE_EXTERNAL_STORAGE = 1;
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }
    }

    /**
     * Receives the Uri of a file whose download the user acknowledged.
     */
    interface OnDownloadAcknowledgedCallback {
        void onDownloadAcknowledged(Uri fileUri);
    }

    /**
     * The permissions and grantResults arrays are passed together in one call.
     */
    interface OnRequestPermissionsResultCallback {
        void onRequestPermissionsResult(String[] permissions, int[] grantResults);
    }
}
