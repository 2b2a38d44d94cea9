package eu.calbelia.webapp.presentation.error

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import eu.calbelia.webapp.ui.container.CalbeLiaAlertDialog
import eu.calbelia.webapp.ui.container.DialogType
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme
import eu.calbelia.webapp.util.TextResource

/**
 * Shows the error of [uiState] in a danger dialog without buttons; closing it hands the error to
 * [onConfirm]. Nothing is shown unless an error is present.
 */
@Composable
fun ErrorDialog(
    uiState: ErrorUiState,
    onConfirm: (DialogError) -> Unit,
) {
    if (uiState !is ErrorUiState.ShowingError) {
        return
    }
    val error = uiState.error
    CalbeLiaAlertDialog(
        title = error.title.asString(),
        type = DialogType.Danger,
        onDismissRequest = { onConfirm(error) },
    ) {
        error.message?.let {
            Text(text = it.asString())
        }
    }
}

@Preview
@Composable
private fun ErrorDialogPreview() {
    val dialogError = object : DialogError {
        override val title = TextResource.Raw("Error")
        override val message = TextResource.Raw("Something went wrong.")
    }
    CalbeLiaAppTheme(isDarkTheme = false) {
        Box(modifier = Modifier.fillMaxSize()) {
            // The preview always passes ShowingError, so the dialog branch is exercised.
            // Dismissing in the preview does nothing.
            ErrorDialog(ErrorUiState.ShowingError(dialogError)) { }
        }
    }
}
