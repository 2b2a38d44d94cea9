/*
 * Routes web view events to the app. Load progress goes to a callback, and file chooser requests
 * go to the upload controller. Permission requests are checked against the web permissions allowed
 * for their origin before Android permissions are asked. That check suspends, so it runs as a
 * coroutine in the supplied scope, to which this client delegates CoroutineScope.
 */
package eu.calbelia.webapp.presentation.webview

import android.content.Intent
import android.net.Uri
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import eu.calbelia.webapp.permission.AndroidPermissionAdapterInterface
import eu.calbelia.webapp.permission.WebPermission
import eu.calbelia.webapp.permission.WebPermissionsAdapterInterface
import eu.calbelia.webapp.presentation.upload.FileUploadController

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import timber.log.Timber

class CalbeLiaWebChromeClient(
    private val androidPermissionAdapter: AndroidPermissionAdapterInterface,
    private val onProgress: (Int) -> Unit,
    private val fileUploader: FileUploadController,
    private val webPermissionsAdapter: WebPermissionsAdapterInterface,
    private val coroutineScope: CoroutineScope,
) : WebChromeClient(), CoroutineScope by coroutineScope {

    private suspend fun handlePermissionRequest(request: PermissionRequest) {
        // Each requested resource string is matched to the WebPermission with the same string.
        // Resources without a match are dropped.
        val requestedWebPermissions = request
            .resources
            .mapNotNull { wantedResource ->
                WebPermission
                    .values()
                    .firstOrNull { it.string == wantedResource }
            }
            .toTypedArray()

        // The request goes on only if every matched permission is among those the adapter returns
        // for this origin. Example: two resources requested and only one returned means the whole
        // request is denied.
        val allowsAllRequestedPermissions = webPermissionsAdapter
            .requestPermissions(request.origin.toString(), requestedWebPermissions)
            .containsAll(requestedWebPermissions.toList())

        if (allowsAllRequestedPermissions) {
            // Process android permissions
            androidPermissionAdapter
                .requestAndroidPermissions(request)
        } else {
            Timber.w("Refusing to ask android for the permissions for the requested resources for ${request.origin} because some of the requested resources are not allowed for this origin.")

            request.deny()
        }
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        Timber.i("onPermissionRequest")
        // This callback returns at once, and the request is answered later from the coroutine.
        launch { handlePermissionRequest(request) }
    }

    override fun onProgressChanged(view: WebView, progress: Int) {
        // Passes on the load progress, which WebView reports from 0 to 100.
        onProgress(progress)
    }

    override fun onShowFileChooser(
        webView: WebView,
        callback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams,
    ): Boolean {
        Timber.d("onShowFileChooser called!")

        // Cancel any pending file chooser callback
        fileUploader.filePathCallback?.let {
            // Only one chooser can be open at a time. The older callback is completed with null
            // before it is replaced.
            it.onReceiveValue(null)
            fileUploader.filePathCallback = null
        }

        // The view model completes this callback later, either with the selection or with null.
        fileUploader.filePathCallback = callback

        // Allows multiple selection and any file type, whatever the page asked for.
        val intent: Intent = fileChooserParams.createIntent().apply {
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            type = "*/*"
        }

        fileUploader.startUpload(intent)

        // True means the app has taken over the request and must complete the callback itself.
        return true
    }
}
