package eu.calbelia.webapp.appauth

import eu.calbelia.webapp.data.AccountManager
import eu.calbelia.webapp.data.Auth

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

import timber.log.Timber

/**
 * Revokes the refresh token of an account at the server's OpenID provider (RFC 7009), so the
 * session ends on the server too when the account is logged out or deleted.
 */
class TokenRevocationHandler(
    private val accountManager: AccountManager,
    private val configFactory: AuthorizationServiceConfigurationFactory,
    private val client: OkHttpClient,
) {

    /**
     * SupervisorJob keeps the scope alive when one revocation fails. Requests run on IO threads.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * The refresh token is read from the stored auth state right away, so callers may deactivate
     * or delete the account as soon as this returns. The request itself runs in the background;
     * failures are logged and never thrown.
     */
    fun revokeToken(auth: Auth): Job {
        val refreshToken = accountManager.getAuthState(auth).refreshToken
        return scope.launch {
            if (refreshToken == null) {
                Timber.w("No refresh token to revoke for $auth")
                return@launch
            }
            try {
                revoke(auth, refreshToken)
            } catch (e: Exception) {
                Timber.e(e, "Token revocation failed for $auth")
            }
        }
    }

    private fun revoke(auth: Auth, refreshToken: String) {
        // The revocation endpoint comes from the same discovery document the login uses.
        val configuration = configFactory.createAuthorizationConfig(auth.server)
        val revocationEndpoint = configuration.discoveryDoc?.docJson
            ?.optString(REVOCATION_ENDPOINT)
            ?.takeIf { it.isNotEmpty() }
        if (revocationEndpoint == null) {
            Timber.w("Server ${auth.server} names no revocation endpoint, token of $auth not revoked")
            return
        }

        val body = FormBody.Builder()
            .add("token", refreshToken)
            .add("token_type_hint", "refresh_token")
            .add("client_id", "YOUR_CLIENT_ID")
            .build()
        val request = Request.Builder()
            .url(revocationEndpoint)
            .post(body)
            .build()
        client.newCall(request).execute().use { response ->
            // The server answers 200 for a revoked token and for one it does not know.
            if (response.isSuccessful) {
                Timber.d("Revoked refresh token of $auth")
            } else {
                Timber.w("Token revocation for $auth returned unexpected result: $response")
            }
        }
    }

    private companion object {
        const val REVOCATION_ENDPOINT = "revocation_endpoint"
    }
}
