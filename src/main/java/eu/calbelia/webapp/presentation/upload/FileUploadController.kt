/*
 * Holds the WebView's pending file-chooser callback and starts an upload from an intent.
 */
package eu.calbelia.webapp.presentation.upload

import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback

interface FileUploadController {
    var filePathCallback: ValueCallback<Array<Uri>>?

    fun startUpload(intent: Intent)
}
