/*
 * Defines the closed set of authentication-flow outcomes as a sealed hierarchy, so a `when` over
 * them can be exhaustive; singleton objects mark outcomes without payload, while data classes
 * carry the account, token or intent each case needs.
 */
package eu.calbelia.webapp.presentation.calbelia.auth

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import eu.calbelia.webapp.data.Auth

sealed class CalbeLiaAuthEvent {
    object AuthFailed : CalbeLiaAuthEvent()

    object AuthCanceled : CalbeLiaAuthEvent()

    data class LaunchAuthRequest(val intent: Intent) : CalbeLiaAuthEvent()

    /**
     * shouldReload defaults to true, so senders that omit it ask for a reload.
     */
    data class Authenticated(
        val account: Auth,
        val token: String,
        val shouldReload: Boolean = true,
    ) : CalbeLiaAuthEvent()

    data class SetupSuccess(
        val intent: Intent,
        val account: Auth,
        val token: String,
        val savedInstanceState: Bundle?,
    ) : CalbeLiaAuthEvent()

    data class Error(val authError: AuthError) : CalbeLiaAuthEvent()

    data class Reauthenticated(
        val token: String,
        val originalUrl: Uri,
    ) : CalbeLiaAuthEvent()

    object UnexpectedLogout : CalbeLiaAuthEvent()
}
