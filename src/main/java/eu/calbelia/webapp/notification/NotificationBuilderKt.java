/*
 * Turns a stored account notification into a PendingIntent that opens the notification's URL in
 * CalbeLiaActivity.
 */
package eu.calbelia.webapp.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import eu.calbelia.webapp.data.Auth;
import eu.calbelia.webapp.data.dao.AccountNotification;
import eu.calbelia.webapp.presentation.calbelia.CalbeLiaActivity;

import kotlin.text.StringsKt;

public abstract class NotificationBuilderKt {
    public static final PendingIntent toNotificationIntent(AccountNotification $this$toNotificationIntent, Context context, Auth account) {
        // One leading slash is stripped from the notification URL before it is appended to the
        // account base URI. For example, base X/ with url /a/b gives X/a/b.
        StringBuilder append = new StringBuilder().append(account.getBaseUri()).append(StringsKt.removePrefix($this$toNotificationIntent.getUrl(), (CharSequence) "/"));
        Uri uri = Uri.parse(append.toString());
        CalbeLiaActivity.Companion companion = CalbeLiaActivity.Companion;
        Intent intent = companion.getNotificationIntent(context, uri, $this$toNotificationIntent.getId(), $this$toNotificationIntent.getLocalAccountId());
        int flags = Build.VERSION.SDK_INT >= 31 ? 33554432 : 0;
        // Every notification intent uses request code -1. A version-dependent flag is combined
        // with two fixed flag values.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, -1, intent, flags | 134217728 | 1073741824);
        return pendingIntent;
    }
}
