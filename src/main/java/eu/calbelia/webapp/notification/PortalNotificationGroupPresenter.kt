/*
 * Shows stored account notifications as Android system notifications, grouped per
 * NotificationGroup. Both display and removal drop messenger notifications, group the rest, post
 * or cancel each one under the account's localAccountId tag and its own id, and then refresh that
 * group's summary. The summary is rebuilt from the repository, not from the passed list, and is
 * cancelled once the group has no notifications left. Posting only happens when POST_NOTIFICATIONS
 * is granted, while cancelling runs regardless, and every display or cancel is logged.
 */
package eu.calbelia.webapp.notification

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat.checkSelfPermission
import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.data.dao.AccountNotification
import eu.calbelia.webapp.data.dao.NotificationDao

class PortalNotificationGroupPresenter(
    private val context: Context,
    private val repository: NotificationDao,
    private val logger: CalbeLiaNotificationLoggerInterface,
) : NotificationGroupPresenter {
    /**
     * Posts and cancels here use the (tag, id) pair, with the account id as the tag, so equal ids
     * from different accounts do not replace each other.
     */
    private val androidNotificationManager = NotificationManagerCompat.from(context)

    /**
     * f runs once per distinct group, in order of first appearance; for example, three
     * notifications where two share a group give two calls, and the returned list of results is
     * ignored.
     */
    private suspend fun mapPresentableGroups(
        list: List<AccountNotification>,
        auth: Auth,
        f: suspend (NotificationGroup, List<AccountNotification>) -> Unit,
    ) = list
        .filter { it.type != "messenger" } // Messenger notifications are not presented here
        .groupBy { NotificationGroup.from(auth, it) }
        .map { (group, notifications) -> f(group, notifications) }

    /**
     * A group with a null key gets neither a posted nor a cancelled summary.
     */
    private suspend fun updateGroupSummary(group: NotificationGroup) {
        // Only groups with a key get a summary
        if (group.key == null) {
            return
        }

        // Reads the repository's current state, so the summary reflects everything stored for the
        // group, not only the notifications just handled.
        val notifications = repository.getNotificationsInGroup(group)
        if (notifications.isEmpty()) {
            // No remaining notifications, cleanup
            androidNotificationManager.cancel(
                group.account.localAccountId,
                group.hashCode(),
            )
            return
        }
        // The summary is built before the permission check, so the check only decides whether it
        // is posted.
        val summary = GroupSummaryBuilder(group, notifications, context).build()
        if (checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS,
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        androidNotificationManager.notify(
            group.account.localAccountId,
            group.hashCode(),
            summary,
        )
    }

    override suspend fun displayNotifications(
        auth: Auth,
        silent: Boolean,
        list: List<AccountNotification>,
    ) {
        mapPresentableGroups(list, auth) { group, notifications ->
            notifications.forEach {
                logger.logNotificationDisplayed(auth.localAccountId, it.id.toString())

                // Creates the channel before each post, since on Android 8 and later a
                // notification needs an existing channel.
                createChannel(androidNotificationManager, auth, it, context)
                val notify = NotificationBuilder(context, it, auth)
                notify.silent = silent
                val built = notify.build()

                if (checkSelfPermission(
                        context,
                        Manifest.permission.POST_NOTIFICATIONS,
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // The notification's own id, together with the account tag, identifies it so
                    // removeNotifications can cancel it later.
                    androidNotificationManager.notify(auth.localAccountId, it.id, built)
                }
            }
            // Runs after all of the group's notifications are posted, so the summary can include
            // them.
            updateGroupSummary(group)
        }
    }

    override suspend fun removeNotifications(
        auth: Auth,
        list: List<AccountNotification>,
    ) {
        mapPresentableGroups(list, auth) { group, notifications ->
            notifications.forEach {
                logger.logNotificationDisplayCancelled(
                    auth.localAccountId,
                    it.id.toString(),
                )
                // Cancelling needs no permission check, unlike posting.
                androidNotificationManager.cancel(auth.localAccountId, it.id)
            }
            updateGroupSummary(group)
        }
    }
}
