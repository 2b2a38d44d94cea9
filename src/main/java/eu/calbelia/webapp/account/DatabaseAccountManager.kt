package eu.calbelia.webapp.account

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import eu.calbelia.webapp.data.AccountManager
import eu.calbelia.webapp.data.AccountManager.OnAccountChangedListener
import eu.calbelia.webapp.data.Auth

import java.util.Date
import java.util.UUID

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow

import net.openid.appauth.AuthState

import timber.log.Timber

/**
 * Implementation of [AccountManager] that uses [AccountDao]
 */
class DatabaseAccountManager(private val accountDao: AccountDao) : AccountManager, CoroutineScope {

    /**
     * SupervisorJob keeps the scope alive when one launched listener notification fails.
     * Notifications run on IO threads.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * deactivate and delete notify these from launched coroutines; store notifies them on the
     * caller's coroutine.
     */
    private val onAccountChangedListeners: MutableList<OnAccountChangedListener> = mutableListOf()

    private fun extractUuid(state: AuthState): String? {
        // A malformed ID token gives a null uuid instead of failing store.
        val idToken = state.parsedIdToken

        // A missing or non-string "uuid" claim also gives null.
        return idToken?.additionalClaims?.get("uuid") as? String
    }

    @Suppress("UNCHECKED_CAST")
    private fun jsonDeserializeString(json: String?): Map<String, String> {
        // No stored cookies reads as an empty map.
        if (json == null) {
            return mapOf()
        }
        val typeOfHashMap = object : TypeToken<Map<String, String>>() {}.type
        val gson = GsonBuilder().create()
        return gson.fromJson(json, TypeToken.get(typeOfHashMap)) as Map<String, String>
    }

    private fun jsonSerializeString(instance: Map<String, String>): String {
        val builder = GsonBuilder()
        val gson = builder.create()
        return gson.toJson(instance)
    }

    private fun onAccountAdded(account: Auth) {
        onAccountChangedListeners.forEach { it.onAccountAdded(account) }
    }

    private fun onAccountDeactivated(account: Auth) {
        onAccountChangedListeners.forEach { it.onAccountDeactivated(account) }
    }

    private fun onAccountRemoved(account: Auth) {
        onAccountChangedListeners.forEach { it.onAccountRemoved(account) }
    }

    /**
     * Adds [OnAccountChangedListener] to the current instance
     * @see OnAccountChangedListener
     */
    override fun addOnAccountChangedListener(listener: OnAccountChangedListener) {
        onAccountChangedListeners.add(listener)
    }

    /**
     * Deactivates an account.
     */
    override fun deactivate(account: Auth) {
        Timber.d("Deactivating $account (${account.localAccountId})")
        accountDao.deactivate(account.localAccountId)
        launch { onAccountDeactivated(account) }
    }

    /**
     * Deletes an account from the local store.
     */
    override fun delete(account: Auth) {
        Timber.d("Deleting account $account (${account.localAccountId})")
        // An unknown account is only logged, and no removal is announced to listeners.
        if (accountDao.find(account.localAccountId) == null) {
            Timber.e("Can not delete unknown account")
            return
        }
        accountDao.delete(account.localAccountId)
        launch { onAccountRemoved(account) }
    }

    /**
     * Deletes the saved cookies of an account.
     */
    override fun deleteCookies(account: Auth) {
        Timber.d("Deleting cookies for $account (${account.localAccountId})")
        accountDao.deleteCookies(account.localAccountId)
    }

    /**
     * Return [Auth] for specified account and server or `null` if not found.
     */
    override fun find(account: String, server: String): Auth? {
        return accountDao.find(account, server)
    }

    /**
     * Return [Auth] for specified local account id or `null` if not found.
     */
    override fun find(localAccountId: String): Auth? {
        return accountDao.find(localAccountId)
    }

    /**
     * Returns [Auth] for specified account and server. If no account was found, a new
     * [Auth] instance with basic information will be returned. The caller is responsible
     * for storing it via [AccountManager.store].
     */
    override fun findOrCreate(username: String, server: String): Auth {
        // The new account has a random localAccountId and is not persisted here.
        return accountDao.find(username, server) ?: return Account(UUID.randomUUID().toString(), username, server, isActive = true)
    }

