/*
 * Reads stored accounts back from two SharedPreferences stores, both keyed by local account ID.
 * One store holds each account's JSON, and the other holds its secrets JSON with the token and
 * last login. load walks every key of the account store, and doFind merges that account's entry
 * with its secrets into a CalbeLiaAuth. Entries that cannot be rebuilt become null and are
 * dropped.
 */
package eu.calbelia.webapp.data

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlin.sequences.filterNotNull
import kotlin.sequences.sequence
import kotlin.sequences.toList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import timber.log.Timber

internal class PreferenceAccountManager(
    private val accounts: SharedPreferences,
    private val accountSecrets: SharedPreferences,
    private val gson: Gson
) : CoroutineScope {
    /**
     * Gson fills fields by reflection, so the non-null-typed fields can still be null when keys
     * are absent from the JSON, and gsonPostProcess fills them in.
     */
    data class StoredAccount(
        val account: String,
        val server: String,
        var baseUri: String,
        var isActive: Boolean?
    ) : Serializable, PostProcessable {

        /**
         * Apply defaults where there were no values parsed from JSON.
         */
        override fun gsonPostProcess() {
            if (baseUri == null) {
                baseUri = "https://${server}/"
            }
            if (isActive == null) {
                isActive = true
            }
        }
    }

    data class StoredAccountSecrets(val token: String?, val lastLogin: Date?)

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + Job()

    private fun loadSecrets(localAccountId: String): StoredAccountSecrets? {
        // A missing entry yields a null string, for which Gson returns null, so an account without
        // secrets gets no token or last login.
        return accountSecrets.getString(localAccountId, null).let {
            gson.fromJson(it, StoredAccountSecrets::class.java.let {
                TypeToken.get(it)
            })
        }
    }

    private fun doFind(localAccountId: String): CalbeLiaAuth? {
        // Parse failures are logged and turned into null, so one corrupt entry does not stop load
        // from returning the others.
        return try {
            accounts.getString(localAccountId, null)?.let {
                val storedAccount = gson.fromJson<StoredAccount>(it, StoredAccount::class.java.let {
                    TypeToken.get(it)
                })
                val storedSecrets = loadSecrets(localAccountId)
                CalbeLiaAuth(
                    storedAccount.account,
                    storedAccount.server,
                    authToken = storedSecrets?.token,
                    localAccountId = localAccountId,
                    lastUsedDate = storedSecrets?.lastLogin,
                    baseUri = storedAccount.baseUri,
                    isActive = storedAccount.isActive ?: true
                )
            }
        } catch (e: JsonSyntaxException) {
            Timber.e(
                e,
                "JsonSyntaxException while parsing stored account with local account ID."
            )
            null
        } catch (e: NullPointerException) {
            Timber.e(e, "Null value encountered while parsing account.")
            null
        }
    }

    internal fun load() = loadInternal()

    private fun loadInternal(): List<CalbeLiaAuth> = sequence {
        // Every key in the account store is treated as a local account ID.
        for (localAccountId in accounts.all.keys) {
            yield(doFind(localAccountId))
        }
    }.filterNotNull().toList()
}
