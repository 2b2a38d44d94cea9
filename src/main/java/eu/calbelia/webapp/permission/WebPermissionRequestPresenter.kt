/*
 * Asks the user in a cancellable dialog whether a web origin may use a permission, and suspends
 * the caller until an answer comes. The dialog's message fills a format string resource with the
 * origin and a description of the permission.
 */
package eu.calbelia.webapp.permission

import android.app.AlertDialog
import android.content.Context

import eu.calbelia.webapp.R

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class WebPermissionRequestPresenter(private val context: Context) : WebPermissionRequestPresenterInterface {

    override suspend fun queryWebPermission(origin: String, permission: WebPermission): Boolean =
        suspendCoroutine { continuation ->
            val builder = AlertDialog.Builder(context)
            builder.setCancelable(true)
            builder.setTitle("Permission requested")
            val format = builder.context.getString(R.string.format_permission_request_message)
            builder.setMessage(String.format(format, origin, WebPermissionRequestPresenterKt.toPermissionDescription(permission, builder.context)))
            builder.setPositiveButton(R.string.OK) { _, _ -> continuation.resume(true) }
            builder.setNegativeButton(R.string.Cancel) { _, _ -> continuation.resume(false) }
            // Cancelling the dialog, for example with the back button, counts as a refusal and
            // resumes with false.
            builder.setOnCancelListener { continuation.resume(false) }
            builder.show()
        }
}
