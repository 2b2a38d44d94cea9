/*
 * Retrofit interface that registers a device by POSTing five form-encoded fields and returns the
 * server's DeviceStatus.
 */
package eu.calbelia.webapp.api.service;

import eu.calbelia.webapp.api.data.DeviceStatus;

import kotlin.coroutines.Continuation;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface DeviceService {

    @FormUrlEncoded
    @Headers(value={"X-CalbeLia-Auth: true", "Accept: application/json"})
    @POST(value="calbelia/user/device/add")
    Object add(@Field(value="name") String name, @Field(value="deviceId") String deviceId, @Field(value="deviceToken") String deviceToken, @Field(value="type") String type, @Field(value="accountToken") String accountToken, Continuation<? super DeviceStatus> continuation);
}
