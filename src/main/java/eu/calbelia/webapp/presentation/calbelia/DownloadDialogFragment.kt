/*
 * Confirmation dialog for a download, built from a Bundle with "uri", "filename" and "filesize"
 * entries. The hosting context must implement DownloadDialogListener, which onAttach checks, and
 * each button passes the same parsed Uri back to it. The message adds a warning when Wi-Fi is not
 * connected and shows the formatted size only when it is positive.
 */
package eu.calbelia.webapp.presentation.calbelia

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.format.Formatter

import androidx.core.net.toUri
import androidx.fragment.app.DialogFragment

import eu.calbelia.webapp.R
import eu.calbelia.webapp.util.ConnectivityUtil

class DownloadDialogFragment : DialogFragment() {
    interface DownloadDialogListener {
        fun onDownloadNegativeClick(dialogFragment: DialogFragment, uri: Uri)
        fun onDownloadPositiveClick(dialogFragment: DialogFragment, uri: Uri)
    }

    private lateinit var listener: DownloadDialogListener

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // A failed cast is rethrown with a message naming the context that lacks the
            // interface.
            listener = context as DownloadDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement DownloadDialogListener")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        // Missing arguments, uri or filename fail fast with IllegalArgumentException when the
        // dialog is created.
        val arguments = arguments ?: throw IllegalArgumentException("No arguments passed")
        val uriString: String = arguments.getString("uri") ?: throw IllegalArgumentException("URI parameter was null")
        val uri: Uri = uriString.toUri()
        val filename: String = arguments.getString("filename") ?: throw IllegalArgumentException("filename parameter was null")
        // getLong yields 0 when the key is absent, which the message below treats as an unknown
        // size.
        val fileSize: Long = arguments.getLong("filesize")

        val activity: Activity = activity ?: throw IllegalStateException("Activity cannot be null")

        val message = StringBuilder()

        message.append(this.getString(R.string.question_download_file))

        // Warn the user when not connected via Wi-Fi
        val context: Context? = getContext()
        // With a null context the Wi-Fi check is skipped and no warning is added.
        if (context != null && !ConnectivityUtil.isWifiConnected(context)) {
            message.append("\n" + this.getString(R.string.nowifi_warning))
        }

        if (fileSize <= 0) {
            message.append("\n\n ${filename}")
        } else {
            // If we have a file size (<= 0 means unknown)
            // show it to the user
            message.append("\n\n" + filename + " (${Formatter.formatFileSize(context, fileSize)})")
        }

        val builder = AlertDialog.Builder(activity)
        builder
            .setMessage(message.toString())
            .setPositiveButton(this.getString(R.string.download_action), { _, _ -> listener.onDownloadPositiveClick(this, uri) })
            .setNegativeButton(this.getString(R.string.dismiss_action), { _, _ -> listener.onDownloadNegativeClick(this, uri) })

        return builder.create()
    }
}
