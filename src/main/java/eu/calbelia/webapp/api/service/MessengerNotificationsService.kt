/*
 * Retrofit GET of the account's messenger badge, requested as JSON.
 */
package eu.calbelia.webapp.api.service

import eu.calbelia.webapp.api.data.MessengerNotificationsResponse
import retrofit2.http.GET
import retrofit2.http.Headers

interface MessengerNotificationsService {

    /**
     * The path has no leading slash, so it resolves under the account base URL's path.
     */
    @GET("calbelia/messenger/api/badge")
    @Headers("X-CalbeLia-Auth: true", "Accept: application/json")
    suspend fun getMessengerNotifications(): MessengerNotificationsResponse
}
