/*
 * Retrofit interface that GETs the messenger badge endpoint as JSON and deserializes the body into
 * a MessengerNotificationsResponse.
 */
package eu.calbelia.webapp.api.service;

import eu.calbelia.webapp.api.data.MessengerNotificationsResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface MessengerNotificationsService {

    @GET(value="calbelia/messenger/api/badge")
    @Headers(value={"X-CalbeLia-Auth: true", "Accept: application/json"})
    Object getMessengerNotifications(
    Continuation<? super MessengerNotificationsResponse> continuation);
}
