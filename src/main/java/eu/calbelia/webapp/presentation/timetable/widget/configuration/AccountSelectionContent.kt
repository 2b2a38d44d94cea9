/*
 * Renders the account-choosing step of the timetable widget setup as a column: a description, then
 * an account area picked from the state, then an optional centered loading indicator. The account
 * area shows a loading box while the account list is null, a no-accounts message when it is empty,
 * and otherwise a scrollable list of selectable cards. Each area uses weight(1f), so it fills the
 * height left in the column. A tap only reports the account's localAccountId, and the selection
 * mark changes only when the caller passes a new selectedLocalAccountId back in the state.
 */
package eu.calbelia.webapp.presentation.timetable.widget.configuration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import eu.calbelia.webapp.R
import eu.calbelia.webapp.presentation.account.AccountCard
import eu.calbelia.webapp.presentation.timetable.widget.configuration.models.TimetableWidgetAccountUiModel
import eu.calbelia.webapp.ui.LoadingIndicator
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

@Composable
fun AccountSelectionContent(
    state: TimetableWidgetConfigurationUiState,
    onAccountSelected: (localAccountId: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.timetable_widget_configuration_description),
            style = CalbeLiaAppTheme.fonts.baseMd,
            color = CalbeLiaAppTheme.colors.body.color.secondary,
        )

        // Null means the accounts have not arrived yet, while an empty list means they arrived and
        // there are none, so these two cases show different boxes.
        when (state.accounts) {
            null -> LoadingAccountsBox()
            else -> when {
                state.accounts.isEmpty() -> EmptyAccountsBox()
                else -> AccountSelector(state.accounts, state.selectedLocalAccountId, onAccountSelected)
            }
        }

        // This sits below the account area, so it can appear together with the account list, the
        // empty message or the loading box.
        if (state.filterOptionsState == TimetableWidgetFilterOptionsState.Loading) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                LoadingIndicator()
            }
        }
    }
}

@Composable
private fun ColumnScope.AccountSelector(
    accounts: List<TimetableWidgetAccountUiModel>,
    selectedLocalAccountId: String?,
    onAccountSelected: (localAccountId: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .weight(1f),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        items(
            count = accounts.size,
            key = { accounts[it].localAccountId },
            contentType = { null },
        ) { index ->
            val account = accounts[index]

            // The radio button has no click handler of its own, so taps go to the card's onClick,
            // and the button is marked only when the account's id equals selectedLocalAccountId.
            AccountCard(
                accountState = account.accountState,
                onClick = { onAccountSelected(account.localAccountId) },
                trailingContent = {
                    RadioButton(
                        selected = account.localAccountId == selectedLocalAccountId,
                        onClick = null,
                    )
                },
            )
            // Every card gets a divider below it, including the last one.
            HorizontalDivider()
        }
    }
}

@Composable
private fun ColumnScope.EmptyAccountsBox(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .weight(1f),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = stringResource(R.string.timetable_widget_configuration_no_accounts))
    }
}

@Composable
private fun ColumnScope.LoadingAccountsBox(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .weight(1f),
        contentAlignment = Alignment.Center,
    ) {
        LoadingIndicator()
    }
}
