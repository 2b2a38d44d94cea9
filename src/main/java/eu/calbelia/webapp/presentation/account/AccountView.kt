/*
 * Screen operations the account presenter calls, including a confirmation dialog that reports its
 * outcome through two callbacks.
 */
package eu.calbelia.webapp.presentation.account

import eu.calbelia.webapp.data.Auth

interface AccountView {
    fun startLoginActivity(ok: Boolean)
    fun startCalbeLiaActivity(auth: Auth)
    fun showAccounts(accounts: List<Auth>)
    fun showAccountList()
    fun hideAccountList()
    fun showDeleteAccountConfirmation(onAbortDelete: () -> Unit, onDelete: () -> Unit)
}
