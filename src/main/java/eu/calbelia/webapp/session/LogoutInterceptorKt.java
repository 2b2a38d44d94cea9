/*
 * Predicates LogoutInterceptor uses to decide whether a response means the session was lost.
 */
package eu.calbelia.webapp.session;

import java.net.HttpURLConnection;

import kotlin.text.StringsKt;

import okhttp3.Response;

public abstract class LogoutInterceptorKt {
    /**
     * Redirects are excluded because isRedirectToLoginPage judges them; only a direct 401 or 403
     * counts here.
     */
    static final boolean isNotAuthorizedWithoutRedirect(Response response) {
        return !response.isRedirect() && (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED || response.code() == HttpURLConnection.HTTP_FORBIDDEN);
    }

    static final boolean isRedirectToLoginPage(Response response) {
        if (response.isRedirect()) {
            String location = response.header("location");
            // Case-sensitive substring match anywhere in the Location header, so both relative and
            // absolute login URLs are caught.
            return location != null && StringsKt.contains(location, "/calbelia/app/login", false);
        }
        return false;
    }
}
