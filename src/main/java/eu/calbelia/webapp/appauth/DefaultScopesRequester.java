/*
 * Finds the scopes a server asks for by sending a request to the app root with a Bearer
 * authorization header that carries no token, then reading the scopes from the authentication
 * error in the response. If no error can be parsed, or the error carries no scopes, an empty set
 * is returned instead of failing. Failures of the request itself propagate unwrapped through
 * sneakyThrow.
 */
package eu.calbelia.webapp.appauth;

import java.util.Set;

import kotlin.collections.EmptySet;
import kotlin.io.CloseableKt;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

public final class DefaultScopesRequester {

    public static final int $stable = 8;

    private final OkHttpClient client;

    public DefaultScopesRequester(OkHttpClient okHttpClient) {

        okHttpClient.getClass();
        this.client = okHttpClient;
    }

    public final Set<String> requestDefaultScopes(String server) {
        try {
            server.getClass();
            Request request = new Request.Builder()
                    .url("https://" + server + "/calbelia/")
                    .addHeader("X-CalbeLia-Authorization", "Bearer")
                    .build();
            Response response = this.client.newCall(request).execute();
            Set<String> acceptedScopes;
            try {
                // The status code is not checked; only the error parsed from the response decides
                // the result.
                AppAuthHttpError error = AppAuthHttpError.Companion.createFromResponse(response);
                Set emptyScopes = EmptySet.INSTANCE;
                if (error == null) {
                    Timber.Forest.e("Unable to parse www-authenticate header. Response was: " + response);
                    acceptedScopes = emptyScopes;
                } else {
                    Set<String> scopes = error.getScopes();
                    // Example: an error with scopes {openid, profile} returns that set, and an
                    // error with null scopes returns the empty set.
                    acceptedScopes = scopes != null ? scopes : emptyScopes;
                }
            } catch (Throwable e) {
                CloseableKt.closeFinally(response, e);
                throw e;
            }
            response.close();
            return acceptedScopes;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
