/*
 * Retrofit interface that fetches the Android app update entries.
 */
package eu.calbelia.webapp.api.service

import eu.calbelia.webapp.api.data.AppUpdateResponse
import retrofit2.http.GET

interface AppUpdateService {

    /**
     * The path has no leading slash, so it resolves beneath the base URL's path.
     */
    @GET("android")
    suspend fun getAndroidUpdateData(): List<AppUpdateResponse>

    companion object {
        const val BASE_URL = "https://cdn.appvendor.example/mobile-apps/version-check/"
    }
}
