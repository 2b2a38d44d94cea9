@file:JvmName("NotificationBuilderKt")

package eu.calbelia.webapp.notification

import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import android.os.Build
import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.data.dao.AccountNotification
import eu.calbelia.webapp.presentation.calbelia.CalbeLiaActivity

fun AccountNotification.toNotificationIntent(context: Context, account: Auth): PendingIntent {
    // Only one leading slash of the url is removed. Any separator must come from getBaseUri().
    val uri = Uri.parse(account.baseUri + url.removePrefix("/"))
    val intent = CalbeLiaActivity.getNotificationIntent(context, uri, id, localAccountId)
    val flags = if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_MUTABLE else 0
    // FLAG_UPDATE_CURRENT and FLAG_ONE_SHOT. The notification id is the request code, so
    // notifications with the same page keep their own PendingIntent and id.
    return PendingIntent.getActivity(
        context, id, intent,
        flags or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_ONE_SHOT
    )
}
