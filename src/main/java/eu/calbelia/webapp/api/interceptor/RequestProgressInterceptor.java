/*
 * Wraps an outgoing request body in ProgressRequestBody when the request carries a
 * FileProgressListeners tag holding a request listener, so upload progress can be reported; every
 * other request passes through unchanged.
 */
package eu.calbelia.webapp.api.interceptor;

import androidx.annotation.NonNull;

import eu.calbelia.webapp.api.ProgressListenerInterface;
import eu.calbelia.webapp.api.network.FileProgressListeners;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Interceptor.Chain;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class RequestProgressInterceptor implements Interceptor {
    @NonNull
    public Response intercept(final Chain chain) throws IOException {
        final Request request = chain.request();

        final FileProgressListeners listeners = request.tag(FileProgressListeners.class);
        final ProgressListenerInterface listener = (listeners != null) ? listeners.getRequest() : null;
        final RequestBody requestBody = request.body();

        // Bodiless requests such as GET, untagged requests and tags without a request listener all
        // take this branch.
        if (requestBody == null || listener == null) {
            return chain.proceed(request);
        } else {
            final Request.Builder builder = request.newBuilder();
            // method() keeps the original verb and swaps only the body.
            builder.method(request.method(), new ProgressRequestBody(requestBody, listener));

            return chain.proceed(builder.build());
        }
    }
}
