/*
 * Base activity that carries out upload, download, message and permission requests with Activity
 * Result launchers and snackbars or dialogs. Permission callbacks are stored in fields before a
 * launcher starts; the launcher results convert boolean grants into PackageManager int arrays and
 * pass them to the stored callback. isActive follows pause and resume: while paused, most messages
 * are dropped, and a requested download dialog is held and shown on the next resume. Subclasses
 * supply the snackbar anchor view and the download confirmation handler.
 */
package eu.calbelia.webapp.presentation

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.ValueCallback
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.fragment.app.DialogFragment
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.Snackbar.LENGTH_INDEFINITE
import com.google.android.material.snackbar.Snackbar.LENGTH_LONG
import com.google.android.material.snackbar.Snackbar.LENGTH_SHORT
import eu.calbelia.webapp.R
import eu.calbelia.webapp.permission.AndroidPermissionRequesterInterface
import eu.calbelia.webapp.presentation.calbelia.DownloadDialogFragment
import eu.calbelia.webapp.presentation.calbelia.FileDownloadController
import eu.calbelia.webapp.presentation.calbelia.FileDownloadController.OnDownloadAcknowledgedCallback
import eu.calbelia.webapp.presentation.calbelia.FileDownloadController.OnRequestPermissionsResultCallback
import eu.calbelia.webapp.presentation.calbelia.FileUploadController
import eu.calbelia.webapp.util.IntentUtil
import timber.log.Timber

/**
 * Abstract activity for upload and download.
 *
 */
