/*
 * Stores incoming account notifications through NotificationDao and fans them out to the
 * registered NotificationGroupPresenter instances, which do the actual display and removal. notify
 * keeps only the rows whose insert returned a positive result, so repeats the repository rejects
 * are not shown again. Presenters must be registered with addPresenters first, because notify and
 * the batch cancel only forward to them. Deleting channel groups and cancelling a single group go
 * straight to NotificationManagerCompat.
 */
package eu.calbelia.webapp.notification

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.data.dao.AccountNotification
import eu.calbelia.webapp.data.dao.NotificationDao

class CalbeLiaNotificationManager(context: Context, private val repository: NotificationDao) :
    NotificationManager {

    private val notificationManagerCompat: NotificationManagerCompat =
        NotificationManagerCompat.from(context)

    /**
     * A set, so adding an equal presenter again does not make it display twice.
     */
    private val presenters = mutableSetOf<NotificationGroupPresenter>()

    override fun addPresenters(vararg presenters: NotificationGroupPresenter) {
        this.presenters.addAll(presenters)
    }

    override suspend fun cancel(auth: Auth, notifications: Array<out AccountNotification>) {
        presenters.forEach { p -> p.removeNotifications(auth, notifications.toList()) }
    }

    override fun deleteNotificationChannelsAndGroups(auth: Auth) {
        // The channel group of an account is identified by its "account@server" id
        notificationManagerCompat.notificationChannelGroups.forEach { g ->
            if (g.id == "${auth.account}@${auth.server}") notificationManagerCompat.deleteNotificationChannelGroup(g.id)
        }
    }

    override suspend fun notify(
        auth: Auth,
        silent: Boolean,
        notifications: Array<out AccountNotification>
    ) {
        // Only notifications that were actually inserted are passed on to the presenters
        notifications.filter { repository.insert(it) > 0 }.run {
            // Each insert runs inside the filter before any presenter is called, and presenters
            // are still called with an empty list when every insert was rejected.
            presenters.forEach { it.displayNotifications(auth, silent, toList()) }
        }
    }

    override fun cancel(group: NotificationGroup) {
        // Cancels the notification posted with the account's local id as tag and the group's
        // hashCode as id, so the poster must use the same pair.
        notificationManagerCompat.cancel(group.account.localAccountId, group.hashCode())
    }
}
