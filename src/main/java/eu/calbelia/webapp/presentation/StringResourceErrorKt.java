/*
 * Maps a failure to the id of the string resource that describes it to the user. The Throwable
 * overload tests a few concrete types in turn and hands any ApiError to the second overload, which
 * picks one message per ApiError subtype. Anything else falls back to the generic unknown-error
 * text.
 */
package eu.calbelia.webapp.presentation;

import android.view.InflateException;

import com.google.android.datatransport.runtime.TransportImpl$$ExternalSyntheticLambda0;

import eu.calbelia.webapp.R$string;
import eu.calbelia.webapp.data.ApiError;
import eu.calbelia.webapp.presentation.login.NotAnCalbeLiaError;

import java.net.SocketTimeoutException;

public abstract class StringResourceErrorKt {
    /**
     * ApiError is tested first, so every API failure gets its specific message. A plain
     * SocketTimeoutException and an ApiError.ConnectionTimeout resolve to the same timeout string.
     */
    public static final int toStringRes(Throwable th) {
        // Dereferencing the argument makes a null Throwable fail at once with a
        // NullPointerException instead of being reported as an unknown error.
        th.getClass();
        if (th instanceof ApiError) {
            return toStringRes((ApiError) th);
        }
        if (th instanceof NotAnCalbeLiaError) {
            return R$string.error_server_not_calbelia;
        }
        if (th instanceof SocketTimeoutException) {
            return R$string.error_calbelia_connection_timeout;
        }
        return th instanceof InflateException
                ? R$string.error_inflate
                : R$string.error_unknown;
    }

    public static final int toStringRes(ApiError apiError) {
        apiError.getClass();
        if (apiError instanceof ApiError.PageNotFound) {
            return R$string.error_page_not_found;
        }
        if (apiError instanceof ApiError.HostNotFound) {
            return R$string.error_calbelia_not_found;
        }
        if (apiError instanceof ApiError.ConnectionFailed) {
            return R$string.error_connection;
        }
        if (apiError instanceof ApiError.ConnectionTimeout) {
            return R$string.error_calbelia_connection_timeout;
        }
        if (apiError instanceof ApiError.InvalidResponse) {
            return R$string.error_bad_response;
        }
        if (apiError instanceof ApiError.AuthenticationFailure) {
            return R$string.error_authentication;
        }
        if (apiError instanceof ApiError.EmptyBody) {
            return R$string.error_empty_reply;
        }
        if (apiError instanceof ApiError.Unauthorized) {
            // An Unauthorized reply gets the preliminary-password message, which is separate from
            // the message used for AuthenticationFailure.
            return R$string.error_preliminary_password;
        }
        if (apiError instanceof ApiError.UnexpectedApiError) {
            return R$string.error_unexpected;
        }
        // Unreachable for a sealed hierarchy; throws
        TransportImpl$$ExternalSyntheticLambda0.m();
        return 0;
    }
}
