package eu.calbelia.webapp.api.repository.device

import eu.calbelia.webapp.api.data.DeviceStatus
import eu.calbelia.webapp.device.Device

interface DeviceRepository {

    /**
     * Both calls suspend, and each delivers its outcome as a kotlin Result. A device without push
     * services is added with a null push token.
     */
    suspend fun addDevice(device: Device, pushToken: String?): Result<DeviceStatus>

    suspend fun updatePushToken(device: Device, pushToken: String): Result<DeviceStatus>
}
