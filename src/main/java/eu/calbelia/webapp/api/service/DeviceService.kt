package eu.calbelia.webapp.api.service

import eu.calbelia.webapp.api.data.DeviceStatus
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface DeviceService {

    /**
     * The fields go form-encoded in the POST body. The path has no leading slash, so it resolves
     * under the base URL's path. A null deviceToken is left out of the form.
     */
    @FormUrlEncoded
    @Headers("X-CalbeLia-Auth: true", "Accept: application/json")
    @POST("calbelia/user/device/add")
    suspend fun add(
        @Field("name") name: String,
        @Field("deviceId") deviceId: String,
        @Field("deviceToken") deviceToken: String?,
        @Field("type") type: String,
        @Field("accountToken") accountToken: String,
    ): DeviceStatus
}
