/*
 * Declares the account store contract: loading and looking up accounts, tracking the active and
 * most recently used one, saving OpenID AuthState, per-account cookies, deactivation and deletion,
 * and change notification via listeners or a Flow.
 */
package eu.calbelia.webapp.data

import java.util.Date
import kotlinx.coroutines.flow.Flow
import net.openid.appauth.AuthState

interface AccountManager {

    /**
     * Each callback has an empty default body, so implementers override only the events they need.
     */
    interface OnAccountChangedListener {
        fun onAccountAdded(account: Auth) {}
        fun onAccountRemoved(account: Auth) {}
        fun onAccountDeactivated(account: Auth) {}
    }

    fun load(): List<Auth>
    fun find(localAccountId: String): Auth?
    fun find(account: String, server: String): Auth?
    fun findByServer(server: String): List<Auth> {
        val matchingAccounts = mutableListOf<Auth>()
        load().forEach { account ->
            if (account.server == server)
                matchingAccounts.add(account)
        }
        return matchingAccounts
    }

    fun isActive(auth: Auth): Boolean
    fun getMostRecentlyUsedAccount(): Auth?
    fun findOrCreate(username: String, server: String): Auth
    fun getAuthState(auth: Auth): AuthState
    /**
     * The default Date() is evaluated at call time, so omitting lastUsed records the moment of the
     * call.
     */
    fun updateLastUsedDate(auth: Auth, lastUsed: Date = Date())
    suspend fun store(auth: Auth, authState: AuthState): Auth
    fun getCookies(account: Auth): Map<String, String>
    fun updateCookies(account: Auth, cookies: Map<String, String>)
    fun deleteCookies(account: Auth)
    fun deactivate(account: Auth)
    fun delete(account: Auth)
    fun addOnAccountChangedListener(listener: OnAccountChangedListener)
    fun observeAccounts(): Flow<List<Auth>>

}
