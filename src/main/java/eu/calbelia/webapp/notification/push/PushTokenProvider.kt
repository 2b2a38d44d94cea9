package eu.calbelia.webapp.notification.push

/**
 * Provides access to current device's FCM token.
 *
 * Returns device's FCM token if possible
 *
 * @throws PushServicesNotInstalled - if Google Play Services are not installed.
 * @throws PushTokenNotAvailable - if token cannot be retrieved.
 */
class PushTokenProvider(
  private val vendorPushService: VendorPushService
) {
  suspend fun getToken(): String {
    // Availability is checked first, so a missing service surfaces as PushServicesNotInstalled and
    // not as a token failure.
    if (!vendorPushService.checkPushServiceAvailable()) {
      throw PushServicesNotInstalled("Push services are not installed")
    }

    try {
      return vendorPushService.getToken()
    } catch (e: Throwable) {
      // Every error from the vendor fetch becomes PushTokenNotAvailable with the original as
      // cause.
      throw PushTokenNotAvailable("Push token not available", e)
    }
  }
}
