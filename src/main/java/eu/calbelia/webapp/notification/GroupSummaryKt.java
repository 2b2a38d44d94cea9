/*
 * Creates the broadcast PendingIntent that marks a whole notification group as read. It passes the
 * group's id, auto-grouping flag, type and account id on to NotificationBroadcastReceiver.
 */
package eu.calbelia.webapp.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public abstract class GroupSummaryKt {
    public static final PendingIntent buildMarkGroupReadIntent(NotificationGroup $this$buildMarkGroupReadIntent, Context context) {
        Intent intent = NotificationBroadcastReceiver.Companion.getGroupMarkReadIntent(context, $this$buildMarkGroupReadIntent.getId(), $this$buildMarkGroupReadIntent.getAutoGrouping(), $this$buildMarkGroupReadIntent.getType(), $this$buildMarkGroupReadIntent.getAccount().getLocalAccountId());
        int flags = Build.VERSION.SDK_INT >= 31 ? 33554432 : 0;
        // The group's hashCode is the request code, so groups with different hashes get separate
        // PendingIntents. From API 31 a fixed flag is passed; below that, none.
        PendingIntent actionIntent = PendingIntent.getBroadcast(context, $this$buildMarkGroupReadIntent.hashCode(), intent, flags);
        return actionIntent;
    }
}
