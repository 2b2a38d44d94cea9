/*
 * Runs a login screen: it checks the server address the user typed, resolves it to a server name
 * through ServerNameRequester, and launches an authorization intent built from that name. It then
 * passes the activity result to AuthorizationResponseHandler, which reports back through the
 * AppAuthListener callbacks. On success it stores the account and navigates on. All screen state
 * is one LoginState in a MutableStateFlow, changed by copy, and the resolved server is also
 * written to SavedStateHandle so a recreated view model starts with it. Failures at any step
 * become an error dialog, and setting a dialog also clears the progress flag.
 */
package eu.calbelia.webapp.presentation.login

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Patterns
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes
import androidx.compose.ui.focus.FocusState
import androidx.core.net.toUri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.calbelia.webapp.R
import eu.calbelia.webapp.appauth.AppAuthException
import eu.calbelia.webapp.appauth.AppAuthListener
import eu.calbelia.webapp.appauth.AuthorizationRequestIntentFactory
import eu.calbelia.webapp.appauth.AuthorizationResponseHandler
import eu.calbelia.webapp.data.AccountManager
import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.server.ServerNameRequestException
import eu.calbelia.webapp.server.ServerNameRequester
import eu.calbelia.webapp.util.TextResource
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.Date
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService
import timber.log.Timber

/**
 * The service, launcher and navigation callback are vars so that attach can swap them for a new
 * activity's after a configuration change.
 */
