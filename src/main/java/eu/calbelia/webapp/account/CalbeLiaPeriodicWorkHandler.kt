package eu.calbelia.webapp.account

import android.app.NotificationManager
import android.content.Context
import eu.calbelia.webapp.data.AccountManager
import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.device.DeviceUpdateManager
import eu.calbelia.webapp.notification.NotificationUpdater
import eu.calbelia.webapp.work.WorkManagerProvider
import timber.log.Timber

/**
 * Keeps the periodic work of each account running: polling for notifications and the weekly
 * renewal of the device registration. Registered as account listener, it starts that work when an
 * account is added (or active again) and stops it when an account is deactivated or removed.
 */
class CalbeLiaPeriodicWorkHandler(
    private val context: Context,
    private val notificationManager: NotificationManager,
    private val notificationUpdater: NotificationUpdater,
    private val deviceUpdateManager: DeviceUpdateManager,
    private val workManagerProvider: WorkManagerProvider
) : AccountManager.OnAccountChangedListener {

    /**
     * Both schedules keep an existing one (KEEP), so calling this again, e.g. on every app start,
     * adds nothing.
     */
    fun startPeriodicWork(account: Auth) {
        Timber.d("Starting periodic work for $account")
        notificationUpdater.startPolling(context, account.localAccountId)
        deviceUpdateManager.scheduleUpdate(account)
    }

    /**
     * All work of an account is tagged with its local account id, so this cancels it all.
     */
    fun stopPeriodicWork(account: Auth) {
        Timber.d("Stopping periodic work for $account")
        workManagerProvider.instance.cancelAllWorkByTag(account.localAccountId)
    }

    override fun onAccountAdded(account: Auth) {
        startPeriodicWork(account)
    }

    override fun onAccountDeactivated(account: Auth) {
        stopPeriodicWork(account)
    }

    override fun onAccountRemoved(account: Auth) {
        stopPeriodicWork(account)
        // Notifications of an account are posted with its local account id as tag
        notificationManager.activeNotifications
            .filter { it.tag == account.localAccountId }
            .forEach { notificationManager.cancel(it.tag, it.id) }
    }
}
