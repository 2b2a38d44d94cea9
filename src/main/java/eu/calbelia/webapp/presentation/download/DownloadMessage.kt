package eu.calbelia.webapp.presentation.download

/**
 * One-off events sent through a channel, unlike DownloadUiState, which holds what stays on screen.
 */
sealed interface DownloadMessage {
    /** Show an error dialog. */
    data class ShowError(
        val error: DownloadError,
    ) : DownloadMessage

    /** Show a snackbar with the given message. */
    data class ShowSnackbar(
        val message: DownloadSnackbarMessage,
    ) : DownloadMessage

    /** The downloaded file could not be opened. */
    data object OpenFileFailed : DownloadMessage

    /** Request the storage permission from the user. */
    data object RequestStoragePermission : DownloadMessage
}
