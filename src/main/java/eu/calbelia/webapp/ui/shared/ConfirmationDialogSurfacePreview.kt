/*
 * Previews ConfirmationDialog inside a Surface with German sample texts, a star icon and empty
 * dismiss and confirm callbacks.
 */
package eu.calbelia.webapp.ui.shared

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import eu.calbelia.webapp.R

@Preview(showBackground = true)
@Composable
fun ConfirmationDialogSurfacePreview() {
    Surface {
        // Only the icon description is read from string resources; it reuses the delete-account
        // confirmation title.
        ConfirmationDialog(
            onDismissRequest = {},
            onConfirmation = {},
            dialogTitle = "Kurze Frage",
            dialogText = "Möchtest du das wirklich tun?",
            confirmActionText = "Ja!",
            abortActionText = "Nein",
            icon = Icons.Filled.Star,
            iconDesc = stringResource(R.string.title_delete_account_confirmation)
        )
    }
}
