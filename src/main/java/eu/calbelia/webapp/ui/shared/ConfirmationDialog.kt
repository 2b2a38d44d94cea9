package eu.calbelia.webapp.ui.shared

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag

import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

/**
 * A simple confirmation dialog
 *
 * @param onDismissRequest Function to execute if dismissed by clicking outside of the dialog or via the abort button
 * @param onConfirmation Function to execute if the confirm (positive) button is pressed
 * @param dialogTitle Title of the dialog
 * @param dialogText Text of the dialog
 * @param icon Icon to display in the dialog
 */
@Composable
fun ConfirmationDialog(
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit,
    dialogTitle: String,
    dialogText: String,
    confirmActionText: String,
    abortActionText: String,
    icon: ImageVector,
    iconDesc: String,
) {
    // The abort button and a dismissal outside the dialog both call onDismissRequest, so callers
    // cannot tell them apart. Confirming does not close the dialog. The caller must stop composing
    // it after onConfirmation runs.
    AlertDialog(
        onDismissRequest = { onDismissRequest() },
        confirmButton = {
            TextButton(
                onClick = onConfirmation,
            ) { Text(confirmActionText) }
        },
        modifier = Modifier.testTag("AlertDialog"),
        dismissButton = {
            TextButton(
                onClick = onDismissRequest,
            ) { Text(abortActionText) }
        },
        icon = {
            Icon(imageVector = icon, contentDescription = iconDesc)
        },
        title = {
            Text(text = dialogTitle)
        },
        text = {
            Text(text = dialogText)
        }
    )
}

@WithLightAndDarkPreview
@Composable
fun ConfirmationDialogPreview() {
    CalbeLiaAppTheme {
    }
}
