package eu.calbelia.webapp.session

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import eu.calbelia.webapp.R
import eu.calbelia.webapp.data.AccountManager
import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.presentation.login.LoginActivity

/**
 * Logs a user out on the client side when the session has expired on the server side. The user is
 * notified of the session expiry via notification. The notification bounces the user to the login
 * screen for the particular account.
 */
class AccountLogoutNotifier(
    private val applicationContext: Context,
    private val accountManager: AccountManager,
) : AccountLogoutNotifierInterface {
    companion object {
        /**
         * Notifications use localAccountId as the tag with this fixed id, so each account has at
         * most one logout notification and a new one replaces it.
         */
        const val LOGGED_OUT_NOTIFICATION_ID = Int.MAX_VALUE
    }

    /**
     * The request code comes from the string hash of account@server, so different accounts
     * normally get different PendingIntents.
     */
    private fun getPendingIntentRequestCode(auth: Auth): Int = "${auth.account}@${auth.server}".hashCode()

    override fun notifyAccountLogout(auth: Auth) {
        val isActive = accountManager.isActive(auth)
        // Only active accounts are deactivated and notified, so later calls for the same session
        // do nothing and post no duplicate.
        if (isActive) {
            accountManager.deactivate(auth)

            val loginActivityIntent =
                LoginActivity.createIntent(
                    applicationContext,
                    true,
                    auth.account,
                    auth.server,
                    null,
                )

            // The PendingIntent instance is unique for each Auth instance and is used to forward the user
            // to the login screen when tapping on the notification. Each instance must have a distinct
            // request code as the PendingIntent instances otherwise use filterEquals that does not
            // compare any extras such that the instance is not updated.
            val pendingIntent =
                PendingIntent.getActivity(
                    applicationContext,
                    getPendingIntentRequestCode(auth),
                    loginActivityIntent,
                    PendingIntent.FLAG_IMMUTABLE,
                )

            // account@server serves as both the group id and group name, and the channel id adds
            // ":account" to it.
            val accountKey = "${auth.account}@${auth.server}"
            val channelId = "$accountKey:account"
            NotificationManagerCompat.from(applicationContext).apply {
                createNotificationChannelGroup(
                    NotificationChannelGroup(
                        accountKey,
                        accountKey,
                    ),
                )

                // Creating a channel that already exists only updates its name and description
                createNotificationChannel(
                    NotificationChannel(
                        channelId,
                        applicationContext.getString(R.string.channel_name_account),
                        NotificationManager.IMPORTANCE_HIGH,
                    ).apply {
                        // The group is created above first, so the channel can be placed in it.
                        group = accountKey
                    },
                )

                val notification = NotificationCompat.Builder(applicationContext, channelId)
                notification.apply {
                    setSmallIcon(R.drawable.ic_notification)
                    color = applicationContext.resources.getColor(R.color.calbelia_dark_blue, null)
                    setContentTitle(applicationContext.getString(R.string.notification_sign_in))
                    setSubText(auth.toString())
                    setAutoCancel(true)
                    setContentIntent(pendingIntent)
                    setShowWhen(false)
                }

                // Without POST_NOTIFICATIONS the account is still deactivated, but no notification
                // is shown.
                if (ContextCompat.checkSelfPermission(
                        applicationContext,
                        Manifest.permission.POST_NOTIFICATIONS,
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    notify(auth.localAccountId, LOGGED_OUT_NOTIFICATION_ID, notification.build())
                }
            }
        }
    }
}
