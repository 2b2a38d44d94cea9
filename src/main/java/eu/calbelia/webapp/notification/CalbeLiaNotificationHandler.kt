/*
 * Keeps each account's stored notifications, its shown system notifications and the server's read
 * state in step. Remote events (a fresh list, single or bulk mark-read, a ping) and local
 * mark-read actions enter through the handler methods. These update the notification DAO first and
 * then cancel or post system notifications through the notification manager. Local mark-read
 * actions also report the read ids through the updater. Several paths end by launching a badge
 * refresh on the handler's own coroutine scope.
 */
package eu.calbelia.webapp.notification

import android.content.Context
import eu.calbelia.webapp.api.data.Notification
import eu.calbelia.webapp.data.AccountManager
import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.data.dao.AccountNotification
import eu.calbelia.webapp.data.dao.LastUpdateDao
import eu.calbelia.webapp.data.dao.NotificationDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The class is its own coroutine scope, built on a SupervisorJob, so a failing badge-refresh child
 * does not cancel the scope or later launches.
 */
class CalbeLiaNotificationHandler(
        private val mContext: Context,
        private val accountManager: AccountManager,
        private val notificationManager: NotificationManager,
        private val notificationsRepository: NotificationDao,
        private val lastUpdates: LastUpdateDao,
        private val notificationUpdater: NotificationUpdater,
        private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
        private val changeNotifier: MessengerNotificationsChangeNotifier
): NotificationHandler, AccountManager.OnAccountChangedListener, CoroutineScope by CoroutineScope(SupervisorJob() + ioDispatcher) {
    private suspend fun onRemoteMarkRead(ids: List<Int>, localAccountId: String) {
        // An unknown account ends the call before anything is deleted. Ids with no stored row are
        // dropped by mapNotNull, so only rows that exist are deleted and cancelled.
        val auth = accountManager.find(localAccountId) ?: return
        val notifications = ids
                .mapNotNull { notificationsRepository.get(it, localAccountId) }
                .toTypedArray()
        // Remote reads delete the stored rows rather than marking them read.
        notificationsRepository.delete(*notifications)
        notificationManager.cancel(auth, notifications)
        refreshMessengerBadge(localAccountId)
    }

    private fun refreshMessengerBadge(localAccountId: String) {
        // Fire-and-forget: callers return before the notifier runs.
        launch(ioDispatcher) { changeNotifier.notifyChanged(localAccountId) }
    }

    override fun onAccountAdded(account: Auth) {
        // Initial sync on account login/creation
        try {
            // Uses force = true for the first pull after login. Any failure is only logged, so
            // adding the account never fails because of it.
            notificationUpdater.update(context = mContext,
                localAccountId = account.localAccountId,
                force = true)
        } catch (e: Throwable) {
            Timber.e("Pull failed: ${e.message}")
        }
    }

    override fun onAccountDeactivated(account: Auth) {
        super.onAccountDeactivated(account)
    }

    override fun onAccountRemoved(account: Auth) {
        notificationManager.deleteNotificationChannelsAndGroups(account)
    }

    override suspend fun onMarkGroupAsRead(group: NotificationGroup) {
        // The group's members are read before marking so their ids can still be sent to the
        // updater afterwards.
        val notifications = notificationsRepository.getNotificationsInGroup(group)
        notificationsRepository.markRead(group)
        notificationManager.cancel(group)
        notificationUpdater.markRead(
            ids = notifications.map { it.id }, accountId = group.account.localAccountId)
        refreshMessengerBadge(group.account.localAccountId)
    }

    override suspend fun onMarkRead(id: Int, localAccountId: String) {
        // The row is marked read and the id is sent to the updater even when the account lookup
        // fails. Only the system-notification cancel needs the account.
        notificationsRepository.markRead(localAccountId, listOf(id))
        val account = accountManager.find(localAccountId)
        if (account != null) {
            val notification = notificationsRepository.get(id, localAccountId)
            if (notification != null) {
                notificationManager.cancel(account, arrayOf(notification))
            }
        }
        notificationUpdater.markRead(listOf(id), localAccountId)
    }

    override suspend fun onRemoteNotificationList(
            notifications: List<Notification>,
            account: Auth,
            silent: Boolean
    ) {
        // Notifications with a null id are left out. For example, with stored ids 1, 2, 3 and
        // remote ids 2, 3, the stale list is [1]. Row 1 is deleted and cancelled, then every
        // notification in the remote list is posted.
        val remoteIds = notifications.mapNotNull { it.id }.toSet()
        val stale = withContext(ioDispatcher) {
            notificationsRepository.getAll(account.localAccountId)
            .filter { it.id !in remoteIds }
        }
        if (stale.isNotEmpty()) {
            Timber.d("Removing ${stale.size} notification(s) that are no longer unread")
            withContext(ioDispatcher) {
                notificationsRepository.delete(*stale.toTypedArray())
            }
            notificationManager.cancel(account, stale.toTypedArray())
        }

        onRemoteNotifications(notifications.toTypedArray(), account, silent)
    }

    override suspend fun onRemoteNotifications(
            notifications: Array<Notification>,
            account: Auth,
            silent: Boolean
    ) {
        // Each remote notification is tagged with the account's local id before posting.
        val notifications = notifications.map { AccountNotification(it, account.localAccountId) }.toTypedArray()
        notificationManager.notify(
                auth = account,
                silent = silent,
                notifications = notifications)
    }

    override fun onRemotePing(localAccountId: String) {
        notificationUpdater.update(mContext, localAccountId, silent = false)
        refreshMessengerBadge(localAccountId)
    }

    override suspend fun onRemoteMarkRead(notification: MarkReadNotification) {
        onRemoteMarkRead(ids = listOf(notification.id), localAccountId = notification.localAccountId)
    }

    override suspend fun onRemoteMarkRead(notification: MarkAllReadNotification) {
        withContext(ioDispatcher) {
            // Every stored row dated before readAt counts as read. These rows go through the same
            // delete, cancel and badge path as a single remote read.
            val ids = notificationsRepository
                .getBefore(timestamp = notification.readAt, localAccountId = notification.localAccountId)
                .map { it.id }

            onRemoteMarkRead(
                ids = ids,
                localAccountId = notification.localAccountId)
        }

        try {
            // After the local cleanup, a pull resyncs with the server. A failure is only logged,
            // so the badge refresh below still runs.
            notificationUpdater.update(mContext, notification.localAccountId)
        } catch (e: Throwable) {
            Timber.e("Pull failed: ${e.message}")
        }
        refreshMessengerBadge(notification.localAccountId)
    }
}
