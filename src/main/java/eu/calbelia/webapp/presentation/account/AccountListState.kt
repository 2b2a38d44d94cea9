/*
 * Wraps a nullable account list, where a null or empty list counts as having no inactive accounts.
 */
package eu.calbelia.webapp.presentation.account

data class AccountListState(
    val accountList: List<AccountState>?,
) {
    fun isAnyAccountInactive(): Boolean {
        if (accountList.isNullOrEmpty()) return false

        return accountList.any { !it.isActive }
    }
}
