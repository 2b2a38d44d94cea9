/*
 * Defines the one-shot events the upload view model sends to the UI: launch a chooser intent or
 * show an error text.
 */
package eu.calbelia.webapp.presentation.upload

import android.content.Intent

import androidx.annotation.StringRes

sealed interface UploadMessage {

    data class LaunchChooser(val intent: Intent) : UploadMessage

    /**
     * Error messages
     */
    data class ShowError(@StringRes val message: Int) : UploadMessage
}
