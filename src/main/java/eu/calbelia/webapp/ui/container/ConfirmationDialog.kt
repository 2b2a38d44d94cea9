package eu.calbelia.webapp.ui.container

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Reply
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.PreviewLightDark
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

/**
 * Custom AlertDialog
 *
 * @param onDismissRequest functions to call on dismiss
 * @param onConfirmation functions to call on confirmation
 * @param dialogTitle Title of the dialog
 * @param dialogText Content of the dialog
 * @param confirmActionText Text on confirm button
 * @param abortActionText Text on dismiss button
 * @param icon Icon to display on the dialog
 * @param iconDesc Content description of the icon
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
    iconDesc: String
) {
    // The dialog stays on screen while it is composed, so the caller must stop showing it in both
    // callbacks. Confirming calls only onConfirmation, not onDismissRequest. The "AlertDialog"
    // test tag lets UI tests find this node, so renaming it affects them.
    AlertDialog(
        icon = {
            Icon(icon, contentDescription = iconDesc)
        },
        title = {
            Text(text = dialogTitle)
        },
        text = {
            Text(text = dialogText)
        },
        onDismissRequest = {
            onDismissRequest()
        },
        confirmButton = {
            TextButton(
                onClick = {
                    onConfirmation()
                }
            ) {
                Text(confirmActionText)
            }
        },
        dismissButton = {
            TextButton(
                onClick = {
                    onDismissRequest()
                }
            ) {
                // The dismiss button and a tap outside or back press all call the same
                // onDismissRequest.
                Text(abortActionText)
            }
        },
        modifier = Modifier.testTag("AlertDialog")
    )
}

@PreviewLightDark
@Composable
fun ConfirmationDialogPreview() {
    // The app theme gives the preview its colours in both light and dark mode.
    CalbeLiaAppTheme {
        // The empty lambdas mean the buttons do nothing in the preview.
        ConfirmationDialog(
            {
            },
            {
            },
            "test",
            "content",
            "ok",
            "cancel",
            Icons.AutoMirrored.Filled.Reply,
            "desc"
        )
    }
}
