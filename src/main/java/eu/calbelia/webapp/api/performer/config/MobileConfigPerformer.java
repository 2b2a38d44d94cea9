/*
 * Fetches the mobile configuration through a Kotlin suspend function that resolves to a
 * ConfigResponse.
 */
package eu.calbelia.webapp.api.performer.config;

import eu.calbelia.webapp.api.data.config.ConfigResponse;

import kotlin.coroutines.Continuation;

public interface MobileConfigPerformer {

    Object getMobileConfig(Continuation<? super ConfigResponse> continuation);
}
