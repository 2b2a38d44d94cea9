/*
 * Fetches the CSRF token of one form. The tokenId field goes form-encoded as the enum's lowercase
 * name, e.g. upload.
 */
package eu.calbelia.webapp.api.service

import eu.calbelia.webapp.api.data.CsrfTokenResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface SecurityService {

    @FormUrlEncoded
    @Headers("X-CalbeLia-Auth: true", "Accept: text/html")
    @POST("calbelia/user/api/security/token")
    suspend fun token(@Field("tokenId") tokenId: CsrfTokenId): CsrfTokenResponse
}
