package eu.calbelia.webapp

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import eu.calbelia.webapp.device.DeviceProvider
import eu.calbelia.webapp.notification.push.CalbeLiaHmsMessageService
import eu.calbelia.webapp.notification.push.MessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.server.NotificationRoutes

/** Device registration with the portal, and the app upgrade. */
class DeviceTest : SignedInTest() {
    @Test
    fun `an added account registers the device without push services, and a new push token registers it again`() {
        val alice = signIn("alice")
        runWork("the device registration") { NotificationRoutes.devices().isNotEmpty() }
        // single fails if the sign-in registered the device more than once.
        val device = NotificationRoutes.devices().single()
        assertEquals(listOf(portal, "alice"), listOf(device.portal, device.username))
        assertEquals(DeviceProvider.TYPE_NO_PUSH, device.form["type"])
        assertEquals(alice.localAccountId, device.form["accountToken"])
        // With no push service there is no device token yet, so the form carries none.
        assertNull(device.form["deviceToken"])

        Robolectric.buildService(MessagingService::class.java).create().get().onNewToken("firebase-token")
        runWork("the second registration") { NotificationRoutes.devices().size == 2 }
        Robolectric.buildService(CalbeLiaHmsMessageService::class.java).create().get().onNewToken("hms-token")
        runWork("the third registration") { NotificationRoutes.devices().size == 3 }
        // Three registrations share one deviceId, so a new token registers the same device again
        // rather than a new one.
        assertEquals(1, NotificationRoutes.devices().map { it.form["deviceId"] }.distinct().size)
    }

    @Test
    fun `an app upgrade deletes the old notification channel`() {
        val manager = app.getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(NotificationChannel("idesk_channel0", "old", NotificationManager.IMPORTANCE_DEFAULT))
        // setPackage confines the broadcast to this app's receivers, and idling the looper lets
        // the receiver run before the check.
        app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(manager.getNotificationChannel("idesk_channel0"))
    }
}