    /**
     * Returns [AuthState] for given account.
     */
    override fun getAuthState(auth: Auth): AuthState {
        val authState = accountDao.getAuthState(auth.localAccountId)
        // A missing or unreadable stored state gives an empty AuthState instead of an exception.
        return if (authState == null) {
            AuthState()
        } else try {

            AuthState.jsonDeserialize(authState)

        } catch (t: Throwable) {
            Timber.w("Got exception when deserializing auth state: $t")
            AuthState()
        }
    }

    /**
     * Returns cookies for given account.
     */
    override fun getCookies(account: Auth): Map<String, String> {
        return jsonDeserializeString((accountDao.getCookies(account.localAccountId)))
    }

    /**
     *  Returns most recently used account.
     *  @return Most recently used account or `null` if there are no accounts.
     */
    override fun getMostRecentlyUsedAccount(): Auth? {
        var account: Auth? = null
        val tmpAccount = load().iterator()
        if (tmpAccount.hasNext()) {
            account = tmpAccount.next()
            if (tmpAccount.hasNext()) {
                // A missing date counts as 0, older than any dated account. The strict comparison
                // keeps the earlier account on ties, so when no account has a date the first one
                // from load wins.
                var previousDate = account.lastUsedDate?.time ?: 0L
                var currentDate: Long
                do {
                    val candidate = tmpAccount.next()
                    currentDate = candidate.lastUsedDate?.time ?: 0L
                    if (previousDate < currentDate) {
                        account = candidate
                        previousDate = currentDate
                    }
                } while (tmpAccount.hasNext())
            }
        }
        return account
    }

    /**
     *  Returns status of given account.
     *  @return `true` if account is active or `false` if not.
     */
    override fun isActive(auth: Auth): Boolean {
        // An unknown account counts as inactive.
        return accountDao.find(auth.localAccountId)?.isActive ?: false
    }

    /**
     * Stores the auth state: reactivates a known account or inserts a new one.
     */
    override suspend fun store(auth: Auth, authState: AuthState): Auth {
        val uuid = extractUuid(authState)
        // A known account is matched by name and server, not by localAccountId.
        val currentAccount = accountDao.find(auth.account, auth.server)
        if (currentAccount != null) {
            val wasActive = currentAccount.isActive
            Timber.d("Updating $auth (${auth.localAccountId}) with uuid $uuid")
            accountDao.activate(currentAccount.localAccountId, authState.jsonSerializeString())
            accountDao.updateUuid(currentAccount.localAccountId, uuid)
            val updatedAccount = accountDao.find(currentAccount.localAccountId)
            // If the re-read finds nothing, control falls through to inserting a new row.
            if (updatedAccount != null) {
                // Listeners hear of an existing account only when it goes from inactive to active.
                // Updating an active account is silent.
                if (!wasActive) {
                    onAccountAdded(updatedAccount)
                }
                return updatedAccount
            }
        }

        // Insert new account
        Timber.d("Inserting $auth (${auth.localAccountId}) with uuid $uuid")
        val account = Account(
            auth.localAccountId,
            auth.account,
            auth.server,
            auth.lastUsedDate,
            authState.jsonSerializeString(),
            isActive = true,
            uuid = uuid
        )
        accountDao.insert(account)
        onAccountAdded(account)
        return account
    }

    /**
     * Updates cookies for given account.
     */
    override fun updateCookies(account: Auth, cookies: Map<String, String>) {
        Timber.d("Updating cookies for $account (${account.localAccountId})")
        // LinkedHashMap keeps the caller's cookie order in the stored JSON.
        accountDao.updateCookies(account.localAccountId, jsonSerializeString(LinkedHashMap<String, String>().apply {
            cookies.onEach {
                // The access token never goes into the stored cookies, even if the server set it
                // as one.
                if (it.key == "CalbeLiaAccessToken") {
                    // Ensure access token is not saved as cookie
                    return@onEach
                }
                put(it.key, it.value)
            }
        }))
    }

    /**
     * Updates lastUsedDate for given account.
     */
    override fun updateLastUsedDate(auth: Auth, lastUsed: Date) {
        Timber.d("Updating lastUsedDate for $auth (${auth.localAccountId})")
        accountDao.updateLastUsedDate(auth.localAccountId, lastUsed)
    }

    override fun observeAccounts(): Flow<List<Auth>> {
        return accountDao.observeAccounts()
    }

    override fun load(): List<Auth> {
        return accountDao.load()
    }
}
