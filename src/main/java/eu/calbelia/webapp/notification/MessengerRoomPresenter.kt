/*
 * Shows one Android notification per messenger room for an account, and cancels the account's
 * messenger summary once no unread messenger entries remain. displayNotifications and
 * removeNotifications both group the incoming messenger notifications by room and rebuild each
 * affected room from the repository. They then check the summary and log every passed
 * notification. Room notifications and the summary share the local account id as tag, and rooms
 * join the summary through the group key from messengerSummaryId.
 */
package eu.calbelia.webapp.notification

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.res.ResourcesCompat
import eu.calbelia.webapp.R
import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.data.dao.AccountNotification
import eu.calbelia.webapp.data.dao.NotificationDao

class MessengerRoomPresenter(
    private val context: Context,
    private val repository: NotificationDao,
    private val logger: CalbeLiaNotificationLoggerInterface
) : NotificationGroupPresenter {

    private val androidNotificationManager = NotificationManagerCompat.from(context)

    private fun buildStyle(
        group: NotificationGroup,
        notifications: List<AccountNotification>
    ): NotificationCompat.Style {
        val message = group.message
        val groupKey = group.key
        // The conversation's own person takes its name from the group message and its key from the
        // group key, not from any single sender.
        val style = NotificationCompat.MessagingStyle(person(message, groupKey))
        // Each stored notification becomes one message; toEpochSecond gives seconds and
        // MessagingStyle takes milliseconds, so 1700000000 becomes 1700000000000.
        notifications.forEach { notification ->
            val message = NotificationCompat.MessagingStyle.Message(
                contentText(notification),
                notification.date.toEpochSecond() * 1000,
                person(notification)
            )
            style.addMessage(message)
        }
        style.apply<NotificationCompat.MessagingStyle> {
            // DM or group conversation?
            setGroupConversation(notifications.distinctBy {
                // More than one distinct trigger makes it a group conversation: triggers A, B, A
                // give two distinct values, so true; all-null triggers count as one value, so
                // false.
                it.trigger
            }.size > 1)
            setConversationTitle(group.message)
        }
        return style
    }

    private fun updateMessengerAccountSummary(auth: Auth) {
        // The summary is only cancelled, never posted or updated here, and only when the
        // repository reports no unread messenger notifications for this account.
        if (repository.getTypeUnread(auth.localAccountId, "messenger").isEmpty()) {
            // Hashes the same string passed to setGroup, under the account id as tag.
            val summaryId = messengerSummaryId(auth).hashCode()
            androidNotificationManager.cancel(auth.localAccountId, summaryId)
        }
    }

    private suspend fun updateRoomSummary(group: NotificationGroup, silent: Boolean) {
        val notificationId = group.key.hashCode()
        val accountId = group.account.localAccountId
        // Reads the whole room from the repository rather than the passed-in list, so the
        // notification lists every stored message in sortKey order.
        val roomNotifications = repository.getNotificationsInGroup(group)
            .sortedBy { it.sortKey }
        // An empty room has nothing left to show, so its notification is cancelled instead of
        // rebuilt.
        if (roomNotifications.isEmpty()) {
            androidNotificationManager.cancel(accountId, notificationId)
            return
        }
        // The newest entry by sortKey supplies the tap intent, timestamp, sort key and content
        // text.
        val newestNotification = roomNotifications.maxBy { it.sortKey }
        val notification = NotificationCompat
            .Builder(context, channelId(group.account, "messenger"))
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(ResourcesCompat.getColor(context.resources, R.color.calbelia_dark_blue, null))
            .setContentTitle(group.message)
            .setAutoCancel(true)
            .setContentIntent(newestNotification.toNotificationIntent(context, group.account))
            .setDeleteIntent(group.buildMarkGroupReadIntent(context))
            .setWhen(newestNotification.date.toEpochSecond() * 1000)
            .setSortKey(newestNotification.sortKey)
            .setShowWhen(true)
            .setSilent(silent)
            .setStyle(buildStyle(group, roomNotifications))
            .setContentText(contentText(newestNotification))
            .setSubText(group.account.toString())
            .setGroup(messengerSummaryId(group.account))
            .build()
        // Without POST_NOTIFICATIONS granted the notification is built but not posted, while the
        // cancel above runs regardless.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            androidNotificationManager.notify(
                accountId,
                notificationId,
                notification
            )
        }
    }

    override suspend fun displayNotifications(
        auth: Auth,
        silent: Boolean,
        notifications: List<AccountNotification>
    ) {
        // Empty input returns before any channel creation, room update, summary check or logging.
        if (notifications.isEmpty()) return
        // The channel is created from the first messenger entry only; with no messenger entry no
        // channel is created.
        notifications.firstOrNull { it.type == "messenger" }?.let { createChannel(androidNotificationManager, auth, it, context) }
        notifications.mapMessengerRooms(auth) { group, _ ->
            updateRoomSummary(group, silent)
        }
        updateMessengerAccountSummary(auth)
        // Every passed notification is logged as displayed, including non-messenger ones that no
        // room showed.
        notifications.forEach {
            logger.logNotificationDisplayed(
                auth.localAccountId,
                it.id.toString()
            )
        }
    }

    override suspend fun removeNotifications(auth: Auth, notifications: List<AccountNotification>) {
        // Rooms are rebuilt silently from what remains in the repository, so a room with nothing
        // left is cancelled.
        notifications.mapMessengerRooms(auth) { group, _ ->
            updateRoomSummary(group, true)
        }
        updateMessengerAccountSummary(auth)
        notifications.forEach {
            logger.logNotificationDisplayCancelled(
                auth.localAccountId,
                it.id.toString()
            )
        }
    }
}
