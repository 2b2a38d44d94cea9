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

    public final Set<String> requestDefaultScopes(String str) {
        try {
            str.getClass();
            Request request = new Request.Builder()
                    .url("https://" + str + "/calbelia/")
                    .addHeader("X-CalbeLia-Authorization", "Bearer")
                    .build();
            Response responseExecute = this.client.newCall(request).execute();
            Set<String> acceptedScopes;
            try {
                AppAuthHttpError appAuthHttpErrorCreateFromResponse = AppAuthHttpError.Companion.createFromResponse(responseExecute);
                Set emptyScopes = EmptySet.INSTANCE;
                // An unparsable header and a missing scope list both yield an empty set, never
                // null.
                if (appAuthHttpErrorCreateFromResponse == null) {
                    Timber.Forest.e("Unable to parse www-authenticate header. Response was: " + responseExecute);
                    acceptedScopes = emptyScopes;
                } else {
                    Set<String> scopes = appAuthHttpErrorCreateFromResponse.getScopes();
                    acceptedScopes = scopes != null ? scopes : emptyScopes;
                }
            } catch (Throwable th) {
                CloseableKt.closeFinally(responseExecute, th);
                throw th;
            }
            // The response is closed on both paths: here on success, and through closeFinally on
            // failure.
            responseExecute.close();
            return acceptedScopes;
        } catch (Throwable th) {
            // Network failures propagate as undeclared checked exceptions.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
