/*
 * Retrofit endpoint that fetches the account's mobile configuration as JSON.
 */
package eu.calbelia.webapp.api.service.config

import eu.calbelia.webapp.api.data.config.ConfigResponse
import retrofit2.http.GET
import retrofit2.http.Headers

interface MobileConfigService {

    /**
     * The path has no leading slash, so it resolves under the base URL's path.
     */
    @GET("calbelia/app/api/v1/mobile-config")
    @Headers("X-CalbeLia-Auth: true", "Accept: application/json")
    suspend fun getMobileConfig(): ConfigResponse
}
