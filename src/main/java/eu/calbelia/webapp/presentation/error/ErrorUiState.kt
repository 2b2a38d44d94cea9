package eu.calbelia.webapp.presentation.error

/**
 * What the error dialog shows: nothing, or one error.
 */
sealed interface ErrorUiState {
    data object Idle : ErrorUiState

    data class ShowingError(
        val error: DialogError,
    ) : ErrorUiState
}
