/*
 * Registers a device with the backend through DeviceService, tagging each request with the account
 * id fixed at construction; adding a device and updating its push token both go through one
 * private helper wrapped in runApiRequest.
 */
package eu.calbelia.webapp.api.repository.device

import eu.calbelia.webapp.api.data.DeviceStatus
import eu.calbelia.webapp.api.repository.BaseRepository
import eu.calbelia.webapp.api.service.DeviceService
import eu.calbelia.webapp.device.Device

class DeviceRepositoryImpl(
    private val localAccountId: String,
    private val service: DeviceService,
) : BaseRepository(), DeviceRepository {
    
    private suspend fun add(
        device: Device,
        pushToken: String?,
    ): Result<DeviceStatus> = runApiRequest {
        service.add(
            device.name,
            device.id,
            pushToken,
            device.type,
            localAccountId,
        )
    }
    
    override suspend fun addDevice(
        device: Device,
        pushToken: String?,
    ): Result<DeviceStatus> = add(device, pushToken)
    
    /**
     * A token change sends the whole device registration again; the token here is non-null, unlike
     * in addDevice.
     */
    override suspend fun updatePushToken(
        device: Device,
        pushToken: String,
    ): Result<DeviceStatus> = add(device, pushToken)
}
