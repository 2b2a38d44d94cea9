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
    // FLAG_UPDATE_CURRENT and FLAG_ONE_SHOT. Request code -1 is shared, so intents that compare
    // equal share one PendingIntent, updated by the latest call and usable only once.
    return PendingIntent.getActivity(
        context, -1, intent,
        flags or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_ONE_SHOT
    )
}
