/*
 * Pairs a local account id with that account's state for the account list.
 */
package eu.calbelia.webapp.presentation.timetable.widget.configuration.models

import eu.calbelia.webapp.presentation.account.AccountState

data class TimetableWidgetAccountUiModel(
    val localAccountId: String,
    val accountState: AccountState,
)
