package eu.calbelia.webapp.appauth

import android.os.Looper

import eu.calbelia.webapp.data.AccountManager
import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.time.Clock

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import net.openid.appauth.GrantTypeValues
import net.openid.appauth.TokenRequest

import timber.log.Timber

class AccessTokenProvider(
    private val accountManager: AccountManager,
    private val authorizationService: AuthorizationService,
    private val clock: Clock,
    private val configFactory: AuthorizationServiceConfigurationFactory
) {

    private val mutexStore = AccessTokenRefreshMutexStore()

    private fun accessTokenExpiresSoon(state: AuthState): Boolean {
        val expirationTime = state.accessTokenExpirationTime ?: return false

        val timeToExpiry = expirationTime - clock.currentTimeMillis()
        // The threshold is 60 * 60 * 1000 = 3,600,000 ms, so a token with 30 minutes left is
        // refreshed early. A state with no expiration time never counts as expiring soon.
        return timeToExpiry < 60 * 60 * 1000
    }

    private suspend fun getFreshAuthState(auth: Auth, forceRefresh: Boolean = false): AuthState {
        lateinit var authState: AuthState
        // One mutex per account, so concurrent callers for the same account refresh one at a time,
        // and later callers read the state the first one stored.
        val refreshMutex = mutexStore.getMutexForAccount(auth)

        refreshMutex.withLock {
            try {
                authState = accountManager.getAuthState(auth)
                // Captured before the refresh so a changed token can be detected afterwards.
                val accessToken = authState.accessToken

                if (forceRefresh || accessTokenExpiresSoon(authState)) {
                    authState.needsTokenRefresh = true
                } else {
                    authState.needsTokenRefresh = false
                }

                Timber.d("refreshAuthStateIfRequired for $auth")
                if (serverIsReachable(auth)) {
                    // Make sure all operations refreshAuthStateIfRequired and this coroutine are done in one job by passing the NonCancellable context
                    // If the data store operations are executed after access token refresh, but service is cancelled
                    // then the state will change, but is not saved!
                    withContext(NonCancellable) {
                        refreshAuthStateIfRequired(authState)

                        // In case the initial authState has new token but the account-manager has old token, the new token is stored in account-manager
                        if (accessToken != authState.accessToken &&
                            accountManager.isActive(auth)
                        ) {
                            Timber.d("Access token for $auth has been updated.")
                            // An account that is no longer active is not written back.
                            accountManager.store(auth, authState)
                        }
                    }
                } else {
                    // No refresh is attempted while the server is unreachable. This is not an
                    // AuthorizationException, so it passes the catch below unchanged.
                    throw TemporaryAccessTokenException()
                }
            } catch (e: AuthorizationException) {
                // A cancelled caller gets a CancellationException instead of a mapped token
                // exception.
                currentCoroutineContext().ensureActive()
                handleAuthorizationException(e)
            }
            // Even after a refresh has been stored, a cancelled caller still gets cancellation and
            // not the token.
            currentCoroutineContext().ensureActive()
            // This returns from the inline withLock, which releases the mutex.
            return authState
        }
    }

    /**
     * The callback resumes the continuation exactly once, either with the error or with the
     * updated state.
     */
    private suspend fun refreshAuthStateIfRequired(authState: AuthState): AuthState = suspendCancellableCoroutine { continuation ->
        authState.performActionWithFreshTokens(authorizationService,
            AuthState.AuthStateAction { _, _, exception ->
                if (exception != null) {
                    continuation.resumeWithException(exception)
                } else {
                    continuation.resume(authState)
                }
            })
    }

    private fun handleAuthorizationException(exception: AuthorizationException): Nothing {
        Timber.w(exception, "Processing an Authorization Exception")

        // Only network and server errors count as temporary. Every other code, including unknown
        // ones, is persistent.
        throw when (exception.code) {
            AuthorizationException.GeneralErrors.NETWORK_ERROR.code -> TemporaryAccessTokenException()
            AuthorizationException.GeneralErrors.SERVER_ERROR.code -> TemporaryAccessTokenException()
            AuthorizationException.TokenRequestErrors.INVALID_GRANT.code -> PersistentAccessTokenException()
            AuthorizationException.TokenRequestErrors.UNAUTHORIZED_CLIENT.code -> PersistentAccessTokenException()
            AuthorizationException.TokenRequestErrors.CLIENT_ERROR.code -> PersistentAccessTokenException()
            else -> PersistentAccessTokenException()
        }
    }

    private fun serverIsReachable(auth: Auth): Boolean {
        try {
            // Building the config serves as a reachability probe. Any exception counts as
            // unreachable.
            configFactory.createAuthorizationConfig(auth.server)
        } catch (e: Exception) {
            Timber.w("Server ${auth.server} was not reachable before trying token refresh: ${e.message}")
            return false
        }
        return true
    }

    /**
     * This request mirrors the default behavior of AppAuth.
     * ```
     * AuthState.performActionWithFreshTokens
     * ```
     * Unfortunately, the [TokenRequest] generated there is not available from the AuthState.
     * Therefore, it is replicated here.
     */
    fun createRefreshAccessTokenRequest(
        server: String,
        refreshToken: String,
        scopes: Set<String> = emptySet()
    ): TokenRequest {
        val config = configFactory.createAuthorizationConfig(server)
        return TokenRequest.Builder(config, "YOUR_CLIENT_ID")
            .setGrantType(GrantTypeValues.REFRESH_TOKEN)
            .setScopes(scopes)
            .setRefreshToken(refreshToken)
            .build()
    }

    suspend fun getFreshAccessToken(auth: Auth, forceRefresh: Boolean = false): String {
        // Warn when used in main-thread, it should be executed in a background thread because network access is involved
        if (Looper.myLooper() == Looper.getMainLooper())
            // This only logs; the call still runs on the main thread.
            Timber.e("Please use Dispatchers.IO when calling getFreshAccessToken!")

        val authState = getFreshAuthState(auth, forceRefresh)
        // If the access token is null, there is a serious problem that cannot be resolved.
        return authState.accessToken ?: throw PersistentAccessTokenException()
    }

    /**
     * Only the two token exceptions become failures. Cancellation and any other exception still
     * propagate.
     */
    suspend fun getFreshAccessTokenResult(auth: Auth, forceRefresh: Boolean = false): Result<String> = try {
        Result.success(getFreshAccessToken(auth, forceRefresh))
    } catch (e: TemporaryAccessTokenException) {
        Result.failure(e)
    } catch (e: PersistentAccessTokenException) {
        Result.failure(e)
    }

}
