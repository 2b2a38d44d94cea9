/*
 * Lets callers store and read the WebView file-chooser result callback, and start an upload flow
 * from an Intent.
 */
package eu.calbelia.webapp.presentation.upload;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

public interface FileUploadController {
    ValueCallback<Uri[]> getFilePathCallback();

    void setFilePathCallback(ValueCallback<Uri[]> valueCallback);

    void startUpload(Intent intent);
}
