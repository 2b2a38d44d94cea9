/*
 * Retrofit interface that GETs the versioned mobile configuration endpoint as JSON and
 * deserializes the body into a ConfigResponse.
 */
package eu.calbelia.webapp.api.service.config;

import eu.calbelia.webapp.api.data.config.ConfigResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface MobileConfigService {

    @GET(value="calbelia/app/api/v1/mobile-config")
    @Headers(value={"X-CalbeLia-Auth: true", "Accept: application/json"})
    Object getMobileConfig(
    Continuation<? super ConfigResponse> continuation);
}
