package eu.calbelia.webapp.presentation.calbelia

import android.content.Intent
import android.os.Build

import eu.calbelia.webapp.data.AccountManager
import eu.calbelia.webapp.data.Auth

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Use Case that returns an instance
 * of [Auth] depending on an [Intent]
 *
 * If an old [Auth] instance has been supplied
 * it also checks whether it's equal to the
 * one contained in the [Intent]
 */
class ResolveAccountIntentUseCase(
    private val accountManager: AccountManager,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun execute(
        intent: Intent,
        oldAccount: Auth?
    ): Result = withContext(dispatcher) {

        // Without Intent extras there is no account to resolve
        val extras = intent.extras ?: return@withContext Result.NoAccountFound

        val account = when {
            // A serialized "auth" extra takes precedence over the local account ID and token
            // extras.
            extras.containsKey("auth") -> {
                // The typed overload exists from API 34 on; older versions cast instead, so a
                // value of another type yields null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    intent.getSerializableExtra("auth", Auth::class.java)
                } else {
                    intent.getSerializableExtra("auth") as? Auth
                }
            }
            intent.hasExtra("EXTRA_LOCAL_ACCOUNT_ID") || intent.hasExtra("EXTRA_ACCOUNT_TOKEN") -> {
                // The local account ID wins over the token; if neither extra holds a String, an
                // empty ID is looked up.
                val accountId = intent.getStringExtra("EXTRA_LOCAL_ACCOUNT_ID") ?: intent.getStringExtra("EXTRA_ACCOUNT_TOKEN") ?: ""
                // A failed lookup is logged and then treated like an unknown account instead of
                // propagating.
                try {
                    accountManager.find(accountId)
                } catch (e: Exception) {
                    Timber.e(e, "Failed to look up account with local account ID $accountId")
                    null
                }
            }
            else -> null
        } ?: return@withContext Result.NoAccountFound

       // If there's an old account then make sure that
       // both are equal, otherwise we've got a conflict
       if (oldAccount != null && oldAccount != account) {
           Result.AccountConflict
       } else {
           Result.Success(account)
       }
    }

    sealed class Result {
        data class Success(val account: Auth) : Result()
        object NoAccountFound : Result()
        object AccountConflict : Result()
    }
}
