/*
 * Keeps an access token fresh by polling a provider on a background coroutine. Every five minutes
 * it fetches a token and passes it to onNewAccessToken only when it changed. A temporary failure
 * is logged and retried on the next cycle, while a persistent one calls onLogout and ends polling.
 */
package eu.calbelia.webapp.appauth

import eu.calbelia.webapp.data.Auth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

class ForegroundAccessTokenRefresher(val accessTokenProvider: AccessTokenProvider,
                                     private val scope: CoroutineScope,
                                     val onNewAccessToken: ((token: String, auth: Auth) -> Unit),
                                     val onLogout: (() -> Unit)) {
    /**
     * Holds at most one polling job, and is null when none is running.
     */
    private var tokenCheckJob: Job? = null

    fun cancelTokenCheck() {
        tokenCheckJob?.cancel()
        tokenCheckJob = null
    }

    fun startTokenCheck(auth: Auth) {
        // Stops any earlier loop first, so two loops never poll at once.
        cancelTokenCheck()
        tokenCheckJob = scope.launch(Dispatchers.IO) {
            // Starts as null, so the first token fetched is always delivered.
            var lastToken: String? = null
            while(isActive){
                delay(5 * 60 * 1000) // 5m
                try {
                    Timber.d("Checking for fresh access token for $auth")
                    val token = accessTokenProvider.getFreshAccessToken(auth)
                    if(lastToken != token){
                        Timber.d("Injecting access token for $auth")
                        onNewAccessToken(token, auth)
                        lastToken =  token
                    }
                } catch (e: TemporaryAccessTokenException) {
                    Timber.e(e, "Network/Server problem for ${auth.server}")
                } catch (e: PersistentAccessTokenException) {
                    Timber.e(e, "Login required for ${auth.server}")
                    onLogout()
                    // Cancels this loop's own job, so isActive turns false and the loop exits.
                    cancelTokenCheck()
                }
            }
        }
    }
}
