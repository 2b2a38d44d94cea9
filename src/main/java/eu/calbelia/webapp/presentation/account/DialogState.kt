package eu.calbelia.webapp.presentation.account

/**
 * The dialog the account list shows over its page, if any.
 */
sealed class DialogState {
    data class DeleteAccount(val accountState: AccountState) : DialogState()
}
