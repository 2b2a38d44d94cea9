/*
 * Connects a web page's file chooser request to an Android chooser activity and back. The
 * controller stores the page's pending callback and wraps the request intent in a chooser, which
 * the UI receives through the messages flow. The UI then reports either a launch failure or the
 * activity result. Each of these paths clears the stored callback after use, so one callback is
 * not completed twice.
 */
package eu.calbelia.webapp.presentation.upload

import android.app.Activity.RESULT_OK
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback

import androidx.lifecycle.AndroidViewModel

import eu.calbelia.webapp.R
import eu.calbelia.webapp.presentation.upload.UploadMessage.LaunchChooser
import eu.calbelia.webapp.presentation.upload.UploadMessage.ShowError

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class UploadViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * A buffered channel lets trySend post without suspending. Messages wait until a collector
     * reads them, and each message goes to one collector.
     */
    private val _messages = Channel<UploadMessage>(Channel.BUFFERED)
    val messages: Flow<UploadMessage> = _messages.receiveAsFlow()

    val fileUploadController: FileUploadController =
        object : FileUploadController {
            // Holds the callback of the chooser request that is still open, or null when none is
            // open.
            override var filePathCallback: ValueCallback<Array<Uri>>? = null

            override fun startUpload(intent: Intent) {
                val chooser = Intent.createChooser(
                    intent,
                    application.getString(R.string.file_chooser),
                )
                // After launching this chooser, the UI must call onUploadResult or
                // onChooserLaunchFailed.
                _messages.trySend(LaunchChooser(chooser))
            }
        }

    fun onChooserLaunchFailed() {
        // Null tells the web view that no file was chosen, so the page is not left waiting.
        fileUploadController.filePathCallback?.onReceiveValue(null)
        fileUploadController.filePathCallback = null

        _messages.trySend(ShowError(R.string.file_chooser_error))
    }

    fun onUploadResult(
        resultCode: Int,
        intent: Intent?,
    ) {
        // Example: an OK result with dataString yields one URI. With no dataString and three clip
        // items, it yields the non-null URIs of those items. A cancelled result, a null intent or
        // no usable URIs yields null.
        val dataUris = when {
            resultCode != RESULT_OK || intent == null -> null
            else -> intent.dataString?.let { arrayOf(Uri.parse(it)) }
                ?: intent.clipData?.let { clipData ->
                    (0 until clipData.itemCount)
                        .map { clipData.getItemAt(it).uri }
                        .filterNotNull()
                        .toTypedArray()
                        .takeIf { it.isNotEmpty() }
                }
        }

        val filePathCallback = fileUploadController.filePathCallback
        // With no open request, there is nothing to deliver to, so an error is shown instead.
        if (filePathCallback == null) {
            _messages.trySend(ShowError(R.string.error_chooser_lifecycle))
            return
        }

        // OK: either 1 or more URIs (nonnull) were selected, or null
        filePathCallback.onReceiveValue(dataUris)

        fileUploadController.filePathCallback = null
    }
}
