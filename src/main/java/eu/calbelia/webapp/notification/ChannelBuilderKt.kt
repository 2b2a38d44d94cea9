/*
 * Derives notification channel and group ids from an account and a notification's type, and
 * registers each channel together with its group. Ids take the form account@server with an
 * optional :type suffix, the same form ChannelBuilder uses. This lets channelId compute the id of
 * a channel that createChannel registers without building the channel.
 */
@file:JvmName("ChannelBuilderKt")

package eu.calbelia.webapp.notification

import android.app.NotificationChannelGroup
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import eu.calbelia.webapp.R
import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.data.dao.AccountNotification

fun channelGroupId(auth: Auth) = "${auth.account}@${auth.server}"

/**
 * A null or blank id gives the group id itself, which is the id of the account's general channel.
 */
fun channelId(auth: Auth, id: String? = null) =
    if (id.isNullOrBlank()) "${auth.account}@${auth.server}" else "${auth.account}@${auth.server}:${id}"

private val channelNameMap = hashMapOf(
    "calendar" to R.string.module_calendar,
    "employee" to R.string.module_employee,
    "etherpad" to R.string.module_etherpad,
    "exam_plan" to R.string.module_examplan,
    "forum" to R.string.module_forum,
    "grouprequests" to R.string.module_grouprequest,
    "mail" to R.string.module_mail,
    "mailingslist" to R.string.module_mailingslist,
    "messenger" to R.string.module_messenger,
    "quickpoll" to R.string.module_quickpoll,
    "report" to R.string.module_report,
    "timetable" to R.string.module_timetable,
    "videoconference" to R.string.module_videoconference
)

/**
 * A blank type falls back to "CalbeLia". A type missing from the map shows its raw key as the visible
 * channel name.
 */
private fun channelName(notification: AccountNotification, context: Context): String {
    return if (notification.type.isBlank()) "CalbeLia"
    else if (channelNameMap.containsKey(notification.type)) context.getString(channelNameMap[notification.type]!!)
    else notification.type
}

fun createChannel(
    manager: NotificationManagerCompat,
    auth: Auth,
    notification: AccountNotification,
    context: Context
): String {
    val notificationChannel =
        ChannelBuilder(auth, moduleId(notification), channelName(notification, context)).build()
    val group = NotificationChannelGroup(notificationChannel.group, notificationChannel.group)

    manager.createNotificationChannelGroup(group)
    manager.createNotificationChannel(notificationChannel)

    return notificationChannel.id
}

/**
 * The notification type also serves as the module part of the channel id.
 */
fun moduleId(notification: AccountNotification) = notification.type

fun channelId(notification: AccountNotification, auth: Auth) =
    channelId(auth, moduleId(notification))
