/*
 * Sealed set of actions on the account screen, carrying the AccountState they concern, so a when
 * over them can cover every case exhaustively.
 */
package eu.calbelia.webapp.presentation.account

sealed class AccountAction {
    data class StartCalbeLiaActivity(val accountState: AccountState) : AccountAction()
    data class StartLoginActivity(val ok: Boolean) : AccountAction()

    object OpenAppSettings : AccountAction()
    object OpenLegal : AccountAction()

    data class OnAccountDeleted(val accountState: AccountState) : AccountAction()

    object DismissDeleteDialog : AccountAction()
    data class OpenDeleteDialog(val accountState: AccountState) : AccountAction()
}
