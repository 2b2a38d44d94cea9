/*
 * Declares the calls that fetch notifications for a device and mark one as read. Both send the
 * X-CalbeLia-Auth header and ask for JSON.
 */
package eu.calbelia.webapp.api.service

import eu.calbelia.webapp.api.data.NotificationResponse
import java.time.OffsetDateTime
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface NotificationService {
    @GET("calbelia/user/api/notifications")
    @Headers(
        "X-CalbeLia-Auth: true",
        "Accept: application/json",
    )
    /**
     * since and lastId are left out of the URL when null, so a first fetch can omit both.
     */
    suspend fun getNotifications(
        @Query("device") device: String,
        @Query("since") since: OffsetDateTime? = null,
        @Query("lastId") lastId: Int? = null,
    ): NotificationResponse

    @POST("calbelia/user/api/notification/{id}/read")
    @Headers(
        "X-CalbeLia-Auth: true",
        "Accept: application/json",
    )
    suspend fun markRead(
        @Path("id") id: Int,
    ): Any
}
