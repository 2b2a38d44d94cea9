/*
 * Routes WebView download requests to the system DownloadManager and acts when they finish.
 * onDownloadStart splits requests by Content-Disposition. Attachments go through the
 * storage-permission check and a confirmation dialog on the view, and they start only when
 * onDownloadAcknowledged reports the same URI. Other files start at once and open in an external
 * viewer once complete. Each enqueued id is kept in inProgress with its CalbeLiaDownload, and one
 * receiver, registered when the first id is enqueued, handles completion broadcasts until that map
 * empties. delayedDownload holds the one request waiting for permission or acknowledgement, so a
 * newer request replaces it.
 */
package eu.calbelia.webapp.presentation.calbelia

import android.Manifest
import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.webkit.CookieManager
import android.webkit.DownloadListener

import androidx.core.app.ActivityCompat

import eu.calbelia.webapp.util.ContentDisposition
import eu.calbelia.webapp.util.IntentUtil

import java.io.File
import java.util.Locale
import java.util.TreeMap
import java.util.regex.Pattern

import timber.log.Timber

/**
 * Serves as the WebView's DownloadListener and as the view's permission and acknowledgement
 * callback; all state lives in the fields below, shared between these callbacks and the completion
 * receiver.
 */
internal class CalbeLiaDownloadHandler(
    private val view: FileDownloadController,
    private val context: Context
) : DownloadListener,
    FileDownloadController.OnRequestPermissionsResultCallback,
    FileDownloadController.OnDownloadAcknowledgedCallback {

    companion object {
        const val TAG = "CalbeLiaDownloadHandler"
    }

    // Resources
    private var mDownloadManager: DownloadManager? = null

    // Internal state
    private val inProgress: MutableMap<Long, CalbeLiaDownload> = TreeMap()
    /**
     * Latest request waiting for permission or acknowledgement; onDownloadAcknowledged starts it
     * only on a matching URI, and a denied permission clears it.
     */
    private var delayedDownload: CalbeLiaDownload? = null

    /**
     * Registered by download() while inProgress is empty and unregistered here once processing
     * leaves the map empty.
     */
    private val onComplete = object : BroadcastReceiver() {
        override fun onReceive(ctxt: Context, intent: Intent) {
            Timber.d("Download commplete")
            // Ids not present in inProgress, including the -1 fallback used when the extra is
            // absent, are ignored.
            val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            if (inProgress.containsKey(downloadId)) {
                try {
                    // processDownloadResult removes the id before touching the cursor, so the map
                    // still shrinks if a SQLiteException is thrown afterwards.
                    processDownloadResult(ctxt, downloadId)
                } catch (e: SQLiteException) {
                    Timber.e("" + e.message)
                }
                if (inProgress.isEmpty()) context.unregisterReceiver(this)
            }
        }
    }

    /**
     * Requests a download handled by the Android DownloadManager
     */
    private fun download(download: CalbeLiaDownload) {
        Timber.d("Downloading ${download.uri}")

        val result: DownloadManager.Request
        var filename = download.filename

        // Forwards the WebView's cookies for this URL, because DownloadManager fetches the file
        // outside the WebView's session.
        val cookie = CookieManager.getInstance().getCookie(download.uri.toString())

        // Built from fixed values plus the device's Android release string.
        val userAgent = String.format(
            Locale.US,
            "CalbeLia/%s (eu.calbelia.WebApp; Build %d) Mozilla/5.0 (Linux; Android %s)",
            "2.24.0",
            4634131,
            Build.VERSION.RELEASE
        )

        try {
            // Request construction can throw IllegalArgumentException, for example for a URI that
            // is not http or https; the view then shows the broken-download message and nothing is
            // enqueued.
            result = DownloadManager.Request(download.uri)
                .addRequestHeader("Cookie", cookie)
                .addRequestHeader("User-Agent", userAgent)
                .addRequestHeader("Referer", download.uri.toString())
                .setMimeType(download.mimeType)
                .setTitle(filename)
            // Only attachments get a completion notification; other requests keep the default
            // visibility.
            if (download.isAttachment) {
                result.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            }
        } catch (e: IllegalArgumentException) {
            Timber.e(e, "Failed to create Download Request")
            view.showDownloadBroken()
            return
        }

        // Renaming and destination setup share one catch, so any failure shows the
        // shared-directory error with the unmodified download.filename.
        try {
            @Suppress("ConstantConditionIf")
            if (Build.VERSION.SDK_INT == 29 && filename.contains("..")) {
                val pattern = Pattern.compile("\\.\\.+")
                val matcher = pattern.matcher(filename)
                filename = matcher.replaceAll(".")
            }

            // Only attachments get a public Downloads destination; non-attachment requests set
            // none, so DownloadManager uses its default location.
            if (download.isAttachment) {
                result.setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    filename
                )
            }
        } catch (e: Exception) {
            Timber.e(e, "Cannot write to download directory")
            view.showSharedDirectoryWriteError(download.uri, download.filename)
            return
        }

        // The receiver is registered before enqueue so a fast completion cannot be broadcast
        // before onComplete listens; it is skipped when earlier tracked downloads already keep it
        // registered.
        val manager = downloadManager
        // register download complete broadcast receiver
        if (inProgress.isEmpty() && Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            // New verison necessary for Android 14
            registerExplicitlyExportedReceiver()
        } else if (inProgress.isEmpty()) {
            // Legacy version necessary for Android up to 13
            registerLegacyReceiver()
        }

        try {
            // The returned id keys inProgress and is what the completion broadcast carries back to
            // onComplete.
            val id = manager.enqueue(result)
            inProgress[id] = download
            view.showDownloadPending()
        } catch (e: Exception) {
            Timber.e(e, "Failed to enqueue download")
            // If enqueue fails while nothing else is tracked, the receiver just registered is
            // dropped again.
            if (inProgress.isEmpty()) context.unregisterReceiver(onComplete)
            view.showDownloadBroken()
        }
    }

    /**
     *  Downloads the file without storing it as an attachment and opens it
     *  once the download is complete.
     */
    private fun downloadAndView(
        uri: Uri,
        mimeType: String,
        contentDisposition: String,
        length: Long
    ) {
        // Kept in delayedDownload like attachments, but started at once without waiting for
        // permission or acknowledgement.
        delayedDownload = CalbeLiaDownload(
            uri = uri,
            mimeType = mimeType,
            contentDisposition = contentDisposition,
            contentLength = length,
            attachment = false
        )
        downloadToCache(delayedDownload!!)
    }

    /**
     *  This downloads a file into the applications cache directory
     */
    private fun downloadToCache(download: CalbeLiaDownload) {
        // Delegates to startDownload, which checks DownloadManager availability before download()
        // builds the request.
        startDownload(download)
    }

    /**
     * Finds an unused name in the directory of uri by adding a counter before the last extension.
     * For example, "report.pdf" yields "report-1.pdf", then "report-2.pdf". A name with no dot, or
     * one ending in a dot, gets the counter at the end, so "README" yields "README-1". Each
     * candidate is built from the original filename, not from the previous candidate. Returns null
     * if the counter wraps past Int.MAX_VALUE.
     */
    private fun findFreeFilename(filename: String, uri: Uri): File? {
        val parentPath = parentPath(uri)
        var file = File("$parentPath/$filename")
        var num = 1

        while (file.exists()) {
            val newName: String
            val index = filename.lastIndexOf('.')
            if (index == filename.length - 1 || index <= -1) {
                newName = "$filename-$num"
            } else {
                val base = filename.substring(0, index)
                val ext = filename.substring(index)
                newName = "$base-$num$ext"
            }
            file = File("$parentPath/$newName")
            num++
            if (num < 0) {
                // Integer overflow
                return null
            }
        }

        return file
    }

    /**
     * Looked up from the context on first use and cached in mDownloadManager afterwards.
     */
    private val downloadManager: DownloadManager
        get() {
            if (mDownloadManager == null) {
                mDownloadManager =
                    context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            }
            return mDownloadManager!!
        }

    // should only be called if status == DownloadManager.STATUS_FAILED
    private fun getReasonDownloadFailed(cursor: Cursor): Int? {
        // Returns null when the cursor lacks the reason column instead of reading index -1.
        val reasonIdx = cursor.getColumnIndex(DownloadManager.COLUMN_REASON)
        return when {
            reasonIdx != -1 -> cursor.getInt(reasonIdx)
            else -> null
        }
    }

    private val isDownloadManagerAvailable: Boolean
        get() {
            try {
                val applicationInfo =
                    context.packageManager.getApplicationEnabledSetting("com.android.providers.downloads")
                // Reads the enabled setting of the system downloads provider: the three listed
                // values count as unavailable and every other value as available. An
                // IllegalArgumentException, thrown for an unknown package, also yields false.
                return !(applicationInfo == 2 || applicationInfo == 3 || applicationInfo == 4)
            } catch (e: IllegalArgumentException) {
                Timber.e(e)
                return false
            }
        }

    private val isStoragePermissionGranted: Boolean
        get() = when {
            // From API 29 on the getter returns true without checking; up to API 28 it reports
            // whether WRITE_EXTERNAL_STORAGE is granted.
            Build.VERSION.SDK_INT > Build.VERSION_CODES.P -> true
            else -> ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) ==
                    PackageManager.PERMISSION_GRANTED
        }

    private fun openFile(mimeType: String, uri: Uri, context: Context) {
        // A missing viewer for this MIME type is reported to the view instead of propagating.
        val intent = IntentUtil.openFileIntent(mimeType, uri)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            view.showOpenFileFailed()
            Timber.i("No external file viewer for downloaded file")
            Timber.d("Unabl to open file at $uri")
        }
    }

    private fun parentPath(uri: Uri): String {
        // Keeps everything up to and including the last slash, so "/x/Download/a.pdf" gives
        // "/x/Download/". A path without a slash gives "", and so does a null path.
        val path = uri.path ?: return ""
        val index = path.lastIndexOf('/')
        return path.substring(0, index + 1)
    }

    /**
     * Processes the download result of the Download Manager.
     *
     * @param context  The context obj needed to display the file
     * @param id       Id given from the Download Manager
     */
    private fun processDownloadResult(context: Context, id: Long) {
        // Remove download from the in-progress map
        val download = inProgress.remove(id)

        // Reached when the id was never recorded or was already processed; it is only logged.
        if (download == null) {
            Timber.e("Received download result for unknown download id $id")
            return
        }

        // make new query to the download manager
        val query = DownloadManager.Query()
        query.setFilterById(id)

        val cursor: Cursor
        try {
            // Query failures are logged and dropped; the id has already left inProgress, so later
            // broadcasts for it are ignored.
            cursor = downloadManager.query(query)
        } catch (e: Exception) {
            Timber.e(e, "Failed to query download")
            return
        }

        // cursor.use closes the cursor on every path, including the early return below; an empty
        // cursor does nothing.
        cursor.use { if (cursor.moveToFirst()) {
            // get the status of the download
            val downloadStatus =
                cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))

            // if download was successful, open the file
            if (DownloadManager.STATUS_SUCCESSFUL == downloadStatus) {
                // get the local URI of the downloaded file
                val localUri = Uri.parse(
                    cursor
                        .getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                )

                // get the URI of the downloaded file
                val url = Uri.parse(
                    cursor
                        .getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI))
                )

                if (null == url || null == localUri) {
                    Timber.e("Can not process a download with URI set to null")
                    view.showDownloadFailedWarning()
                    return
                }

                // Only successful downloads with both URIs present reach the rename and open step.
                processDownloadedFile(download, localUri, context)

                // if there is an error during download, display the reason
            } else if (DownloadManager.STATUS_FAILED == downloadStatus) {
                // The reason code is only logged; the view shows one generic failure warning.
                Timber.e("Download unsuccessful: " + getReasonDownloadFailed(cursor))
                view.showDownloadFailedWarning()
            } else {
                // if other status, ignore it
                Timber.e("Download was not successful, possibly paused, pending or running, but not failed")
            }
        } }
    }

    /**
     * Runs the API 29 rename first, so the viewer receives the renamed file's URI; attachments and
     * downloads without a MIME type are never opened.
     */
    private fun processDownloadedFile(download: CalbeLiaDownload, uri: Uri, context: Context) {
        var localUri = uri
        if (Build.VERSION.SDK_INT == 29 && download.filename.contains("..")) {
            localUri = renameFileWorkaround(download, localUri)
        }

        val mimeType = download.mimeType

        if (mimeType != null && !download.isAttachment) {
            openFile(mimeType, localUri, context)
        }
    }

    private fun registerExplicitlyExportedReceiver() {
        // Only called when SDK_INT is above TIRAMISU, so the RECEIVER_EXPORTED flag passed here is
        // available.
        context.registerReceiver(
            onComplete,
            IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE
            ), Context.RECEIVER_EXPORTED
        )
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    private fun registerLegacyReceiver() {
        // Registers without an export flag; used up to and including TIRAMISU.
        context.registerReceiver(
            onComplete,
            IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE
            )
        )
    }

    /**
     * On SDK 29 the file is downloaded with consecutive dots in its name collapsed.
     * This workaround renames the downloaded file back to the original filename.
     *
     * @param download The originial download which contains lots of important metadata of the download
     * @param fromUri  The URI of the downloaded file
     */
    private fun renameFileWorkaround(download: CalbeLiaDownload, fromUri: Uri): Uri {
        // What we actually want
        val filename = download.filename
        // Uri of the downloaded file
        val path = fromUri.path!!
        // Actual downloaded file
        val from = File(path)

        // Find a free filename in the same directory
        val to: File?
        to = findFreeFilename(filename, fromUri)
        // Targets the free name from findFreeFilename, so an existing file with that name is not
        // replaced. If no name is found or the rename fails, the collapsed-dot URI is returned and
        // used instead.
        if (to != null && from.renameTo(to)) {
            Timber.i("Applied original filename")
            return Uri.fromFile(to)
        } else {
            Timber.e("Failed to apply original filename")
        }
        return fromUri
    }

    private fun startDownload(download: CalbeLiaDownload) {
        // Both the immediate route and the acknowledged route pass through here, so a disabled
        // downloads provider is reported before any request is built.
        if (!isDownloadManagerAvailable) {
            Timber.e("Download Manager is not available.")
            view.showDownloadManagerDisabledWarning()
            return
        }

        download(download)
    }

    // ---------------------------------------------------------------------------------------------
    // Interface implementations
    // ---------------------------------------------------------------------------------------------

    /**
     * Downloads the given uri into a public shared storage.
     */
    fun downloadToSharedStorage(
        uri: Uri,
        mimeType: String?,
        contentDisposition: String?,
        contentLength: Long,
        filename: String? = null
    ) {
        // Replaces any earlier waiting request; only this one can later be started by
        // onDownloadAcknowledged.
        delayedDownload = CalbeLiaDownload(
            uri = uri,
            mimeType = mimeType,
            contentDisposition = contentDisposition,
            contentLength = contentLength,
            attachment = true,
            filename = filename
        )
        downloadToSharedStorage(delayedDownload!!)
    }

    override fun onDownloadAcknowledged(uri: Uri) {
        // Starts the waiting request only when the acknowledged URI equals its URI;
        // delayedDownload stays set after starting.
        delayedDownload?.also {
            if (it.uri == uri) {
                startDownload(it)
            }
        }
    }

    /**
     * Invoked when downloading has been requested by the web view.
     */
    override fun onDownloadStart(
        url: String,
        userAgent: String,
        contentDisposition: String,
        mimetype: String,
        contentLength: Long
    ) {
        Timber.d("Download requested: $url / $mimetype / $contentDisposition")

        val uri = Uri.parse(url)
        if (uri == null) {
            Timber.e("Invalid download URL")
            Timber.d(url)
            return
        }

        // If it is an attachment, download it automatically
        val disposition = ContentDisposition.parse(contentDisposition)
        // The disposition picks the route: attachments go to the permission check and dialog, and
        // anything else downloads at once for viewing. The WebView's userAgent argument is unused,
        // because download() sends its own.
        if (disposition.isAttachment) {
            downloadToSharedStorage(uri, mimetype, contentDisposition, contentLength)
        } else {
            // Otherwise cache the file and view it (without durable download)
            downloadAndView(uri, mimetype, contentDisposition, contentLength)
        }
    }

    override fun onRequestPermissionsResult(permissions: Array<String>, grantResults: IntArray) {
        // If request is cancelled, the result arrays are empty.
        if (grantResults.isNotEmpty()) {
            // Only the first result is examined. On grant, the waiting request goes on to the
            // download dialog; on denial, it is dropped. Empty arrays change nothing and leave
            // delayedDownload in place.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Timber.d("Permission ${permissions[0]} was granted")
                delayedDownload?.also { view.showDownloadDialog(it.uri, it.filename, it.contentLength) }
            } else {
                Timber.w("Permission ${permissions[0]} was denied")
                view.showStoragePermissionDenied()
                delayedDownload = null
            }
        }
    }

    private fun downloadToSharedStorage(download: CalbeLiaDownload) {
        if (!isStoragePermissionGranted) {
            Timber.v("Permission to download to shared directory not granted yet. Requesting permission.")
            // Passes this handler as the callback, so onRequestPermissionsResult resumes with
            // delayedDownload.
            view.requestWriteExternalPermission(this) // Delay download until request for permission was handled
        } else {
            view.showDownloadDialog(download.uri, download.filename, download.contentLength)
        }
    }
}