class LoginViewModel(
    private var authorizationService: AuthorizationService,
    private var authorizationLauncher: ActivityResultLauncher<Intent>,
    private val accountManager: AccountManager,
    private var navigateToCalbeLiaActivity: (auth: Auth) -> Unit,
    private val savedStateHandle: SavedStateHandle,
    private val serverNameRequester: ServerNameRequester,
    private val authorizationRequestIntentFactory: AuthorizationRequestIntentFactory,
    private val authorizationResponseHandler: AuthorizationResponseHandler,
) : ViewModel(), AppAuthListener {

    /**
     * Read once at construction; with no saved entry the screen starts with an empty address.
     */
    private val serverSaved: String =
        savedStateHandle.get<String>(SERVER_LOGGING_IN_KEY) ?: ""

    private val _uiState = MutableStateFlow(LoginState(serverSaved))
    val uiState: StateFlow<LoginState> = _uiState.asStateFlow()

    /**
     * Checks run in order (empty host, then bad domain) and stop at the first failure. The network
     * work runs on the IO dispatcher, and the progress flag stays set until a dialog or a
     * cancelled result clears it.
     */
    private fun login() {
        setServerInputError(null)

        val serverInput = uiState.value.serverAddress.parseServerInput()
        val serverHostname = serverInput.host.orEmpty()
        val userLoggingIn = uiState.value.userLoggingIn

        if (serverHostname.isEmpty()) {
            setServerInputError(R.string.error_field_required)
            return
        }

        if (!serverHostname.isValidDomain()) {
            setServerInputError(R.string.error_domain_invalid)
            return
        }

        updateShowProgress(true)

        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The resolved name replaces the typed text and the saved state, so later steps
                // use the server's own name rather than the raw input.
                val serverName = serverNameRequester.requestServerName(serverHostname)

                updateServer(serverName)

                val intent = authorizationRequestIntentFactory.getAuthorizationRequestIntent(
                    service = authorizationService,
                    instanceUrl = serverName,
                    loginHint = serverInput.userInfo.orEmpty().ifEmpty { userLoggingIn }
                )

                authorizationLauncher.launch(intent)

            } catch (e: UnknownHostException) {
                Timber.e(e)
                setDialogState(LoginState.Dialog.Error(R.string.appauth_error_host))
            } catch (e: ConnectException) {
                Timber.e(e)
                setDialogState(LoginState.Dialog.Error(R.string.appauth_error_networking))
            } catch (e: AppAuthException) {
                Timber.e(e)
                setDialogState(LoginState.Dialog.Error(e.stringResourceId))
            } catch (e: ServerNameRequestException) {
                Timber.e(e)
                setDialogState(LoginState.Dialog.Error(R.string.appauth_error_service_config))
            } catch (e: SSLHandshakeException) {
                Timber.e(e)
                setDialogState(LoginState.Dialog.Error(R.string.appauth_error_ssl))
            } catch (e: Exception) {
                Timber.e(e)
                setDialogState(LoginState.Dialog.Error(R.string.appauth_error_unexpected))
            }
        }

        return
    }

    /**
     * Leading and trailing whitespace is removed before parsing, so " example.org " still yields
     * host "example.org".
     */
    private fun String.parseServerInput(): Uri {
        val trimmedUri = this.trim() // Trim surrounding whitespace.

        val uri = Uri.parse(trimmedUri)

        // If no scheme or host was found, fall back to https
        if (uri.scheme.isNullOrEmpty() || uri.host.isNullOrEmpty()) {
            // The whole trimmed string is kept behind the prefix, so any user info, port or path
            // survives the fallback.
            return "https://$trimmedUri".toUri()
        }

        return uri
    }

    private fun String.isValidDomain(): Boolean = Patterns.DOMAIN_NAME.matcher(this).matches()

    /**
     * Passing null clears the error, but the field is still marked focused.
     */
    private fun setServerInputError(@StringRes errorResId: Int?) {
        _uiState.update{ currentState ->
            currentState.copy(
                serverTextFieldState = currentState.serverTextFieldState.copy(
                    isFocused = true,
                    errorMessage = errorResId?.let { TextResource.Resource(it) }
                )
            )
        }
    }

    private fun updateServer(server: String) {
        _uiState.update{ currentState ->
            currentState.copy(
                serverTextFieldState = currentState.serverTextFieldState.copy(value = server),
            )
        }
        // The key here is the same one read at construction, so after process recreation the field
        // is restored with the resolved name.
        savedStateHandle[SERVER_LOGGING_IN_KEY] = server
    }

    /**
     * Points a view model kept over a configuration change at the new activity's service, launcher
     * and callback; the previous activity's are released with it.
     */
    fun attach(service: AuthorizationService, launcher: ActivityResultLauncher<Intent>, navigate: (auth: Auth) -> Unit) {
        authorizationService = service
        authorizationLauncher = launcher
        navigateToCalbeLiaActivity = navigate
    }

    fun handleAction(action: LoginAction) {
        when (action) {
            is LoginAction.Login -> login()
            is LoginAction.UpdateServer -> updateServer(action.input)
            is LoginAction.SetDialogState -> setDialogState(action.dialogState)
            is LoginAction.UpdateFocusState -> setFocusChanged(action.focusState)
        }
    }

    /**
     * With RESULT_OK but no data, or with an unknown result code, nothing clears the progress
     * flag. Only a cancel does.
     */
    fun handleAuthorizationActivityResult(result: ActivityResult) {
        val data = result.data

        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // This view model is passed as the listener, so the outcome arrives in
                // onAuthorizationResponseError, onTokenExchangeError or onTokenExchangeSuccess.
                data?.let { authorizationResponseHandler.handle(authorizationService, it, this) }
            }

            Activity.RESULT_CANCELED -> {
                updateShowProgress(false)
            }

            else -> {
                Timber.w("unknown resultCode: ${result.resultCode} data: ${data?.dataString}")
            }
        }
    }

    /**
     * Only the first matching branch runs. When "invalidLogin" is present, EXTRA_SERVER is handled
     * inside that branch, and a missing server sets the field to an empty string.
     */
    fun handleIntent(intent: Intent) {
        when {
            // the token for the selected account has been deleted
            intent.hasExtra("invalidLogin") -> {
                setDialogState(LoginState.Dialog.Error(R.string.error_token_deleted))
                updateServer(intent.getStringExtra("EXTRA_SERVER") ?: "")
                setUserLoggingIn(intent.getStringExtra("EXTRA_ACCOUNT"))
            }

            // an error message was passed in
            intent.hasExtra("error") -> {
                // The passed text is shown as is; a null string extra falls back to the generic
                // login error resource.
                setDialogState(
                    LoginState.Dialog.Error(intent.getStringExtra("error")?.let { TextResource.Raw(it) }
                        ?: TextResource.Resource(R.string.error_login)
                    )
                )
            }

            // we were passed a server address to pre-fill
            intent.hasExtra("EXTRA_SERVER") -> {
                val server = intent.getStringExtra("EXTRA_SERVER") ?: ""
                updateServer(server)
            }
        }
    }

    /**
     * The exception carries its own string resource, so the dialog shows that message unchanged.
     */
    override fun onAuthorizationResponseError(e: AppAuthException) {
        setDialogState(LoginState.Dialog.Error(e.stringResourceId))
    }

    override fun onTokenExchangeError(e: AppAuthException) {
        setDialogState(LoginState.Dialog.Error(e.stringResourceId))
    }

    /**
     * The account is keyed by the returned username and the current server address, which login
     * set to the resolved server name.
     */
    override fun onTokenExchangeSuccess(authState: AuthState, username: String) {
        val serverAddress = uiState.value.serverAddress

        // An empty address means there is no server to tie the account to, so the flow stops with
        // the generic error instead of creating an account.
        if (serverAddress.isEmpty()) {
            Timber.e("serverLoggingIn was null when onTokenExchangeSuccess was called")
            setDialogState(LoginState.Dialog.Error(R.string.appauth_error_unexpected))
            return
        }

        val auth = accountManager.findOrCreate(username = username, server = serverAddress)

        // runBlocking holds the calling thread until both the auth state and the last-used date
        // are written, so navigation never runs before the account is stored.
        runBlocking(Dispatchers.IO) {
            accountManager.store(auth = auth, authState = authState)
            accountManager.updateLastUsedDate(auth = auth, lastUsed = Date())
        }

        navigateToCalbeLiaActivity(auth)
    }

    /**
     * A null dialog hides any dialog and still turns off progress.
     */
    fun setDialogState(dialog: LoginState.Dialog?) {
        // Hide the progress indicator whenever the dialog changes
        updateShowProgress(false)

        _uiState.update { currentState ->
            currentState.copy(dialogState = dialog)
        }
    }

    /**
     * Only the focus flag changes; any error message on the field is kept.
     */
    fun setFocusChanged(state: FocusState) {
        _uiState.update { currentState ->
            currentState.copy(
                serverTextFieldState = currentState.serverTextFieldState.copy(
                    isFocused = state.isFocused
                )
            )
        }
    }

    /**
     * Null clears the remembered user, and the login hint then comes only from the address.
     */
    fun setUserLoggingIn(userLoggingIn: String?) {
        _uiState.update { currentState ->
            currentState.copy(userLoggingIn = userLoggingIn)
        }
    }

    /**
     * Called by login with true, and with false from setDialogState and on a cancelled
     * authorization.
     */
    fun updateShowProgress(showProgress: Boolean) {
        _uiState.update { currentState ->
            currentState.copy(isLoading = showProgress)
        }
    }

    /**
     * Key under which updateServer stores the resolved server in SavedStateHandle and from which
     * the constructor reads it back.
     */
    companion object {
        const val SERVER_LOGGING_IN_KEY = "serverLoggingIn"
    }
}
