/*
 * Keeps the portal's session authorised by turning account, token and bearer-error handling into
 * CalbeLiaAuthEvents sent over a channel. setup must run first: it stores the resolved account,
 * and every later handler returns at once while that account is null. Bearer errors take one of
 * three paths: a forced token refresh, a scope reduction, or a browser authentication. The browser
 * path saves the page in pendingUrl, emits LaunchAuthRequest, and finishes through
 * onAuthorizationResult and the listener, which reloads that page. The portal should call
 * startTokenCheck and cancelTokenCheck as it enters and leaves the foreground; onCleared stops the
 * check in any case.
 */
package eu.calbelia.webapp.presentation.calbelia.auth

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import eu.calbelia.webapp.appauth.AccessTokenProvider
import eu.calbelia.webapp.appauth.AppAuthException
import eu.calbelia.webapp.appauth.AppAuthHttpErrorHandler
import eu.calbelia.webapp.appauth.AppAuthListener
import eu.calbelia.webapp.appauth.AuthorizationRequestIntentFactory
import eu.calbelia.webapp.appauth.AuthorizationResponseHandler
import eu.calbelia.webapp.appauth.ForegroundAccessTokenRefresher
import eu.calbelia.webapp.appauth.PersistentAccessTokenException
import eu.calbelia.webapp.data.AccountManager
import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.presentation.calbelia.ResolveAccountIntentUseCase

import java.net.ConnectException
import java.net.UnknownHostException
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService

import timber.log.Timber

/**
 * Keeps the portal's session authorised: resolves the account of the portal's intent and its
 * access token, keeps the token fresh while the portal is in the foreground, and answers the
 * portal's bearer errors by refreshing the token, reducing the scopes or authenticating again in
 * the browser. The outcomes reach the portal as [CalbeLiaAuthEvent]s.
 */
