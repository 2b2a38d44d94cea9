/*
 * Turns one stored account notification into a platform Notification for a given account. build()
 * reads the notification's fields inside with(), adds a tap intent and a delete intent that
 * reports the notification as read, and sets the group key from NotificationGroup.from so related
 * notifications bundle together. Set silent before calling build().
 */
package eu.calbelia.webapp.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.res.ResourcesCompat
import eu.calbelia.webapp.R
import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.data.dao.AccountNotification

data class NotificationBuilder(
    private val context: Context,
    private val notification: AccountNotification,
    private val auth: Auth
) {

    var silent: Boolean = false

    private fun buildMarkReadIntent(context: Context, notificationId: Int, auth: Auth): PendingIntent {
        // Using the notification id as the request code gives each notification its own
        // PendingIntent, instead of reusing one whose extras carry another id.
        val requestCode = notificationId
        val receiverIntent = NotificationBroadcastReceiver.getMarkReadIntent(
            context,
            notificationId,
            auth.localAccountId
        )
        // From API 31 a mutability flag is required, and older versions get no flags.
        return PendingIntent.getBroadcast(
            context, requestCode, receiverIntent,
            if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_MUTABLE else 0
        )
    }

    fun build(): Notification = with(notification) {
        val resultPendingIntent = toNotificationIntent(context, auth)
        val channelId = channelId(notification, auth)

        NotificationCompat.Builder(context, channelId).apply {
            setSmallIcon(R.drawable.ic_notification)
            color = ResourcesCompat.getColor(context.resources, R.color.calbelia_dark_blue, null)
            setContentTitle(message)
            // Dismiss the notification when it is tapped
            setAutoCancel(true)
            setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            setContentIntent(resultPendingIntent)
            // Converts seconds to the milliseconds the builder expects: 1,000 s becomes 1,000,000
            // ms.
            setWhen(date.toEpochSecond() * 1000L)
            setSortKey(sortKey)

            setShowWhen(true)
            setSilent(silent)

            // A title "Update" with content "Done" gives "Update: Done"; empty content leaves just
            // the title.
            val text = if (content.isNotEmpty()) "$title: $content" else title
            setContentText(text)
            setStyle(NotificationCompat.BigTextStyle().bigText(text))
            setSubText(auth.toString())

            // Support for marking notifications as read
            setDeleteIntent(buildMarkReadIntent(context, id, auth))

            // Support for notification groups
            val notificationGroup = NotificationGroup.from(auth, this@NotificationBuilder.notification)
            // A notification with neither a group id nor auto-grouping has no key and stays
            // ungrouped.
            if (notificationGroup.key != null) {
                setGroup(notificationGroup.key)
            }
        }.build()
    }
}
