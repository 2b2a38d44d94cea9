/*
 * Requests a new access token for an account with a narrower set of scopes, using its refresh
 * token, and saves the returned auth state for that account. execute reads the stored AuthState,
 * removes the unwanted scopes, builds a refresh request and passes it to executeTokenRequest,
 * which turns the callback-based AppAuth call into a suspending one. Both methods share
 * reloadCount, a tally of consecutive failed token requests that makes execute refuse to run once
 * it exceeds five.
 */
package eu.calbelia.webapp.presentation.calbelia.auth

import android.text.TextUtils
import eu.calbelia.webapp.appauth.AccessTokenProvider
import eu.calbelia.webapp.data.AccountManager
import eu.calbelia.webapp.data.Auth
import java.util.Arrays
import java.util.Date
import java.util.LinkedHashSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import timber.log.Timber

class ReduceScopesUseCase(
    private val accountManager: AccountManager,
    private val accessTokenProvider: AccessTokenProvider,
    private val authorizationService: AuthorizationService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Goes up by one on each failed token request and back to 0 on a successful one, or when
     * execute aborts.
     */
    private var reloadCount = 0

    private suspend fun executeTokenRequest(auth: Auth, state: AuthState, request: TokenRequest): Result<String> {
        val tokenResponse = suspendCoroutine { cont ->
            authorizationService.performTokenRequest(request, object : AuthorizationService.TokenResponseCallback {
                override fun onTokenRequestCompleted(tokenResponse: TokenResponse?, ex: AuthorizationException?) {
                    // The state is updated before the error check, so it records either the new
                    // response or the exception.
                    state.update(tokenResponse, ex)

                    if (ex != null) {
                        // Every token error is marked canReload so the caller may retry, and
                        // reloadCount caps those retries.
                        val exception = ReduceScopesException(cause = ex, canReload = true)
                        cont.resume(Result.failure(exception))
                    } else {
                        cont.resume(Result.success(state))
                    }
                }
            })
        }

        val exception = tokenResponse.exceptionOrNull()

        if (exception != null) {
            reloadCount++
            return Result.failure(exception)
        }

        val authState = tokenResponse.getOrThrow()
        reloadCount = 0

        val token = state.accessToken ?: return Result.failure(ReduceScopesException("Access Token empty"))

        // If the account was deactivated while the request ran, nothing is stored and the call
        // fails, even though a token arrived.
        if (!accountManager.isActive(auth)) return Result.failure(ReduceScopesException("Account inactive"))
        accountManager.store(auth, authState)
        accountManager.updateLastUsedDate(auth, Date())

        return Result.success(token)
    }

    suspend fun execute(account: Auth, scopesToRemove: Set<String>): Result<String> = withContext(dispatcher) {
        // Six failures in a row (count 6) make this call fail without a request, and the reset
        // lets the next call try again.
        if (reloadCount > 5) {
            Timber.e("Too much reloads, aborting")
            reloadCount = 0

            return@withContext Result.failure(ReduceScopesException("Reached maximum reloads"))
        }

        val authState = accountManager.getAuthState(account)

        // Space-delimited scope string split into an ordered set
        val scopes: Set<String> = authState.scope?.let {
            LinkedHashSet(Arrays.asList(*TextUtils.split(it, " ")))
        } ?: emptySet()
        // Order is kept, so the stored scopes "openid email profile" minus {"email"} yield "openid
        // profile", and a null scope yields an empty set.
        val scopesToSet = scopes.minus(scopesToRemove)
        val refreshToken = authState.refreshToken ?: return@withContext Result.failure(ReduceScopesException("No refresh token"))

        val request = accessTokenProvider.createRefreshAccessTokenRequest(account.server, refreshToken, scopesToSet)

        // The request has to complete under any circumstance
        val token = withContext(NonCancellable) {
            executeTokenRequest(account, authState, request)
        }

        // A caller cancelled during the request gets a CancellationException here instead of the
        // token, though the new state may already be stored.
        ensureActive()
        return@withContext token
    }
}
