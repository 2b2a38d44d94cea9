/*
 * Moves accounts from an older preference layout into Account objects and can then wipe those
 * stores. getPreviousAccounts loads the stored entries through PreferenceAccountManager, using
 * GsonFactory's Gson, and maps each one. clearAllAccountRelatedSharedPreferences empties the
 * session, account and secret files, so it must run only after the accounts have been read.
 */
package eu.calbelia.webapp.data

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences

import com.google.gson.Gson

import eu.calbelia.webapp.R
import eu.calbelia.webapp.account.Account

import kotlin.text.Regex

class AccountPreferenceMigrationHelper(appContext: Context) {
    private val accountSessionPreferences: SharedPreferences = appContext.getSharedPreferences("sessions.xml", MODE_PRIVATE)
    private val accountSharedPreferences: SharedPreferences = appContext.getSharedPreferences(appContext.getString(R.string.account_prefs_file), MODE_PRIVATE)
    private val accountSecretPreferences: SharedPreferences = appContext.getSharedPreferences(appContext.getString(R.string.account_secret_prefs), MODE_PRIVATE)
    private val serverRegex = Regex("^https://(.*)/$")

    /**
     * commit writes synchronously, so the file is already empty when this returns.
     */
    private fun clearSharedPreferences(prefs: SharedPreferences) {
        prefs.edit().clear().commit()
    }

    private fun getServer(auth: Auth): String {
        return serverRegex.matchEntire(auth.baseUri)?.groupValues?.get(1) ?: auth.server
    }

    private fun mapCalbeLiaAuthToAccount(auth: CalbeLiaAuth): Account = Account(
        localAccountId = auth.localAccountId,
        account = auth.account,
        server = getServer(auth),
        lastUsedDate = auth.lastUsedDate,
        isActive = auth.isActive
    )

    /**
     * Only the account file is checked; any stored key means migration is due.
     */
    fun isMigrationNecessary() = accountSharedPreferences.all.isNotEmpty()

    fun getPreviousAccounts(): List<Account> {
        val gson = GsonFactory.buildGson()
        val authManager = PreferenceAccountManager(
            accountSharedPreferences,
            accountSecretPreferences,
            gson
        )
        val currentAuths = authManager.load()

        // Each account keeps its old account token as localAccountId.
        return currentAuths.map(this::mapCalbeLiaAuthToAccount)
    }

    fun clearAllAccountRelatedSharedPreferences() {
        clearSharedPreferences(accountSessionPreferences)
        clearSharedPreferences(accountSharedPreferences)
        clearSharedPreferences(accountSecretPreferences)
    }
}
