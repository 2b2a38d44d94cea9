package eu.calbelia.webapp.notification.push

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

class VendorPushService(
  context: Context,
  private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
  /**
   * Only the application context is kept, so a shorter-lived context passed in is not held.
   */
  private val appContext = context.applicationContext

  companion object {
    const val TYPE = "android"

    private const val GOOGLE_PLAY_MIN_APK_VERSION = 0
  }

  /**
   * Checks if Google Play Services is installed on the devices.
   *
   * @return true - if Google Play Services are available, false - otherwise.
   *
   * @see GooglePlayServicesRepairableException
   * @see GooglePlayServicesNotAvailableException
   * @see Exception
   */
  fun checkPushServiceAvailable(): Boolean {
    // Any exception from the check means false; the two Play Services errors get their own log
    // messages, all others are logged as unknown.
    return try {
      GoogleApiAvailability.getInstance()
      @Suppress("DEPRECATION")
      GooglePlayServicesUtil.ensurePlayServicesAvailable(appContext, GOOGLE_PLAY_MIN_APK_VERSION)
      true
    } catch (e: GooglePlayServicesRepairableException) {
      Timber.w(e, "Google play is either not up-to-date, installed or enabled")
      false
    } catch (e: GooglePlayServicesNotAvailableException) {
      Timber.w(e, "Google play is not available on this platform")
      false
    } catch (e: Exception) {
      Timber.w(e, "Unknown error")
      false
    }
  }

  /**
   * Fetches current device's token and returns it when available.
   *
   * @throws Exception - if the device token cannot be retrieved
   */
  suspend fun getToken() = withContext(ioDispatcher) {
    // suspendCoroutine turns the Task callback into a suspending result, which is resumed exactly
    // once by the listener or by the catch below.
    suspendCoroutine<String> { continuation ->
      try {
        // FirebaseMessaging.getInstance throws IllegalStateException when the default FirebaseApp
        // is not initialised; the catch below reports that as the failure.
        FirebaseMessaging.getInstance()
            .token
            .addOnCompleteListener {
              if (it.isSuccessful) {
                continuation.resume(it.result)
              } else {
                // A failed task is reported with its own exception, so callers see the original
                // cause.
                continuation.resumeWithException(it.exception!!)
              }
            }
      } catch (e: IllegalStateException) {
        continuation.resumeWithException(e)
      }
    }
  }
}
