/*
 * Retrofit interface that POSTs a CsrfTokenId as the form field tokenId and returns a
 * CsrfTokenResponse.
 */
package eu.calbelia.webapp.api.service;

import eu.calbelia.webapp.api.data.CsrfTokenResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface SecurityService {

    /**
     * Retrofit converts tokenId to field text with its String converter, which uses toString by
     * default.
     */
    @FormUrlEncoded
    @Headers(value={"X-CalbeLia-Auth: true", "Accept: text/html"})
    @POST(value="calbelia/user/api/security/token")
    Object token(@Field(value="tokenId") CsrfTokenId tokenId, Continuation<? super CsrfTokenResponse> continuation);
}
