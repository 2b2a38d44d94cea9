/*
 * Builds the summary notification that heads one account's Android notification group. It posts on
 * the group's channel under the group's key, shows an inbox-style list of the group's
 * notifications, a plural count as content text and the account as sub text. It is silent and
 * auto-cancelling, and takes the greatest sort key among its notifications.
 */
package eu.calbelia.webapp.notification

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.content.res.ResourcesCompat
import eu.calbelia.webapp.R
import eu.calbelia.webapp.data.dao.AccountNotification

data class GroupSummaryBuilder(
    private val group: NotificationGroup,
    private val notifications: List<AccountNotification>,
    private val context: Context
) {
    private fun buildSummaryStyle(title: String, summaryText: String): NotificationCompat.InboxStyle {
        val inboxStyle = NotificationCompat.InboxStyle().apply<NotificationCompat.InboxStyle> {
            val inboxList = when {
                // With more than five notifications only the first four are listed and a "+ n"
                // line follows, so seven give four lines and "+ 3"; five or fewer are all listed.
                notifications.size > 5 -> notifications.subList(0, 4)
                else -> notifications
            }.asSequence().map {
                // Without content only the title is shown, avoiding a dangling "title: ".
                if (it.content.isNotEmpty()) {
                    "${it.title}: ${it.content}"
                } else it.title
            }
            for (line in inboxList) {
                addLine(line)
            }
            if (notifications.size > 5) {
                addLine("+ ${notifications.size - 4}")
            }
            setBigContentTitle(title)
            setSummaryText(summaryText)
        }
        return inboxStyle
    }

    fun build(): Notification {
        val message = group.message
        return NotificationCompat.Builder(context, group.channelId).apply {
            setStyle(buildSummaryStyle(message, group.account.toString()))
            setContentTitle(message)
            setSmallIcon(R.drawable.ic_notification)
            color = ResourcesCompat.getColor(context.resources, R.color.calbelia_dark_blue, null)
            setContentText(summaryContentString(notifications.size, context))
            setGroupSummary(true)
            setGroup(group.key)
            setSubText(group.account.toString())
            setAutoCancel(true)
            // Keeps posting or updating the summary from sounding or vibrating.
            setSilent(true)
            // maxByOrNull yields null for an empty list, so no sort key is set then.
            setSortKey(
                notifications.maxByOrNull { notification -> notification.sortKey }?.sortKey
            )

        }.build()
    }

    companion object {
        fun summaryContentString(newMessages: Int, context: Context): String {
            // Picks the plural form of the message that matches the count.
            return context.resources.getQuantityString(R.plurals.info_new_messages, newMessages)
        }
    }

}
