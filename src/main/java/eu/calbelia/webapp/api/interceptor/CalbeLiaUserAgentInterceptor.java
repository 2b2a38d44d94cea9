/*
 * Rewrites each request's User-Agent to name the app, its version, the Android release, the device
 * and a build number, followed by whatever User-Agent the request already carried; one shared
 * stateless instance serves all requests.
 */
package eu.calbelia.webapp.api.interceptor;

import android.os.Build;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Interceptor.Chain;
import okhttp3.Request;
import okhttp3.Request.Builder;
import okhttp3.Response;

import timber.log.Timber;

public final class CalbeLiaUserAgentInterceptor implements Interceptor {

    public static final CalbeLiaUserAgentInterceptor INSTANCE = new CalbeLiaUserAgentInterceptor();

    private CalbeLiaUserAgentInterceptor() {

    }

    @NonNull
    private final String userAgent(final Request request) {
        // keep only tabs and printable ASCII characters of the version name
        final StringBuilder filtered = new StringBuilder();
        // OkHttp's header() rejects characters outside tab and visible ASCII, so the filter keeps
        // the value acceptable; "3.3.0" passes through unchanged.
        for (final char c : "3.3.0".toCharArray()) {
            if (c == '\t' || (c >= ' ' && c < '\u007f')) {
                filtered.append(c);
            }
        }
        final String appVersion = filtered.toString();
        final String androidVersion = Build.VERSION.RELEASE;
        final String model = Build.DEVICE;

        String ua = "CalbeLia/" + appVersion + " (Linux; Android " + androidVersion + "; " + model + "; eu.calbelia.webapp; Build 6131580)";

        final String origUa = request.headers().get("User-Agent");
        // The earlier User-Agent is appended, not dropped: with none set, the result reads
        // "CalbeLia/3.3.0 (Linux; Android R; D; eu.calbelia.webapp; Build 6131580) okhttp/5.3.2",
        // where R and D come from Build.
        ua += " " + (origUa != null ? origUa : "okhttp/5.3.2");

        Timber.Forest.d("User-Agent is " + ua);

        return ua;
    }

    @NonNull
    public Response intercept(final Chain chain) throws IOException {
        final Request request = chain.request();
        final Builder builder = request.newBuilder();
        // header() replaces any existing User-Agent, which is why userAgent reads the old value
        // from the original request first.
        builder.header("User-Agent", this.userAgent(request));
        final Request authenticatedRequest = builder.build();
        return chain.proceed(authenticatedRequest);

    }
}
