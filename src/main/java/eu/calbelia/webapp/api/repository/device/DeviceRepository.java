/*
 * Registers a device with a push token, or updates the push token of a device; each call completes
 * asynchronously with a kotlin Result.
 */
package eu.calbelia.webapp.api.repository.device;

import eu.calbelia.webapp.device.Device;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface DeviceRepository {

    Object addDevice_0E7RQCE(Device device, String pushToken, Continuation<? super Result> continuation);

    Object updatePushToken_0E7RQCE(Device device, String pushToken, Continuation<? super Result> continuation);
}
