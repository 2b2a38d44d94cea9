/*
 * Writes Timber messages of INFO priority and above to a session log file under the app cache.
 * Each line is stamped with the time and the calling class. It can also share the logs through a
 * FileProvider. initialize must run first: it sets cacheDir, which every file path depends on, and
 * it moves the last session's file to previousSession.txt. log then appends to currentSession.txt
 * under a lock, and shareLogFile sends whichever of the two files exist to a chooser.
 */
package eu.calbelia.webapp.logging

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.content.FileProvider
import eu.calbelia.webapp.R
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

@SuppressLint("LogNotTimber")
object FileLoggingTree : Timber.Tree() {

    /**
     * SimpleDateFormat keeps mutable state, so log formats the time while holding a lock on this
     * instance.
     */
    private val dateFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    private const val AUTHORITY = "eu.calbelia.webapp.fileprovider"

    private lateinit var cacheDir: File

    /**
     * Walks a fresh stack trace and returns the first class that is not Timber or this tree, so a
     * call to Timber.i from a screen class reports that screen class.
     */
    private fun getCurrentLocation(): String {
        val classesToSkip = listOf(
            Timber::class.java.name,
            FileLoggingTree::class.java.name,
            Timber.Forest::class.java.name,
            Timber.Tree::class.java.name,
        )
        val traceElement =
            Throwable().stackTrace.find { trace -> !classesToSkip.contains(trace.className) }
        return traceElement?.className?.toString() ?: "(Unknown location)"
    }

    private const val CURRENT_LOG_FILE_NAME = "currentSession.txt"

    private const val PREVIOUS_LOG_FILE_NAME = "previousSession.txt"

    private const val LOGS_DIR = "logs"

    private fun getCurrentLogFile(): File {
        return File(cacheDir, "$LOGS_DIR/$CURRENT_LOG_FILE_NAME")
    }

    private fun getPreviousLogFile(): File {
        return File(cacheDir, "$LOGS_DIR/$PREVIOUS_LOG_FILE_NAME")
    }

    /**
     * Returns false if any file step throws, and the logs directory or current file may then be
     * missing; log catches and prints its own write failures.
     */
    fun initialize(context: Context): Boolean {
        cacheDir = context.cacheDir
        val currentLog = getCurrentLogFile()
        val logsDir = File(cacheDir, LOGS_DIR)
        try {
            if (!logsDir.exists()) {
                logsDir.mkdirs()
            }

            // Copying and then deleting keeps exactly one previous session, because an older
            // previousSession.txt is overwritten.
            if (currentLog.exists()) {
                currentLog.copyTo(getPreviousLogFile(), overwrite = true)
                currentLog.delete()
            }

            currentLog.createNewFile()
        } catch (err: Exception) {
            err.printStackTrace()
            return false
        }
        return true
    }

    override fun isLoggable(tag: String?, priority: Int): Boolean {
        return priority >= Log.INFO
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val prefix = synchronized(dateFormatter) { dateFormatter.format(Date()) }
        val from = getCurrentLocation()
        val logMessage = "$prefix $from: $message"
        try {
            // Locking on the tree stops concurrent calls from interleaving their lines. The stream
            // opens in append mode and closes after each message.
            synchronized(this) {
                FileOutputStream(getCurrentLogFile(), true).writer().use { writer ->
                    writer.run {
                        append(logMessage)
                        append('\n')
                    }
                }
            }
        } catch (err: Exception) {
            err.printStackTrace()
        }
    }

    fun shareLogFile(context: Context) {
        Timber.d("sharing logs")
        // Only the logs that exist: the first session has no previous one.
        val uriArray = listOf(getCurrentLogFile(), getPreviousLogFile())
            .filter { it.exists() }
            .mapTo(arrayListOf()) { FileProvider.getUriForFile(context, AUTHORITY, it) }
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND_MULTIPLE
            putParcelableArrayListExtra(
                Intent.EXTRA_STREAM,
                uriArray,
            )
            type = "text/plain"
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        val title = context.getString(R.string.share_log_file)
        val chooser = Intent.createChooser(shareIntent, title).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(chooser)
    }
}
