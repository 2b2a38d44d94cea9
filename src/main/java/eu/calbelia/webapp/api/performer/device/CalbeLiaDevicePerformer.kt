/*
 * Registers a device and its push token with the server under the account token and returns the
 * server's DeviceStatus. Each method builds a Retrofit call, runs it through the delegated
 * Performer on the injected dispatcher, and rethrows any failure.
 */
package eu.calbelia.webapp.api.performer.device

import eu.calbelia.webapp.api.data.DeviceStatus
import eu.calbelia.webapp.api.performer.Performer
import eu.calbelia.webapp.api.service.DeviceService
import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.device.Device

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CalbeLiaDevicePerformer(
    private val account: Auth,
    private val service: DeviceService,
    performer: Performer,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : DevicePerformer, Performer by performer {

    override suspend fun addDevice(device: Device, pushToken: String): DeviceStatus {
        val call = service.add(
            name = device.name,
            deviceId = device.id,
            pushToken = pushToken,
            type = device.type,
            auth = account.accountToken
        )
        // getOrThrow rethrows the ApiError or parsed server error from performAsync, so callers
        // must handle these failures.
        return withContext(ioDispatcher) {
            performAsync(call)
                .await()
                .getOrThrow()
        }
    }

    override suspend fun updatePushToken(device: Device, pushToken: String): DeviceStatus {
        // Sends the same add request as addDevice, carrying the new push token.
        val call = service.add(
            name = device.name,
            deviceId = device.id,
            pushToken = pushToken,
            type = device.type,
            auth = account.accountToken
        )
        return withContext(ioDispatcher) {
            performAsync(call)
                .await()
                .getOrThrow()
        }
    }
}
