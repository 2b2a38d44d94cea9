/*
 * Stamps every request with a fixed auth-flag header and a fixed User-Agent before passing it down
 * the chain.
 */
package eu.calbelia.webapp.api.interceptor;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Interceptor.Chain;
import okhttp3.Request;
import okhttp3.Request.Builder;
import okhttp3.Response;

public final class RequestHeaderInterceptor implements Interceptor {
    @NonNull
    public Response intercept(final Chain chain) throws IOException {
        final Request request = chain.request();
        final Builder builder = request.newBuilder();
        // header() replaces any earlier value of the same name; if CalbeLiaUserAgentInterceptor
        // runs after this one, the fixed User-Agent becomes the tail of its longer string.
        builder.header("X-CalbeLia-Auth", "true");
        builder.header("User-Agent", "CalbeLia-Android-App");
        final Request authenticatedRequest = builder.build();
        return chain.proceed(authenticatedRequest);
    }
}
