@file:JvmName("GroupSummaryKt")

package eu.calbelia.webapp.notification

import android.app.PendingIntent
import android.content.Context
import android.os.Build

fun NotificationGroup.buildMarkGroupReadIntent(context: Context): PendingIntent {
    val intent = NotificationBroadcastReceiver.getGroupMarkReadIntent(
        context, id, autoGrouping, type, account.localAccountId
    )
    // FLAG_MUTABLE is required from API 31 on. On older versions 0 keeps the default behaviour.
    val flags = if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_MUTABLE else 0
    // Using the group's hashCode as request code keeps one group's action from replacing
    // another's, unless their hash codes coincide.
    return PendingIntent.getBroadcast(context, hashCode(), intent, flags)
}
