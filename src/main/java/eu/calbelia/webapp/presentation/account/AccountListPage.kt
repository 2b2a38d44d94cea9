/*
 * Renders the account list screen purely from an AccountListUiState and turns every tap into an
 * AccountAction, keeping no state of its own. The page body is one column: the permission warning,
 * the inactive-account hint, the list or its skeleton, and the add button. The delete dialog is
 * drawn after the app bar page, outside its content, and only while the state holds
 * DialogState.DeleteAccount. Confirming or dismissing it only sends an action, so the dialog
 * closes only once the caller clears dialogState.
 */
package eu.calbelia.webapp.presentation.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import eu.calbelia.webapp.R
import eu.calbelia.webapp.permission.AppPermission
import eu.calbelia.webapp.ui.alerts.AlertType
import eu.calbelia.webapp.ui.alerts.CalbeLiaAlert
import eu.calbelia.webapp.ui.buttons.ButtonSize
import eu.calbelia.webapp.ui.buttons.ButtonType
import eu.calbelia.webapp.ui.buttons.CalbeLiaButton
import eu.calbelia.webapp.ui.container.CalbeLiaAppBarPage
import eu.calbelia.webapp.ui.inputs.MenuItem
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

/**
 * The account list: the accounts (a skeleton while they load), a hint when app permissions are
 * missing and one when an account needs a new login, the add-account button, the legal page in
 * the app bar menu and the delete confirmation. Every user action goes to [onAction].
 */
@Composable
fun AccountListPage(
    uiState: AccountListUiState,
    onAction: (AccountAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The legal page is reached only through this single app bar menu entry.
    CalbeLiaAppBarPage(
        title = stringResource(R.string.title_activity_account),
        modifier = modifier,
        menuItems = listOf(
            MenuItem(R.string.title_activity_legal) { onAction(AccountAction.OpenLegal) },
        ),
    ) { values ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(values)
                .padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            if (uiState.missingPermission.isNotEmpty()) {
                // Each missing permission's title is resolved and joined with ", ", and the result
                // fills the warning's format argument. For example, two missing permissions titled
                // A and B give "A, B". With an empty list the whole alert is skipped.
                val permissions = uiState.missingPermission.map { stringResource(it.titleRes) }.joinToString(", ")
                CalbeLiaAlert(
                    message = stringResource(R.string.account_list_missing_permissions, permissions),
                    type = AlertType.Warning,
                    actionText = stringResource(R.string.action_open_app_settings),
                    onAction = { onAction(AccountAction.OpenAppSettings) },
                )
            }

            // This hint is informational and has no action button, unlike the permission warning
            // above.
            if (uiState.isAnyAccountInactive) {
                CalbeLiaAlert(
                    message = stringResource(R.string.account_list_inactive_hint),
                    type = AlertType.Info,
                )
            }

            // A null list means the accounts are still loading.
            val accountList = uiState.accountList
            // The skeleton and the list both take weight 1. The add button therefore stays at the
            // bottom of the column whether the accounts are loading or shown.
            if (accountList == null) {
                SkeletonAccountList(modifier = Modifier.weight(1f))
            } else {
                LazyColumn(modifier = Modifier.weight(1f)) {
                    // Items are given by count and index without keys, so the list identifies rows
                    // by position.
                    items(count = accountList.size) { index ->
                        val account = accountList[index]
                        // Tapping the card opens that account's portal. The delete button only
                        // opens the confirmation and does not delete anything itself.
                        AccountCard(
                            accountState = account,
                            onClick = { onAction(AccountAction.StartCalbeLiaActivity(account)) },
                            trailingContent = {
                                // Names account and server, so each delete button has a distinct
                                // accessibility label.
                                IconButton(onClick = { onAction(AccountAction.OpenDeleteDialog(account)) }) {
                                    Icon(
                                        imageVector = Icons.Outlined.Delete,
                                        contentDescription = stringResource(
                                            R.string.remove_account,
                                            "${account.username} (${account.server})",
                                        ),
                                        tint = CalbeLiaAppTheme.colors.body.color.primary,
                                    )
                                }
                            },
                        )
                        // Dividers go only between accounts, never after the last.
                        if (index < accountList.size - 1) {
                            // With three accounts, index 0 and 1 get a divider and index 2 does
                            // not.
                            HorizontalDivider(color = CalbeLiaAppTheme.colors.body.border.secondary)
                        }
                    }
                }
            }

            // The add button is outside the lazy list, so it stays visible however many accounts
            // there are.
            CalbeLiaButton(
                onClick = { onAction(AccountAction.StartLoginActivity(true)) },
                type = ButtonType.BrandFilled,
                size = ButtonSize.Medium,
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.action_add_account),
                icon = R.drawable.ic_plus,
            )
        }
    }

    val dialogState = uiState.dialogState
    // Only DeleteAccount shows a dialog; a null dialogState draws nothing.
    if (dialogState is DialogState.DeleteAccount) {
        // The confirm action carries the account held in the dialog state, so the deletion targets
        // the account shown in the dialog rather than a list row.
        DeleteAccountDialog(
            state = dialogState.accountState,
            onConfirm = { onAction(AccountAction.OnAccountDeleted(dialogState.accountState)) },
            onDismiss = { onAction(AccountAction.DismissDeleteDialog) },
        )
    }
}

@Preview
@Composable
fun AccountListPagePreview() {
    CalbeLiaAppTheme {
        // The preview uses one active and one inactive account plus a missing notification
        // permission. This makes both alerts, the logged-out badge and a divider visible together.
        AccountListPage(
            uiState = AccountListUiState(
                accountList = listOf(
                    AccountState("preview-uuid-1", "Velociraptor", "calbelia.example.com", true),
                    AccountState("preview-uuid-2", "Triceratops", "calbelia.example.com", false),
                ),
                missingPermission = listOf(AppPermission.NOTIFICATIONS),
            ),
            onAction = {},
        )
    }
}
