/*
 * Turns authentication failures into an exception that carries only a string resource id, so
 * callers can show a localized message, and the companion factories choose which message applies.
 */
package eu.calbelia.webapp.appauth

import androidx.annotation.StringRes
import eu.calbelia.webapp.R
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationException.AuthorizationRequestErrors
import net.openid.appauth.AuthorizationException.GeneralErrors

class AppAuthException(@StringRes val stringResourceId: Int) : Exception() {

    companion object {
        /**
         * Maps the AppAuth error code to a message: access denied and ID token validation each get
         * their own string, and any other code falls back to the unexpected-error string, so the
         * original exception is not kept.
         */
        fun createFromAuthorizationException(e: AuthorizationException): AppAuthException {
            return AppAuthException(
                when (e.code) {
                    AuthorizationRequestErrors.ACCESS_DENIED.code -> R.string.appauth_error_access_denied
                    GeneralErrors.ID_TOKEN_VALIDATION_ERROR.code -> R.string.appauth_error_invalid_token
                    else -> R.string.appauth_error_unexpected
                }
            )
        }

        fun createServiceConfigError(): AppAuthException {
            return AppAuthException(R.string.appauth_error_service_config)
        }

        fun createUsernameExtractionError(): AppAuthException {
            return AppAuthException(R.string.appauth_error_extracting_username)
        }

        fun genericError(): AppAuthException {
            return AppAuthException(R.string.appauth_error_unexpected)
        }
    }
}
