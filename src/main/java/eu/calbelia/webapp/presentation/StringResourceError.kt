/*
 * Maps errors to the string resource ids of their messages. Throwable.toStringRes hands ApiError
 * on to ApiError.toStringRes, matches a few other exception types directly, and gives a generic
 * unknown-error string for anything else.
 */
@file:JvmName("StringResourceErrorKt")

package eu.calbelia.webapp.presentation

import android.view.InflateException
import androidx.annotation.StringRes
import eu.calbelia.webapp.R
import eu.calbelia.webapp.data.ApiError
import eu.calbelia.webapp.presentation.login.NotAnCalbeLiaError
import java.net.SocketTimeoutException

/**
 * Branches are checked in order, so an error that matches none of them, such as an
 * IllegalStateException, gets R.string.error_unknown. A SocketTimeoutException shares its timeout
 * string with ApiError.ConnectionTimeout.
 */
@StringRes
fun Throwable.toStringRes(): Int = when (this) {
    is ApiError -> toStringRes()
    is NotAnCalbeLiaError -> R.string.error_server_not_calbelia
    is SocketTimeoutException -> R.string.error_calbelia_connection_timeout
    is InflateException -> R.string.error_inflate
    else -> R.string.error_unknown
}

/**
 * Each ApiError subtype needs its own branch here, so a new subtype fails to compile until it
 * has one.
 */
@StringRes
fun ApiError.toStringRes(): Int = when (this) {
    is ApiError.PageNotFound -> R.string.error_page_not_found
    is ApiError.HostNotFound -> R.string.error_calbelia_not_found
    is ApiError.ConnectionFailed -> R.string.error_connection
    is ApiError.ConnectionTimeout -> R.string.error_calbelia_connection_timeout
    is ApiError.InvalidResponse -> R.string.error_bad_response
    is ApiError.AuthenticationFailure -> R.string.error_authentication
    is ApiError.EmptyBody -> R.string.error_empty_reply
    is ApiError.Unauthorized -> R.string.error_preliminary_password
    is ApiError.UnexpectedApiError -> R.string.error_unexpected
}
