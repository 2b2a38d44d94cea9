/*
 * Lets the request proceed, then, when its FileProgressListeners tag holds a response listener,
 * swaps in a ProgressResponseBody so download progress is reported as the caller reads the body.
 */
package eu.calbelia.webapp.api.interceptor;

import androidx.annotation.NonNull;

import eu.calbelia.webapp.api.ProgressListenerInterface;
import eu.calbelia.webapp.api.network.FileProgressListeners;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Interceptor.Chain;
import okhttp3.Request;
import okhttp3.Response;

public final class ResponseProgressInterceptor implements Interceptor {

    @NonNull
    public Response intercept(final Chain chain) throws IOException {
        final Request request = chain.request();

        final FileProgressListeners listeners = request.tag(FileProgressListeners.class);
        final ProgressListenerInterface listener = (listeners != null) ? listeners.getResponse() : null;

        // The call runs before wrapping, and wrapping only changes how the body is read, so no
        // progress is reported until the consumer starts reading.
        final Response response = chain.proceed(request);
        if (listener == null) {
            return response;
        } else {
            final Response.Builder builder = response.newBuilder();
            builder.body(new ProgressResponseBody(response.body(), listener));
            return builder.build();
        }
    }
}
