/*
 * Builds a fresh Device from system settings on each getDevice call, keeping only the application
 * context so no Activity is retained.
 */
package eu.calbelia.webapp.device

import android.content.Context
import android.os.Build
import android.provider.Settings

class DeviceProvider(context: Context) {
    private val appContext = context.applicationContext

    fun getDevice(): Device = Device(
        name = Settings.System.getString(appContext.contentResolver, "device_name")
            ?: "${Build.BRAND} ${Build.MODEL}",
        id = Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID) ?: "no-id",
        type = "android"
    )

    companion object {
        const val TYPE_NO_PUSH = "android-no-push-services"
    }
}
