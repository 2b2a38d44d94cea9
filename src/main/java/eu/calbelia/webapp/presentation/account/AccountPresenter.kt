/*
 * Drives the account list screen by keeping the last list loaded from AccountManager and pushing
 * it to the view on subscribe, on the first call, after a cancelled delete and after a delete.
 * Deleting waits for the view's confirmation, then revokes the account's token, removes it from
 * storage and reloads. When the first load finds no accounts, the user is sent straight to login.
 */
package eu.calbelia.webapp.presentation.account

import eu.calbelia.webapp.appauth.TokenRevocationHandler
import eu.calbelia.webapp.data.AccountManager
import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.presentation.BasePresenter

class AccountPresenter(
    private val view: AccountView,
    private val accountManager: AccountManager,
    private val tokenRevocationHandler: TokenRevocationHandler
) : BasePresenter {

    /**
     * Snapshot from the latest load, replaced on each reload and never edited in place; initial()
     * checks it right after refreshing it.
     */
    private var accounts = listOf<Auth>()

    fun initial() {
        loadAccounts()
        if (accounts.isEmpty()) {
            view.startLoginActivity(true)
        }
    }

    fun clickAdd() {
        view.startLoginActivity(true)
    }

    fun clickDelete(auth: Auth) {
        // The view decides which callback runs; cancelling redraws the stored list.
        view.showDeleteAccountConfirmation(
            onAbortDelete = { loadAccounts() },
            onDelete = { deleteAccount(auth) })
    }

    override fun subscribe() {
        loadAccounts()
    }

    override fun unsubscribe() {}

    private fun loadAccounts() {
        accounts = accountManager.load()
        displayAccounts(accounts)
    }

    /**
     * An empty list only hides the list; otherwise the data is set before the list is made
     * visible.
     */
    private fun displayAccounts(accounts: List<Auth>) {
        if (accounts.isEmpty()) {
            view.hideAccountList()
        } else {
            view.showAccounts(accounts)
            view.showAccountList()
        }
    }

    private fun deleteAccount(account: Auth) {
        // The token is revoked before the stored entry is removed, and the reload afterwards shows
        // the list without it.
        tokenRevocationHandler.revokeToken(account)
        accountManager.delete(account)
        accounts = accountManager.load()
        displayAccounts(accounts)
    }
}
