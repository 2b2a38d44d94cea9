/*
 * Asks the user to confirm removing one account and shows that account's card inside a
 * danger-styled dialog. The dialog only forwards confirm and dismiss to its callbacks, so the
 * caller decides when it closes.
 */
package eu.calbelia.webapp.presentation.account

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import eu.calbelia.webapp.R
import eu.calbelia.webapp.ui.container.CalbeLiaAlertDialog
import eu.calbelia.webapp.ui.container.DialogType
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

/**
 * Composables for the delete-account confirmation dialog and its design-time preview.
 */
@Composable
fun DeleteAccountDialog(
    state: AccountState,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The "AlertDialog" test tag is appended to the caller's modifier so that UI tests can find
    // the dialog.
    CalbeLiaAlertDialog(
        title = stringResource(R.string.title_delete_account_confirmation),
        type = DialogType.Danger,
        onDismissRequest = onDismiss,
        modifier = modifier.testTag("AlertDialog"),
        onConfirm = onConfirm,
    ) {
        // Dialog body: the confirmation text above the account card.
        Column {
            Text(stringResource(R.string.message_delete_account_confirmation))
            // The card is given no onClick or trailing content, so inside the dialog it is neither
            // clickable nor deletable.
            AccountCard(state)
        }
    }
}

@Preview
@Composable
fun DeleteAccountDialogPreview() {
    val accountState = AccountState("preview-uuid", "Velociraptor", "calbelia.example.com", true)
    CalbeLiaAppTheme {
        Surface {
            DeleteAccountDialog(accountState, onConfirm = {}, onDismiss = {})
        }
    }
}
