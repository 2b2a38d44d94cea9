/*
 * Provides the default channel for each account. Its id and its group are both account@server, and
 * it is named CalbeLia with default importance.
 */
package eu.calbelia.webapp.notification

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import eu.calbelia.webapp.data.Auth

class GeneralNotificationChannel {
    companion object {
        private fun createChannel(context: Context, auth: Auth): NotificationChannel {
            val notificationChannel = ChannelBuilder(auth).build()

            val notificationManager = NotificationManagerCompat.from(context)
            val group = NotificationChannelGroup(
                channelGroupId(auth),
                "${auth.account}@${auth.server}"
            )

            notificationManager.createNotificationChannelGroup(group)
            notificationManager.createNotificationChannel(notificationChannel)

            return notificationChannel
        }

        /**
         * Registers the group and the channel on every call before returning the id, so the
         * channel exists whenever a caller uses that id to post a notification.
         */
        fun getIdForAccount(auth: Auth, context: Context): String {
            val channel = createChannel(context, auth)
            return channel.id
        }
    }
}
