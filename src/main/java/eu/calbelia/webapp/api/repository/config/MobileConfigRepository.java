/*
 * Fetches the mobile configuration asynchronously and hands back a kotlin Result through the
 * coroutine continuation.
 */
package eu.calbelia.webapp.api.repository.config;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface MobileConfigRepository {

    Object getMobileConfig_IoAF18A(Continuation<? super Result> continuation);
}
