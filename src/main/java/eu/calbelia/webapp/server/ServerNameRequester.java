/*
 * Asks a server for its own name by fetching a fixed well-known path over HTTPS with the injected
 * OkHttp client, and returns the response body as text. A non-success status is logged and turned
 * into ServerNameRequestException, while network failures surface as IOException.
 */
package eu.calbelia.webapp.server;

import kotlin.io.CloseableKt;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

import timber.log.Timber;

public final class ServerNameRequester {
    public static final int $stable = 8;
    private final OkHttpClient client;

    public ServerNameRequester(OkHttpClient client) {
        super();
        this.client = client;
    }

    public final String requestServerName(String server) throws IOException,
            ServerNameRequestException {
        Request request = (new Request.Builder()).url("https://" + server + "/.well-known/calbelia/servername").build();
        Response response = this.client.newCall(request).execute();
        String actualServerName;
        Throwable failure = null;
        try {
            if (!response.isSuccessful()) {
                Timber.e("Unable to determine server name: " + response);
                throw new ServerNameRequestException();
            }

            actualServerName = response.body().string();
        } catch (Throwable e) {
            // Keeping the failure lets closeFinally close the response in every case and attach
            // any close error to this exception instead of replacing it.
            failure = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(response, failure);
        }

        return actualServerName;
    }
}
