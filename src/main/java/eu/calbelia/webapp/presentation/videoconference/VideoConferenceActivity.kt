/*
 * Opens a conference URL for an Auth passed in the starting intent and hosts the page in
 * VideoConferencePage. An ongoing notification is shown for as long as the activity lives. The
 * activity serves as the AndroidPermissionRequesterInterface given to AndroidPermissionAdapter:
 * requestAndroidResources stores the callback and launches the system permission dialog, and the
 * results are handed to that stored callback. getIntent builds the intent the activity expects,
 * with the URI as data and the account under EXTRA_AUTH.
 */
package eu.calbelia.webapp.presentation.videoconference

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.permission.AndroidPermissionAdapter
import eu.calbelia.webapp.permission.AndroidPermissionRequesterInterface
import eu.calbelia.webapp.permission.deliverPermissionResults
import eu.calbelia.webapp.ui.container.BasicWebViewClient
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

import timber.log.Timber

/**
 * A video conference of an account, full screen in its own web view. While it is open, an ongoing
 * notification leads back to it. The conference page gets camera and microphone once Android
 * grants them.
 */
class VideoConferenceActivity : AppCompatActivity(), AndroidPermissionRequesterInterface {

    private var notification: VideoConferenceNotification? = null

    /**
     * Holds the callback of the latest request, and a new request replaces it. Before any request,
     * results are ignored.
     */
    private var onPermissionsResult: (Array<String>, IntArray) -> Unit = { _, _ -> }

    /**
     * The launcher is registered when the activity is constructed, because result launchers must
     * be registered before the activity is started.
     */
    private val permissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            Timber.d("Video conference permissions granted: $results")
            results.deliverPermissionResults(onPermissionsResult)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        val uri = intent.data
        // From API 33 the typed getSerializableExtra is used. Older releases need the deprecated
        // untyped call with a safe cast, which yields null for a value of another type.
        val auth = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(EXTRA_AUTH, Auth::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(EXTRA_AUTH) as? Auth
        }
        if (uri == null || auth == null) {
            Timber.e("Video conference without URL or account")
            finish()
            return
        }

        // The notification is built only once both extras are present, and it is removed again in
        // onDestroy.
        notification = VideoConferenceNotification(this, uri, auth).also { it.show(this) }

        val androidPermissionAdapter = AndroidPermissionAdapter(this, this)
        val webViewClient = BasicWebViewClient()
        setContent {
            CalbeLiaAppTheme {
                VideoConferencePage(uri, webViewClient) { webView ->
                    webView.settings.javaScriptEnabled = true
                    webView.settings.domStorageEnabled = true
                    // The conference starts its audio and video without a tap.
                    webView.settings.mediaPlaybackRequiresUserGesture = false
                    webView.webChromeClient = object : WebChromeClient() {
                        override fun onPermissionRequest(request: PermissionRequest) {
                            androidPermissionAdapter.requestAndroidPermissions(request)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        notification?.destroy(this)
        super.onDestroy()
    }

    /**
     * An empty list stores the callback without launching the dialog, so no result arrives for
     * that request.
     */
    override fun requestAndroidResources(resources: List<String>, callback: (Array<String>, IntArray) -> Unit) {
        onPermissionsResult = callback
        if (resources.isNotEmpty()) {
            permissionsLauncher.launch(resources.toTypedArray())
        }
    }

    companion object {
        private const val EXTRA_AUTH = "auth"

        fun getIntent(context: Context, uri: Uri, auth: Auth): Intent =
            Intent(context, VideoConferenceActivity::class.java)
                .setData(uri)
                .putExtra(EXTRA_AUTH, auth)
    }
}
