/*
 * Tracks whether a download awaits the user's confirmation, and of which URI, name and size.
 */
package eu.calbelia.webapp.presentation.download

import android.net.Uri

sealed interface DownloadUiState {
    data object Idle : DownloadUiState

    data class Confirming(
        val uri: Uri,
        val fileName: String,
        val fileSize: Long,
    ) : DownloadUiState
}
