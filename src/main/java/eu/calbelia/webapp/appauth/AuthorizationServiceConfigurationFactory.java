/*
 * Fetches the server's OpenID Connect discovery document with a blocking OkHttp call and turns it
 * into an AppAuth AuthorizationServiceConfiguration. The server value becomes the host of an HTTPS
 * request to a fixed discovery path. The response is closed on both success and failure. Network
 * errors, a non-success status and JSON parsing errors all propagate to the caller unwrapped.
 */
package eu.calbelia.webapp.appauth;

import kotlin.io.CloseableKt;

import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.AuthorizationServiceDiscovery;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import timber.log.Timber;

public final class AuthorizationServiceConfigurationFactory {

    public static final int $stable = 8;

    private final OkHttpClient client;

    public AuthorizationServiceConfigurationFactory(OkHttpClient okHttpClient) {

        okHttpClient.getClass();
        this.client = okHttpClient;
    }

    public final AuthorizationServiceConfiguration createAuthorizationConfig(String server) {
        try {
            server.getClass();
            Request request = new Request.Builder()
                    .url("https://" + server + "/calbelia/auth/public/.well-known/openid-configuration")
                    .addHeader("Accept", "application/json")
                    .build();
            // execute blocks the calling thread until the response arrives.
            Response response = this.client.newCall(request).execute();
            JSONObject discoveryJson;
            try {
                // A non-success status throws the service configuration error before the body is
                // read.
                if (!response.isSuccessful()) {
                    Timber.Forest.e("AppAuth configuration request returned unexpected result: " + response);
                    throw AppAuthException.Companion.createServiceConfigError();
                }
                discoveryJson = new JSONObject(response.body().string());
            } catch (Throwable e) {
                // closeFinally closes the response and attaches any failure from closing to e as a
                // suppressed exception, so the original error is the one rethrown.
                CloseableKt.closeFinally(response, e);
                throw e;
            }
            response.close();
            return new AuthorizationServiceConfiguration(new AuthorizationServiceDiscovery(discoveryJson));
        } catch (Throwable e) {
            // sneakyThrow lets checked exceptions such as IOException pass through unwrapped, even
            // though the method declares none.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
