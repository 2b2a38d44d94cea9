package eu.calbelia.webapp.application

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import timber.log.Timber

/**
 * Called on application upgrades (deletes the old notification channel)
 */
class UpgradeReceiver : BroadcastReceiver() {

    /**
     * Deletes the old notification channel (idesk)
     * @param manager NotificationManager instance
     */
    private fun deleteOldChannel(manager: NotificationManager)
    {
        // This runs on every package upgrade, so the delete is repeated each time.
        manager.deleteNotificationChannel("idesk_channel0");
    }

    /**
     * Only ACTION_MY_PACKAGE_REPLACED is acted on; any other action, or a null intent, does
     * nothing.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action == Intent.ACTION_MY_PACKAGE_REPLACED) {
            Timber.i("Package upgraded")
            deleteOldChannel(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        }
    }
}