class AuthViewModel(
    private val accountManager: AccountManager,
    private val accessTokenProvider: AccessTokenProvider,
    private val resolveAccountIntentUseCase: ResolveAccountIntentUseCase,
    private val reduceScopesUseCase: ReduceScopesUseCase,
    private val authorizationService: AuthorizationService,
    private val authorizationRequestIntentFactory: AuthorizationRequestIntentFactory,
    private val authorizationResponseHandler: AuthorizationResponseHandler,
) : ViewModel(), AppAuthHttpErrorHandler {

    /**
     * Only setup changes this state, setting isAuthenticated to true; nothing here sets it back.
     */
    private val _uiState = MutableStateFlow(AuthUiState())
    val uiState: StateFlow<AuthUiState> = _uiState.asStateFlow()

    /**
     * The buffer keeps events sent before the portal collects; each event reaches one collector.
     */
    private val _events = Channel<CalbeLiaAuthEvent>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each event to just one collector, so two collectors would split the
     * events between them.
     */
    val events: Flow<CalbeLiaAuthEvent> = _events.receiveAsFlow()

    /**
     * The account of the portal, once resolved.
     */
    var account: Auth? = null
        /**
         * Written only by setup; the token check, the listener and the error handlers all read it
         * and do nothing while it is null.
         */
        private set

    /**
     * The page that asked for the authentication in the browser; it is loaded again afterwards.
     */
    private var pendingUrl: Uri? = null

    /**
     * It runs in viewModelScope, so its work ends with the view model. Tokens it finds are sent
     * with shouldReload = false, so the page keeps running with the new token and is not reloaded.
     */
    private val tokenRefresher = ForegroundAccessTokenRefresher(
        accessTokenProvider,
        viewModelScope,
        onNewAccessToken = { token, auth -> send(CalbeLiaAuthEvent.Authenticated(auth, token, shouldReload = false)) },
        onLogout = { send(CalbeLiaAuthEvent.UnexpectedLogout) },
    )

    private fun send(event: CalbeLiaAuthEvent) {
        // trySend never suspends. If the buffer (64 events by default) is full, the event is
        // dropped and the result is ignored.
        _events.trySend(event)
    }

    /**
     * Resolves the account of the portal's intent and a fresh access token for it. While the
     * server cannot be reached, the stored token is used, so the portal opens and loads once the
     * network is back.
     */
    fun setup(intent: Intent, savedInstanceState: Bundle?) {
        // The account held now, null on the first call, is handed to the resolver with the intent.
        viewModelScope.launch {
            val result = resolveAccountIntentUseCase.execute(intent, account)
            // Any non-success result ends here with AuthFailed, and the account held before stays
            // as it was.
            if (result !is ResolveAccountIntentUseCase.Result.Success) {
                Timber.w("No account for the portal: $result")
                send(CalbeLiaAuthEvent.AuthFailed)
                return@launch
            }
            val account = result.account
            // The account is stored before the token is fetched, so the handlers can act on it
            // even if this attempt ends in a logout.
            this@AuthViewModel.account = account

            // There are three outcomes. A fresh token is used as is.
            // PersistentAccessTokenException gives null, which leads to a logout. Any other
            // failure falls back to the stored token, which can itself be null and then also leads
            // to a logout.
            val token = withContext(Dispatchers.IO) {
                accessTokenProvider.getFreshAccessTokenResult(account)
                    .getOrElse { e ->
                        if (e is PersistentAccessTokenException) {
                            null
                        } else {
                            Timber.w(e, "No fresh access token for $account, using the stored one")
                            accountManager.getAuthState(account).accessToken
                        }
                    }
            }
            if (token == null) {
                send(CalbeLiaAuthEvent.UnexpectedLogout)
                return@launch
            }
            // The state changes before SetupSuccess is sent, so a collector handling the event
            // already sees isAuthenticated as true.
            _uiState.update { it.copy(isAuthenticated = true) }
            send(CalbeLiaAuthEvent.SetupSuccess(intent, account, token, savedInstanceState))
        }
    }

    /**
     * Checks for a new access token every five minutes while the portal is in the foreground.
     */
    fun startTokenCheck() {
        // Does nothing until setup has resolved an account.
        account?.let { tokenRefresher.startTokenCheck(it) }
    }

    fun cancelTokenCheck() {
        tokenRefresher.cancelTokenCheck()
    }

    /**
     * The result of the browser authentication started by [CalbeLiaAuthEvent.LaunchAuthRequest].
     */
    fun onAuthorizationResult(resultCode: Int, data: Intent?) {
        // A cancelled result or missing data ends with AuthCanceled, without calling the response
        // handler.
        if (resultCode == Activity.RESULT_CANCELED || data == null) {
            send(CalbeLiaAuthEvent.AuthCanceled)
            return
        }
        // The outcome comes back through authorizationListener's callbacks.
        authorizationResponseHandler.handle(authorizationService, data, authorizationListener)
    }

    /**
     * Both error callbacks map to AuthError.AppAuth with the exception's string resource. A
     * successful exchange stores the new state and then decides between reloading the saved page
     * and reporting a plain authentication.
     */
    private val authorizationListener = object : AppAuthListener {
        override fun onAuthorizationResponseError(appAuthException: AppAuthException) {
            send(CalbeLiaAuthEvent.Error(AuthError.AppAuth(appAuthException.stringResourceId)))
        }

        override fun onTokenExchangeError(appAuthException: AppAuthException) {
            send(CalbeLiaAuthEvent.Error(AuthError.AppAuth(appAuthException.stringResourceId)))
        }

        override fun onTokenExchangeSuccess(authState: AuthState, username: String) {
            // If no account has been resolved, the exchange result is dropped without an event.
            val account = account ?: return
            // Only the portal's own user may continue its session.
            if (username != account.account) {
                Timber.w("Authenticated as $username instead of ${account.account}")
                send(CalbeLiaAuthEvent.Error(AuthError.AccessDenied))
                return
            }
            // The auth state and the last-used date are written on IO before any event is sent, so
            // the portal already sees the stored state when it reacts.
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    accountManager.store(account, authState)
                    accountManager.updateLastUsedDate(account, Date())
                }
                val token = authState.accessToken
                // The page is read and cleared in one step, so a later authentication cannot
                // reload it again. Token and page give Reauthenticated for that page; a token
                // alone gives Authenticated with its default reload flag; no token gives
                // AuthFailed.
                val url = pendingUrl
                pendingUrl = null
                if (token != null && url != null) {
                    send(CalbeLiaAuthEvent.Reauthenticated(token, url))
                } else if (token != null) {
                    send(CalbeLiaAuthEvent.Authenticated(account, token))
                } else {
                    send(CalbeLiaAuthEvent.AuthFailed)
                }
            }
        }
    }

    /**
     * Builds the browser authentication for the account, asking for more scopes or another
     * authentication level, and hands it to the portal to launch.
     */
    private fun reauthenticate(url: Uri, scopes: Set<String>, sessionStartCode: String?, acrValues: String?) {
        // With no account, nothing happens and pendingUrl keeps its previous value.
        val account = account ?: return
        // A second call before the first authentication finishes overwrites the saved page, so
        // only the last page is reloaded.
        pendingUrl = url
        viewModelScope.launch {
            try {
                val intent = withContext(Dispatchers.IO) {
                    authorizationRequestIntentFactory.getAuthorizationRequestIntent(
                        authorizationService,
                        account.server,
                        account.account,
                        scopes,
                        sessionStartCode,
                        acrValues,
                    )
                }
                // A null intent from the factory is reported as Unexpected.
                if (intent != null) {
                    send(CalbeLiaAuthEvent.LaunchAuthRequest(intent))
                } else {
                    send(CalbeLiaAuthEvent.Error(AuthError.Unexpected))
                }
            } catch (e: Exception) {
                Timber.e(e, "Could not start the authentication")
                // For example, an UnknownHostException while building the request shows
                // InvalidHost, and a ConnectException shows Networking.
                send(CalbeLiaAuthEvent.Error(e.toAuthError()))
            }
        }
    }

    /**
     * Any exception not listed, including other IOExceptions, maps to Unexpected.
     */
    private fun Exception.toAuthError(): AuthError = when (this) {
        is UnknownHostException -> AuthError.InvalidHost
        is ConnectException -> AuthError.Networking
        is AppAuthException -> AuthError.AppAuth(stringResourceId)
        else -> AuthError.Unexpected
    }

    override fun onInsufficientScope(url: Uri, scopes: Set<String>, sessionStartCode: String?, acrValues: String?) {
        Timber.i("Insufficient scope on $url, authenticating for $scopes")
        // The scopes the page asked for go to the browser request unchanged.
        reauthenticate(url, scopes, sessionStartCode, acrValues)
    }

    override fun onInsufficientUserAuthentication(url: Uri, sessionStartCode: String?, acrValues: String?) {
        Timber.i("Insufficient user authentication on $url")
        // An empty scope set is passed, so only the session start code and acr values shape the
        // new request.
        reauthenticate(url, emptySet(), sessionStartCode, acrValues)
    }

    override fun onInternalServerError(url: Uri, errorDescription: String?) {
        Timber.e("Internal server error on $url: $errorDescription")
        // Only an error is shown; the page is neither reloaded nor authenticated again.
        send(CalbeLiaAuthEvent.Error(AuthError.Unexpected))
    }

    override fun onInvalidAccessToken(url: Uri) {
        val account = account ?: return
        Timber.i("Invalid access token on $url, refreshing it")
        viewModelScope.launch {
            // If the forced refresh succeeds, the failing page is reloaded with the new token.
            // PersistentAccessTokenException logs the user out, and any other failure shows a
            // networking error.
            withContext(Dispatchers.IO) { accessTokenProvider.getFreshAccessTokenResult(account, forceRefresh = true) }
                .onSuccess { token -> send(CalbeLiaAuthEvent.Reauthenticated(token, url)) }
                .onFailure { e ->
                    if (e is PersistentAccessTokenException) {
                        send(CalbeLiaAuthEvent.UnexpectedLogout)
                    } else {
                        send(CalbeLiaAuthEvent.Error(AuthError.Networking))
                    }
                }
        }
    }

    override fun onInvalidRequest(url: Uri) {
        Timber.e("Invalid request on $url")
        // Handled like a server error: it is logged and Unexpected is shown, with no retry.
        send(CalbeLiaAuthEvent.Error(AuthError.Unexpected))
    }

    /**
     * The session holds scopes the page refuses: they are dropped with a token refresh. When the
     * refresh request fails, the page is loaded again, which repeats this until the use case gives
     * up.
     */
    override fun onTooMuchScope(url: Uri, scopes: Set<String>) {
        val account = account ?: return
        Timber.i("Too much scope on $url, removing $scopes")
        viewModelScope.launch {
            reduceScopesUseCase.execute(account, scopes)
                .onSuccess { token -> send(CalbeLiaAuthEvent.Reauthenticated(token, url)) }
                .onFailure { e ->
                    Timber.e(e, "Could not reduce the scopes")
                    // The stored token is used only when the exception says a reload is allowed.
                    // That token then reloads the page with shouldReload = true; in every other
                    // case, AuthFailed is sent.
                    val token = if (e is ReduceScopesException && e.canReload) {
                        withContext(Dispatchers.IO) { accountManager.getAuthState(account).accessToken }
                    } else {
                        null
                    }
                    if (token != null) {
                        send(CalbeLiaAuthEvent.Authenticated(account, token, shouldReload = true))
                    } else {
                        send(CalbeLiaAuthEvent.AuthFailed)
                    }
                }
        }
    }

    override fun onTooMuchScopeWithAcrChange(url: Uri, scopes: Set<String>, sessionStartCode: String?, acrValues: String?) {
        Timber.i("Too much scope on $url with another authentication level, authenticating again")
        // An empty scope set is passed, so the scopes this callback receives do not go into the
        // browser request.
        reauthenticate(url, emptySet(), sessionStartCode, acrValues)
    }

    override fun onCleared() {
        // The token check is stopped before super.onCleared, which cancels viewModelScope.
        tokenRefresher.cancelTokenCheck()
        super.onCleared()
    }
}
