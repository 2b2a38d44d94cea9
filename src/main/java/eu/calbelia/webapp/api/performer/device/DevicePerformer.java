/*
 * Device registration calls, each a Kotlin suspend function yielding a DeviceStatus for a device
 * and push token, plus the raw-typed asynchronous call runner inherited from Performer.
 */
package eu.calbelia.webapp.api.performer.device;

import eu.calbelia.webapp.api.data.DeviceStatus;
import eu.calbelia.webapp.api.performer.Performer;
import eu.calbelia.webapp.device.Device;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.Deferred;

import retrofit2.Call;

public interface DevicePerformer extends Performer {

    Object updatePushToken(Device device, String pushToken, Continuation<? super DeviceStatus> continuation);

    Object addDevice(Device device, String pushToken, Continuation<? super DeviceStatus> continuation);

    @Override
    Deferred performAsync(Call call);
}
