package eu.calbelia.webapp.presentation.error

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Holds the error the page's error dialog shows. A new error replaces the one on screen.
 */
class ErrorDialogViewModel : ViewModel(), ErrorReporter {
    private val _uiState = MutableStateFlow<ErrorUiState>(ErrorUiState.Idle)
    val uiState: StateFlow<ErrorUiState> = _uiState.asStateFlow()

    override fun showError(dialog: DialogError) {
        _uiState.value = ErrorUiState.ShowingError(dialog)
    }

    override fun dismissError(dialog: DialogError) {
        // Only the given error is removed, so a newer one stays on screen.
        _uiState.update {
            if (it is ErrorUiState.ShowingError && it.error == dialog) ErrorUiState.Idle else it
        }
    }
}
