/*
 * Connects a CalbeLiaDownloadHandler to the UI. The handler calls back through
 * fileDownloadController, and each callback either sets uiState to Confirming or sends a one-off
 * DownloadMessage on a channel. The UI replies through confirmDownload, cancelDownload and
 * onStoragePermissionResult, which pass the answer back to the handler. A storage-permission
 * request is kept as one pending callback until the UI reports the result.
 */
package eu.calbelia.webapp.presentation.download

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class DownloadViewModel @JvmOverloads constructor(
    application: Application,
    createDownloadHandler: (
        FileDownloadController,
        Context,
    ) -> CalbeLiaDownloadHandler = ::CalbeLiaDownloadHandler,
) : AndroidViewModel(application) {
    private val _uiState = MutableStateFlow<DownloadUiState>(DownloadUiState.Idle)
    val uiState: StateFlow<DownloadUiState> = _uiState.asStateFlow()

    /**
     * Messages are sent with trySend, so senders never suspend, but a message is dropped if the
     * buffer is full; receiveAsFlow gives each message to only one collector.
     */
    private val _messages = Channel<DownloadMessage>(Channel.BUFFERED)
    val messages = _messages.receiveAsFlow()

    /**
     * Holds at most one pending request; a second request replaces the first, whose callback then
     * never fires.
     */
    private var permissionResultCallback: FileDownloadController.OnRequestPermissionsResultCallback? = null

    val fileDownloadController: FileDownloadController =
        object : FileDownloadController {
            override fun requestWriteExternalPermission(callback: FileDownloadController.OnRequestPermissionsResultCallback) {
                permissionResultCallback = callback
                _messages.trySend(DownloadMessage.RequestStoragePermission)
            }

            override fun showDownloadBroken() {
                _messages.trySend(DownloadMessage.ShowError(DownloadError.DownloadBroken))
            }

            override fun showDownloadDialog(
                uri: Uri,
                fileName: String,
                fileSize: Long,
            ) {
                // Kept as state rather than sent as a message, so a collector that subscribes
                // later still sees the dialog.
                _uiState.value = DownloadUiState.Confirming(uri, fileName, fileSize)
            }

            override fun showDownloadFailedWarning() {
                _messages.trySend(DownloadMessage.ShowSnackbar(DownloadSnackbarMessage.DownloadFailed))
            }

            override fun showDownloadManagerDisabledWarning() {
                _messages.trySend(DownloadMessage.ShowError(DownloadError.DownloadManagerDisabled))
            }

            override fun showDownloadPending() {
                _messages.trySend(DownloadMessage.ShowSnackbar(DownloadSnackbarMessage.DownloadPending))
            }

            override fun showOpenFileFailed() {
                _messages.trySend(DownloadMessage.OpenFileFailed)
            }

            override fun showSharedDirectoryWriteError(
                uri: Uri,
                fileName: String,
            ) {
                _messages.trySend(DownloadMessage.ShowError(DownloadError.SharedDirectoryWriteError(uri)))
            }

            override fun showStoragePermissionDenied() {
                _messages.trySend(DownloadMessage.ShowError(DownloadError.StoragePermissionDenied))
            }
        }

    /**
     * Declared after fileDownloadController because initializers run in order; declared earlier,
     * the controller would still be null here.
     */
    val downloadHandler: CalbeLiaDownloadHandler = createDownloadHandler(fileDownloadController, application)

    fun confirmDownload() {
        val state = _uiState.value
        if (state is DownloadUiState.Confirming) {
            // Reset to Idle before calling the handler, so a repeated confirm finds no Confirming
            // state and does nothing.
            _uiState.value = DownloadUiState.Idle
            downloadHandler.onDownloadAcknowledged(state.uri)
        }
    }

    fun cancelDownload() {
        _uiState.value = DownloadUiState.Idle
        _messages.trySend(DownloadMessage.ShowSnackbar(DownloadSnackbarMessage.DownloadCancelled))
    }

    fun onDownloadRequested(urlString: String) {
        // Only the URI is known here, so the MIME type and content disposition are null and the
        // length is 0.
        downloadHandler.downloadToSharedStorage(urlString.toUri(), null, null, 0L)
    }

    fun onStoragePermissionResult(granted: Boolean) {
        val callback = permissionResultCallback ?: return
        // Cleared before invoking, so the result is delivered once; a later result with no pending
        // request is ignored.
        permissionResultCallback = null
        callback.onRequestPermissionsResult(
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            intArrayOf(
                if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED,
            ),
        )
    }
}
