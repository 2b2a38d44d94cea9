/*
 * Defines the authentication failures that can be shown in an error dialog, each supplying its
 * dialog title and message as string resources through DialogError.
 */
package eu.calbelia.webapp.presentation.calbelia.auth

import androidx.annotation.StringRes

import eu.calbelia.webapp.R
import eu.calbelia.webapp.presentation.error.DialogError
import eu.calbelia.webapp.util.TextResource

/**
 * Every case passes the same error_dialog_title, so only the message tells one failure from
 * another.
 */
sealed class AuthError(
    override val title: TextResource,
    override val message: TextResource
) : DialogError {

    data object InvalidHost : AuthError(
        title = TextResource.Resource(R.string.error_dialog_title),
        message = TextResource.Resource(R.string.appauth_error_host)
    )

    data object Networking : AuthError(
        title = TextResource.Resource(R.string.error_dialog_title),
        message = TextResource.Resource(R.string.appauth_error_networking)
    )

    data object AccessDenied : AuthError(
        title = TextResource.Resource(R.string.error_dialog_title),
        message = TextResource.Resource(R.string.appauth_error_access_denied)
    )

    data object Unexpected : AuthError(
        title = TextResource.Resource(R.string.error_dialog_title),
        message = TextResource.Resource(R.string.appauth_error_unexpected)
    )

    /**
     * Unlike the fixed objects, this case takes any string resource as its message, so two
     * instances are equal only when messageRes matches.
     */
    data class AppAuth(
        @StringRes val messageRes: Int
    ) : AuthError(
        title = TextResource.Resource(R.string.error_dialog_title),
        message = TextResource.Resource(messageRes)
    )
}
