package eu.calbelia.webapp.presentation.account

import eu.calbelia.webapp.permission.AppPermission

/**
 * A null account list counts as empty, so isAnyAccountInactive is then false.
 */
data class AccountListUiState(
    val accountList: List<AccountState>?,
    val dialogState: DialogState? = null,
    val missingPermission: List<AppPermission> = emptyList()
) {
    /**
     * A convenience function to check if one of the accounts needs to be logged In
     */
    val isAnyAccountInactive: Boolean
        get() = accountList.orEmpty().any { !it.isActive }
}