abstract class UploadDownloadActivity : AppCompatActivity(),
    FileUploadController,
    FileDownloadController,
    ShowMessageInterface,
    AndroidPermissionRequesterInterface {

    /**
     * Receives the URL when the user confirms the download dialog.
     */
    abstract val downloadDialogListener: OnDownloadAcknowledgedCallback

    /**
     * Only the latest request's callback is kept; a new request overwrites it.
     */
    private var onPermissionRequestResult: OnRequestPermissionsResultCallback? = null
    /**
     * Defaults to a no-op, so a result arriving without a stored callback does nothing.
     */
    private var onWebViewPermissionResult: (Array<String>, IntArray) -> Unit = { _, _ -> }

    /**
     * Launchers are registered as field initializers because the Activity Result API requires
     * registration before the activity is started.
     */
    private val uploadLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onUploadResult(uploadRequestCode, result.resultCode, result.data)
        }
    /**
     * Stays -1 until openUploadIntent stores the caller's code.
     */
    private var uploadRequestCode = -1
    override var filePathCallback: ValueCallback<Array<Uri>>? = null

    private val storagePermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            Timber.d("Storage permission granted: $granted")
            // The single boolean becomes a one-element array, matching the permissions array
            // passed alongside it.
            val grantResults = if (granted) intArrayOf(PackageManager.PERMISSION_GRANTED) else intArrayOf(PackageManager.PERMISSION_DENIED)
            onPermissionRequestResult?.onRequestPermissionsResult(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                grantResults
            )
        }
    private val webViewPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            Timber.d("WebView permissions granted: $results")
            val permissions = results.keys.toTypedArray()
            // Keys and values come from the same map, so index i of grantResults belongs to
            // permissions[i].
            val grantResults = results.values.map { if (it) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }.toIntArray()
            onWebViewPermissionResult(permissions, grantResults)
        }

    /**
     * When null, snackbar messages are skipped.
     */
    abstract val downloadView: View?

    private var delayedDownloadDialog: DownloadDialogFragment? = null
    var isActive = true

    private var errorDialog: AlertDialog? = null

    override fun onPause() {
        super.onPause()
        // From here until onResume, showWarning, showInfo, showError and the download dialog do
        // not display.
        isActive = false
    }

    override fun onResume() {
        super.onResume()
        isActive = true

        delayedDownloadDialog?.let {
            Timber.d("Showing delayedDownloadDialog")
            it.show(supportFragmentManager, "DownloadDialogFragment")
            // Cleared so the dialog is not shown again on a later resume.
            delayedDownloadDialog = null
        }
    }

    /**
     * Shows a warning message in an indefinite snackbar.
     */
    override fun showWarning(messageResource: Int) {
        // Warnings raised while paused are dropped, not queued.
        if (!isActive)
            return
        downloadView?.let { view ->
            Snackbar.make(view, messageResource, LENGTH_INDEFINITE).show()
        }
    }

    override fun showInfo(displayedMessageResource: Int) {
        if (!isActive)
            return
        downloadView?.let { view ->
            Snackbar.make(view, displayedMessageResource, LENGTH_SHORT).show()
        }
    }

    /**
     * A Toast on the application context does not check isActive.
     */
    override fun showFileChooserErrorToast(messageResource: Int) {
        Toast.makeText(applicationContext, messageResource, Toast.LENGTH_LONG).show()
    }

    override fun onDownloadNegativeClick(dialog: DialogFragment, url: Uri) {
        downloadView?.let { view ->
            Snackbar.make(view, R.string.info_download_cancelled, LENGTH_SHORT).show()
        }
    }

    override fun onDownloadPositiveClick(dialog: DialogFragment, url: Uri) {
        downloadDialogListener.onDownloadAcknowledged(url)
    }

    override fun requestAndroidResources(permissions: List<String>, onResult: (Array<String>, IntArray) -> Unit) {
        // With an empty list the callback is stored, but nothing is launched, so it is not called.
        onWebViewPermissionResult = onResult

        if (permissions.isNotEmpty())
            webViewPermissionLauncher.launch(permissions.toTypedArray())
    }

    override fun requestWriteExternalPermission(callback: OnRequestPermissionsResultCallback) {
        onPermissionRequestResult = callback
        storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    override fun onUploadResult(
        requestCodeReceived: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // The qualifier selects FileUploadController's default implementation among the
        // supertypes.
        super<FileUploadController>.onUploadResult(requestCodeReceived, resultCode, data)
    }

    override fun startUpload(intent: Intent): Boolean {
        return super.startUpload(intent)
    }

    override fun openUploadIntent(intent: Intent, uploadRequestCode: Int) {
        // Saved because the launcher result carries no request code; the callback in
        // uploadLauncher reads it back.
        this.uploadRequestCode = uploadRequestCode
        val chooserIntent = Intent.createChooser(intent, getString(R.string.file_chooser))
        uploadLauncher.launch(chooserIntent)
    }

    override fun showDownloadFailedWarning() {
        if (isActive) downloadView?.let { view ->
            Snackbar.make(view, R.string.download_failed, LENGTH_SHORT).show()
        }
    }

    override fun showDownloadPending() {
        showInfo(R.string.download_pending)
    }

    override fun showDownloadDialog(uri: Uri, fileName: String, contentLength: Long) {
        val downloadDialogFragment = DownloadDialogFragment()
        // Values travel as fragment arguments, which the Fragment framework restores when it
        // recreates the fragment.
        val args = Bundle().apply {
            putString("uri", uri.toString())
            putString("filename", fileName)
            putLong("filesize", contentLength)
        }
        downloadDialogFragment.arguments = args

        // Showing a fragment after the state is saved can throw; while paused, only the most
        // recent dialog is kept for onResume.
        if (isActive)
            downloadDialogFragment.show(supportFragmentManager, "DownloadDialogFragment")
        else {
            Timber.i("Delaying dialog because activity has been paused")
            delayedDownloadDialog = downloadDialogFragment
        }
    }

    override fun showStoragePermissionDenied() {
        showError(R.string.error_download_failed, R.string.download_denied)
    }

    override fun showSharedDirectoryWriteError(uri: Uri, fileName: String) {
        downloadView?.let { view ->
            Snackbar.make(view, R.string.error_write_shared_download_directory, LENGTH_LONG).show()
        }
    }

    override fun showDownloadBroken() {
        showError(R.string.error_download_failed, R.string.download_broken)
    }

    override fun showError(title: Int, message: Int) {
        if (isActive) {
            // Kept in errorDialog so cancelError can dismiss the most recently shown error.
            errorDialog = AlertDialog.Builder(this)
                .setMessage(message)
                .setTitle(title)
                .create()
            // Not null here, because errorDialog was assigned just above.
            errorDialog!!.show()
        }
    }

    override fun cancelError() {
        // Does nothing if no error dialog has been shown yet.
        errorDialog?.cancel()
    }

    override fun showDownloadManagerDisabledWarning() {
        if (isActive) {
            AlertDialog.Builder(this)
                .setMessage(R.string.nodlm_warning)
                .setPositiveButton(R.string.OK, null)
                .show()
        }
    }

    override fun showOpenFileFailed() {
        // The Help action opens the help URL using the clicked view's context.
        downloadView?.let { view ->
            Snackbar.make(view, R.string.error_no_activity_for_file, LENGTH_SHORT)
                .setAction(R.string.action_help) { clickedView: View -> IntentUtil.openWebsite(clickedView.context, getString(R.string.url_help_download_files).toUri()) }
                .show()
        }
    }
}
