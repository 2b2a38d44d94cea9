/*
 * OkHttp interceptor that checks each response for signs that the session has ended and, if it
 * finds one, fires the injected logout notifier.
 */
package eu.calbelia.webapp.session;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

/**
 * Interceptor that checks whether a logout is required.
 */
public final class LogoutInterceptor implements Interceptor {
    public static final int $stable = 8;
    private final LogoutNotifierInterface logoutNotifier;

    public LogoutInterceptor(LogoutNotifierInterface logoutNotifier) {
        super();
        this.logoutNotifier = logoutNotifier;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // The response is returned unchanged either way, so callers still see the redirect or the
        // 401/403; the notifier fires once for every matching response.
        Response response = chain.proceed(chain.request());
        if (LogoutInterceptorKt.isRedirectToLoginPage(response) || LogoutInterceptorKt.isNotAuthorizedWithoutRedirect(
                response)) {
            this.logoutNotifier.notifyLogout();
        }

        return response;
    }
}
