/*
 * Callbacks a screen supplies for downloads: requesting write permission with a result callback,
 * showing a download dialog for a URI with its content disposition and length, and a set of
 * failure and status notices. It extends DownloadDialogFragment.DownloadDialogListener and
 * re-declares that listener's positive and negative click handlers.
 */
package eu.calbelia.webapp.presentation.calbelia;

import android.net.Uri;

import androidx.fragment.app.DialogFragment;

public interface FileDownloadController extends DownloadDialogFragment.DownloadDialogListener {

    /**
     * The same request code, 1, is declared both here and inside Companion; Companion_2 exposes
     * the single Companion instance.
     */
    int REQUEST_WRITE_EXTERNAL_STORAGE = 1;

    final class Companion {
        public final static int REQUEST_WRITE_EXTERNAL_STORAGE = 1;
        static final Companion INSTANCE = new Companion();
        private Companion() {}
    }

    Companion Companion_2 = Companion.INSTANCE;

    interface OnRequestPermissionsResultCallback {
        void onRequestPermissionsResult(String[] permissions, int[] grantResults);
    }

    interface OnDownloadAcknowledgedCallback {
        void onDownloadAcknowledged(Uri uri);
    }

    void requestWriteExternalPermission(
            OnRequestPermissionsResultCallback onRequestPermissionsResultCallback);

    void showDownloadDialog(
            Uri downloadUri,
            String contentDisposition,
            long contentLength
    );

    void showOpenFileFailed();

    void showDownloadBroken();

    void showDownloadFailedWarning();

    void showDownloadManagerDisabledWarning();

    void showDownloadPending();

    void showStoragePermissionDenied();

    void showSharedDirectoryWriteError(Uri downloadUri, String resolvedFileName);

    @Override
    void onDownloadPositiveClick(DialogFragment dialog, Uri downloadUri);

    @Override
    void onDownloadNegativeClick(DialogFragment dialog, Uri downloadUri);
}
