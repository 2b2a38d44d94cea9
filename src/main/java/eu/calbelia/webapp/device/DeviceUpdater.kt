/*
 * Registers this device and its push token with the server for one account. updatePushToken looks
 * up the account, stops on a missing or inactive one, fetches a token and sends it through that
 * account's device repository. If push services are not installed, it instead registers the device
 * without a token under the no-push type. Network and server problems map to Retry, while a
 * missing or inactive account is a final Failure.
 */
package eu.calbelia.webapp.device

import eu.calbelia.webapp.data.AccountManager
import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.notification.push.PushServicesNotInstalled
import eu.calbelia.webapp.notification.push.PushTokenNotAvailable
import eu.calbelia.webapp.notification.push.PushTokenProvider
import eu.calbelia.webapp.api.repository.device.DeviceRepositoryProvider
import java.util.concurrent.CancellationException
import timber.log.Timber

class DeviceUpdater(
    private val accountManager: AccountManager,
    private val deviceProvider: DeviceProvider,
    private val pushTokenProvider: PushTokenProvider,
    private val deviceRepositoryProvider: DeviceRepositoryProvider
) {
    suspend fun updatePushToken(accountId: String): Result {
        val auth = accountManager.find(accountId)
        if (auth == null) {
            Timber.d("Tried to update the push-token of an account that does not exists (anymore): $accountId")
            return Result.Failure
        }

        if (!accountManager.isActive(auth)) {
            Timber.v("Skipping push-token update for inactive account. $auth")
            return Result.Failure
        }

        val device = deviceProvider.getDevice()
        // A token that is not yet available asks for a later retry; missing push services switch
        // to the no-push registration.
        val pushToken = try {
            pushTokenProvider.getToken()
        } catch (e: PushTokenNotAvailable) {
            Timber.v("Push token not available. Retrying later")
            return Result.Retry
        } catch (e: PushServicesNotInstalled) {
            return registerWithoutPush(device, auth)
        }

        val response = try {
            deviceRepositoryProvider.get(auth).updatePushToken(device, pushToken).getOrThrow()
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Throwable) { // Catch network failures and continue retrying
            Timber.w(e, "Failed to send up-to-date push-token to server for ${auth.server}")
            return Result.Retry
        }
        // Any status other than "added" or "ok" is retried rather than treated as final.
        return if (response.status == "added" || response.status == "ok") Result.Success else Result.Retry
    }

    private suspend fun registerWithoutPush(device: Device, auth: Auth): Result {
        Timber.w("Push services are not installed. Registering device as not able to receive push-notifications.")
        // The device is sent with the no-push type and a null token.
        val updatedDevice = device.copy(type = DeviceProvider.TYPE_NO_PUSH)
        try {
            deviceRepositoryProvider.get(auth).addDevice(updatedDevice, null).getOrThrow()
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Throwable) { // Catch network failures and continue retrying
            Timber.w(e, "Failed to register device without push for ${auth.server}")
            return Result.Retry
        }
        return Result.Success
    }

    enum class Result {
        Success, Retry, Failure
    }
}
