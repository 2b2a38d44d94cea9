/*
 * Connects a web file chooser to activity results: startUpload opens the chooser through
 * openUploadIntent under UPLOAD_REQUEST, and results go to onUploadResult, which hands URIs to
 * filePathCallback. The single-Uri filePathCallbackKitKat pairs with onKitkatUploadResult. Each
 * handler needs its callback set beforehand, because it dereferences it with !!, and it clears the
 * callback after delivering.
 */
package eu.calbelia.webapp.presentation.calbelia

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import timber.log.Timber

interface FileUploadController {

    var filePathCallback: ValueCallback<Array<Uri>?>?

    var filePathCallbackKitKat: ValueCallback<Uri?>?

    /**
     * Show toast when no file chooser could be opened
     */
    fun showFileChooserErrorToast()

    fun onKitkatUploadResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val result: Uri? = if (resultCode == Activity.RESULT_OK && data != null) data.data else null
        filePathCallbackKitKat!!.onReceiveValue(result)
        filePathCallbackKitKat = null
    }

    /**
     * A data string wins and becomes one Uri. Otherwise each clipData item with a Uri is
     * collected, so two picked files give a two-element array. A cancelled result, null data or no
     * Uris at all sends null to the callback.
     */
    fun onUploadResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val uris: Array<Uri>? = if (resultCode == Activity.RESULT_OK && data != null) {

            // single file
            val result = data.dataString
            if (result != null)
                arrayOf(Uri.parse(result))
            else {
                // multiple files
                val clipData = data.clipData
                val numImages = clipData?.itemCount ?: 0
                val uris = mutableListOf<Uri>()
                for (i in 0 until numImages) clipData?.getItemAt(i)?.uri?.let { uris.add(it) }
                if (uris.size > 0) uris.toTypedArray() else null
            }
        } else null
        // call the function to return the result
        if (uris != null) filePathCallback!!.onReceiveValue(uris)
        else filePathCallback!!.onReceiveValue(null)

        filePathCallback = null
    }

    fun startUpload(intent: Intent): Boolean {
        return try {
            openUploadIntent(intent, Companion.UPLOAD_REQUEST)

            true
        } catch (e: ActivityNotFoundException) {
            // The callback is dropped without being invoked, and false tells the caller that no
            // chooser opened.
            filePathCallback = null
            showFileChooserErrorToast()
            Timber.e("Error on starting upload request: ${e.message}")
            return false
        }
    }

    fun startUploadKitKat(intent: Intent): Boolean

    fun openUploadIntent(intent: Intent, uploadRequest: Int)

    companion object {
        const val UPLOAD_REQUEST = 200
        const val UPLOAD_REQUEST_KITKAT = 201
    }
}
