/*
 * Retrofit interface for the Android update check: a GET that returns a list of AppUpdateResponse.
 * BASE_URL is exposed both on the interface and on its Companion singleton.
 */
package eu.calbelia.webapp.api.service;

import eu.calbelia.webapp.api.data.AppUpdateResponse;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;

public interface AppUpdateService {

    String BASE_URL = "https://cdn.appvendor.example/mobile-apps/version-check/";

    Companion COMPANION = Companion.INSTANCE;

    /**
     * The path is relative, so Retrofit resolves it against the base URL of its instance. BASE_URL
     * ends in a slash, so its last segment is kept.
     */
    @GET(value="android")
    Object getAndroidUpdateData(
    Continuation<? super List<AppUpdateResponse>> continuation);

    public static final class Companion {

        public static final String BASE_URL = "https://cdn.appvendor.example/mobile-apps/version-check/";

        static final Companion INSTANCE;

        static {

            Companion companion = new Companion();
            INSTANCE = companion;
        }

        private Companion() {
        }
    }
}
