/*
 * Turns WebView download requests into DownloadManager jobs. A download whose Content-Disposition
 * marks it as an attachment goes to the public Downloads directory. Any other download is fetched
 * without a public destination and then opened in an external viewer. onDownloadStart wraps each
 * request in a CalbeLiaDownload held in delayedDownload, and attachments must pass a
 * storage-permission check and a confirmation dialog on the view, whose callbacks resume the flow.
 * Enqueued jobs live in inProgress keyed by DownloadManager id, and a completion receiver is
 * registered before the first enqueue and unregistered once that map is empty.
 */
package eu.calbelia.webapp.presentation.download

import android.Manifest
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

import androidx.core.content.ContextCompat

import eu.calbelia.webapp.util.ContentDisposition
import eu.calbelia.webapp.util.IntentUtil

import java.io.File
import java.util.Locale
import java.util.TreeMap
import java.util.regex.Pattern

import timber.log.Timber

/**
 * The view owns every user-facing dialog and warning, and it reports permission results and dialog
 * confirmations back through the two callback interfaces.
 */
class CalbeLiaDownloadHandler(
    private val view: FileDownloadController,
    private val context: Context
) : DownloadListener,
    FileDownloadController.OnRequestPermissionsResultCallback,
    FileDownloadController.OnDownloadAcknowledgedCallback {
    /**
     * Maps DownloadManager ids to their downloads. Entries are added on enqueue and removed when
     * the completion broadcast is processed, so an empty map means the receiver can be dropped.
     */
    private val inProgress = TreeMap<Long, CalbeLiaDownload>()

    /**
     * Holds the single download waiting for permission or confirmation. Each new request
     * overwrites it, whether or not the earlier one was ever started.
     */
    private var delayedDownload: CalbeLiaDownload? = null
    private var mDownloadManager: DownloadManager? = null
    /**
     * Guards against registering onComplete twice and against unregistering it while it is not
     * registered.
     */
    private var receiverRegistered = false

    /**
     * Fetches the system DownloadManager on first use and caches it for later calls.
     */
    private val downloadManager: DownloadManager
        get() {
            if (mDownloadManager == null) {
                mDownloadManager =
                    context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            }
            return mDownloadManager!!
        }

    // Renames the downloaded file to its original filename on Android 10 when that filename
    // contains "..", or to the first free variant of it
    // ["a.b.txt" -> "a.b-1.txt" -> "a.b-2.txt" -> ...]
    private fun renameFileWorkaround(download: CalbeLiaDownload, fileUri: Uri): Uri {
        val origFilename = download.filename
        val currentFile = File(fileUri.path!!)
        val renamedFile = findFreeFilename(origFilename, fileUri)
        // renameTo reports failure by returning false rather than throwing, so on failure the name
        // DownloadManager assigned is kept.
        if (renamedFile != null && currentFile.renameTo(renamedFile)) {
            Timber.i("Applied original filename")
            // file renamed, return updated fileUri
            return Uri.fromFile(renamedFile)
        } else {
            Timber.e("Failed to apply original filename")
            // didn't work out
            return fileUri
        }
    }

    /**
     * Returns origFilename in the directory of fileUri if that name is free, otherwise numbered
     * variants inserted before the last dot. Returns null if the counter overflows or the result
     * lands outside that directory.
     */
    private fun findFreeFilename(origFilename: String, fileUri: Uri): File? {
        val parentPath = parentPath(fileUri)
        var count = 1
        var renamedFilename = origFilename
        var renamedFile = File("$parentPath/$renamedFilename")
        while (renamedFile.exists()) {
            val lastDotInFilename = origFilename.lastIndexOf('.')
            renamedFilename =
                if (lastDotInFilename == (origFilename.length - 1) || lastDotInFilename <= -1) {
                    origFilename + "-" + count
                } else {
                    val base = origFilename.substring(0, lastDotInFilename)
                    val fileExtension = origFilename.substring(lastDotInFilename)
                    "$base-$count$fileExtension"
                }

            renamedFile = File("$parentPath/$renamedFilename")
            count++
            if (count < 0) {
                return null
            }
        }
        // origFilename comes from the download and may hold separators or ".." segments. This
        // check rejects any candidate whose canonical parent is not parentPath.
        if (!isInsideDirectory(renamedFile, File(parentPath))) {
            return null
        }
        return renamedFile
    }

    private fun isInsideDirectory(file: File, directory: File): Boolean {
        return try {
            // Canonical forms resolve ".." and symbolic links, so "dir/../x" resolves to the outer
            // directory and fails the comparison. An IOException counts as outside.
            file.canonicalFile.parentFile == directory.canonicalFile
        } catch (e: java.io.IOException) {
            false
        }
    }

    /**
     * Keeps everything up to and including the last slash, so "/sdcard/Download/a.txt" gives
     * "/sdcard/Download/". A path with no slash gives an empty string.
     */
    private fun parentPath(uri: Uri): String {
        val path = uri.path ?: return ""
        val lastSlash = path.lastIndexOf('/')
        return path.substring(0, lastSlash + 1)
    }

    /**
     * Sees every DOWNLOAD_COMPLETE broadcast while registered. Ids not in inProgress, such as the
     * -1 default when the extra is missing, are ignored.
     */
    private val onComplete: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Timber.d("Download commplete")
            val downloadId =
                intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            if (inProgress.containsKey(downloadId)) {
                try {
                    // processDownloadResult removes the id before querying, so even if a
                    // SQLiteException escapes, the entry is gone and the idle check below can
                    // unregister.
                    processDownloadResult(context, downloadId)
                } catch (e: SQLiteException) {
                    Timber.e("" + e.message)
                }
                unregisterReceiverWhenIdle()
            }
        }
    }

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
        } else {
            // Only an attachment disposition goes through permission and confirmation to shared
            // storage. Anything else is fetched at once and opened.
            if (ContentDisposition.parse(contentDisposition).isAttachment) {
                downloadToSharedStorage(
                    uri,
                    mimetype,
                    contentDisposition,
                    contentLength
                )
            } else {
                downloadAndView(uri, mimetype, contentDisposition, contentLength)
            }
        }
    }

    private fun downloadAndView(
        uri: Uri,
        mimeType: String,
        contentDisposition: String,
        contentLength: Long
    ) {
        // The false flag marks a non-attachment, so download() sets no public destination and no
        // notification, and the file is opened once it completes.
        val download = CalbeLiaDownload(
            uri,
            mimeType,
            contentDisposition,
            contentLength,
            false
        )
        // Stored even though the download starts immediately, which replaces any attachment still
        // waiting for confirmation.
        delayedDownload = download
        downloadToCache(download)
    }

    /**
     * Lets callers start a shared-storage download directly, with an optional filename. The
     * download still passes the permission check and the confirmation dialog.
     */
    fun downloadToSharedStorage(
        uri: Uri,
        mimeType: String?,
        contentDisposition: String?,
        contentLength: Long,
        filename: String? = null
    ) {
        val download =
            CalbeLiaDownload(uri, mimeType, contentDisposition, contentLength, true, filename)
        delayedDownload = download
        downloadToSharedStorage(download)
    }

    private fun downloadToCache(download: CalbeLiaDownload) {
        startDownload(download)
    }

    /**
     * Nothing is enqueued here. Confirmation arrives through onDownloadAcknowledged, and a
     * permission grant arrives through onRequestPermissionsResult, which then shows the same
     * dialog.
     */
    private fun downloadToSharedStorage(download: CalbeLiaDownload) {
        if (isStoragePermissionGranted) {
            view.showDownloadDialog(download.uri, download.filename, download.contentLength)
        } else {
            // Request permission to download to shared directory
            Timber.v("Permission to download to shared directory not granted yet. Requesting permission.")
            view.requestWriteExternalPermission(this)
        }
    }

    private val isStoragePermissionGranted: Boolean
        get() {
            // Above API 28 the permission is treated as granted without checking. Older versions
            // check WRITE_EXTERNAL_STORAGE at runtime.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                return true
            }
            val writeExternalStorageResult = ContextCompat.checkSelfPermission(
                context, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            return writeExternalStorageResult == PackageManager.PERMISSION_GRANTED
        }

    private fun startDownload(download: CalbeLiaDownload) {
        // If the system downloads provider is disabled, nothing is enqueued and delayedDownload is
        // left unchanged.
        if (isDownloadManagerAvailable) {
            download(download)
        } else {
            Timber.e("Download Manager is not available.")
            view.showDownloadManagerDisabledWarning()
        }
    }

    private fun download(download: CalbeLiaDownload) {
        Timber.d("Downloading ${download.uri}")

        var filename = download.filename
        // Sends the WebView's cookies for the file URL, along with a fixed user agent, so the
        // request carries the page's session. The Referer is the download URL itself.
        val cookieCurrentUrl = CookieManager.getInstance().getCookie(download.uri.toString())
        val userAgentHeader = String.format(
            Locale.US, "CalbeLia/%s (eu.calbelia.WebApp; Build %d) Mozilla/5.0 (Linux; Android %s)",
            "3.3.0", 6131580, Build.VERSION.RELEASE
        )
        val request: DownloadManager.Request
        try {
            request = DownloadManager.Request(download.uri)
                .addRequestHeader("Cookie", cookieCurrentUrl)
                .addRequestHeader("User-Agent", userAgentHeader)
                .addRequestHeader("Referer", download.uri.toString())
                .setMimeType(download.mimeType)
                .setTitle(filename)

            // Only attachments get a completion notification, since other downloads are opened
            // directly instead.
            if (download.isAttachment) {
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            }
        } catch (e: IllegalArgumentException) {
            Timber.e(e, "Failed to create Download Request")
            view.showDownloadBroken()
            return
        }
        try {
            // On Android 10 only, runs of two or more dots are collapsed, so "a..b...txt" becomes
            // "a.b.txt". After completion, renameFileWorkaround tries to give the file its
            // original name back.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && filename.contains("..")) {
                val pattern = Pattern.compile("\\.\\.+")
                val matcher = pattern.matcher(filename)
                filename = matcher.replaceAll(".")
            }
            // Setting the public destination can throw when the Downloads directory is
            // unavailable, and the catch reports the error with the unaltered filename.
            if (download.isAttachment) {
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)
            }
        } catch (e: Exception) {
            Timber.e(e, "Cannot write to download directory")
            view.showSharedDirectoryWriteError(download.uri, download.filename)
            return
        }
        // The receiver is registered before enqueue so that an early completion broadcast is not
        // missed. Above API 33 the exported flag is passed explicitly.
        if (!receiverRegistered) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                registerExplicitlyExportedReceiver()
            } else {
                registerLegacyReceiver()
            }
            receiverRegistered = true
        }
        try {
            // If enqueue throws, inProgress is unchanged, so unregisterReceiverWhenIdle can drop a
            // receiver that was registered only for this download.
            val id = downloadManager.enqueue(request)
            inProgress[id] = download
            view.showDownloadPending()
        } catch (e: Exception) {
            Timber.e(e, "Failed to enqueue download")
            unregisterReceiverWhenIdle()
            view.showDownloadBroken()
        }
    }

    /**
     * Reads the enabled state of the system downloads provider package. Default or enabled states
     * count as available, and an unknown package throws IllegalArgumentException, which counts as
     * unavailable.
     */
    private val isDownloadManagerAvailable: Boolean
        get() {
            val enabled: Boolean
            try {
                val state = context.packageManager.getApplicationEnabledSetting(
                    "com.android.providers.downloads"
                )
                enabled = !(state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                        || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                        || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED)
            } catch (e: IllegalArgumentException) {
                Timber.e(e)
                return false
            }
            return enabled
        }

    override fun onRequestPermissionsResult(
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only the first result is read, matching the single permission requested. An empty array
        // leaves delayedDownload untouched.
        if (grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Timber.d("Permission ${permissions[0]} was granted")
                // A grant only shows the confirmation dialog. Enqueueing still waits for
                // onDownloadAcknowledged.
                delayedDownload?.let {
                    view.showDownloadDialog(
                        it.uri,
                        it.filename,
                        it.contentLength
                    )
                }
            } else {
                Timber.w("Permission ${permissions[0]} was denied")
                view.showStoragePermissionDenied()
                // After a grant the download stays pending, so confirming the dialog starts it.
                delayedDownload = null
            }
        }
    }

    private fun registerExplicitlyExportedReceiver() {
        context.registerReceiver(
            onComplete,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
            Context.RECEIVER_EXPORTED
        )
    }

    private fun registerLegacyReceiver() {
        context.registerReceiver(
            onComplete,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
    }

    /** The receiver stays registered only while a download is in progress. */
    private fun unregisterReceiverWhenIdle() {
        // Both conditions are needed, because unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        if (inProgress.isEmpty() && receiverRegistered) {
            context.unregisterReceiver(onComplete)
            receiverRegistered = false
        }
    }

    private fun processDownloadResult(context: Context, downloadId: Long) {
        // The entry is removed first, so each id is handled at most once, even when the query or
        // cursor access fails.
        val download = inProgress.remove(downloadId)
        if (download == null) {
            Timber.e("Received download result for unknown download id $downloadId")
            return
        }

        val query = DownloadManager.Query()
        query.setFilterById(downloadId)
        val cursor: Cursor
        try {
            cursor = downloadManager.query(query)
        } catch (e: Exception) {
            Timber.e(e, "Failed to query download")
            return
        }

        try {
        // An empty cursor means DownloadManager has no row for this id, and nothing is reported.
        if (cursor.moveToFirst()) {
            val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
            if (DownloadManager.STATUS_SUCCESSFUL == status) {
                val fileUri = Uri.parse(
                    cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                )
                val uri = Uri.parse(
                    cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI))
                )

                // Uri.parse is applied to both stored columns. The downloaded file is handed on
                // only when both results are non-null, and only fileUri is used afterwards.
                if (fileUri != null && uri != null) {
                    processDownloadedFile(download, fileUri, context)
                } else {
                    Timber.e("Can not process a download with URI set to null")
                    view.showDownloadFailedWarning()
                }
            } else if (status == DownloadManager.STATUS_FAILED) {
                Timber.e("Download unsuccessful: ${getReasonDownloadFailed(cursor)}")
                view.showDownloadFailedWarning()
            } else {
                // Paused, pending or running states are only logged. Because the id was already
                // removed from inProgress, a later broadcast for it is ignored.
                Timber.e(
                    "Download was not successful, possibly paused, pending or running, " +
                            "but not failed"
                )
            }
        }
        } finally {
            cursor.close()
        }
    }

    private fun processDownloadedFile(download: CalbeLiaDownload, fileUri: Uri, context: Context) {
        var fileUriToOpen = fileUri

        // The rename is attempted under the same Android 10 condition that collapsed the dots in
        // download(). Attachments are renamed but never opened.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q
            && download.filename.contains("..")
        ) {
            fileUriToOpen = renameFileWorkaround(download, fileUriToOpen)
        }
        if (!download.isAttachment && download.mimeType != null) {
            openFile(download.mimeType, fileUriToOpen, context)
        }
    }

    private fun openFile(mimeType: String, fileUri: Uri, context: Context) {
        // A device with no app able to view the file is reported through the view instead of
        // letting ActivityNotFoundException propagate.
        val intent = IntentUtil.openFileIntent(mimeType, fileUri)

        try {
            context.startActivity(intent)
        } catch (exception: ActivityNotFoundException) {
            view.showOpenFileFailed()
            Timber.i("No external file viewer for downloaded file")
            Timber.d("Unabl to open file at $fileUri")
        }
    }

    /**
     * Returns the COLUMN_REASON code, or null when the cursor lacks that column, so the failure
     * log still prints.
     */
    private fun getReasonDownloadFailed(cursor: Cursor): Int? {
        val columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_REASON)
        return if (columnIndex != -1) cursor.getInt(columnIndex) else null
    }

    override fun onDownloadAcknowledged(uri: Uri) {
        // Starts the stored download only when the confirmed uri matches, so confirming a dialog
        // for an overwritten request has no effect.
        if (delayedDownload != null && delayedDownload!!.uri == uri) {
            startDownload(delayedDownload!!)
        }
    }

    companion object {
        const val TAG: String = "CalbeLiaDownloadHandler"
    }
}
