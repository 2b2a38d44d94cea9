/*
 * Shows and removes a silent, ongoing per-account notification while notification content is being
 * fetched. show posts it under the local account id as tag and an id hashed from the account, the
 * server and a fetching-specific suffix. hide cancels with the same pair. The notification is
 * ongoing and not auto-cancelled, so calling hide is how this code removes it.
 */
package eu.calbelia.webapp.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import eu.calbelia.webapp.R;
import eu.calbelia.webapp.data.Auth;
import eu.calbelia.webapp.presentation.calbelia.CalbeLiaActivity;

public final class NotificationFetchingInProgressPresenter {
    private final Context appContext;
    public static final int $stable = 8;

    public NotificationFetchingInProgressPresenter(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public final void show(Auth account) {
        // The notification is built before the permission check. Posting happens only when the
        // check passes.
        Notification notification = createNotification(account);
        Context context = this.appContext;
        // Without the permission, nothing is posted.
        if (ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
            int id = getNotificationId(account);
            String tag = account.getLocalAccountId();
            NotificationManagerCompat.from(context).notify(tag, id, notification);
        }
    }

    public final void hide(Auth account) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(this.appContext);
        int id = getNotificationId(account);
        manager.cancel(account.getLocalAccountId(), id);
    }

    private final int getNotificationId(Auth account) {
        // Example: account user1 on server host gives the key
        // user1@host:fetching_notification_content, whose String hash is the id. It differs from
        // the generic presenter's key, so both notifications can coexist for one account.
        String key = new StringBuilder().append(account.getAccount()).append('@').append(account.getServer()).append(':').append("fetching_notification_content").toString();
        return key.hashCode();
    }

    private final Notification createNotification(Auth account) {
        Context context = this.appContext;
        String channel = GeneralNotificationChannel.Companion.getIdForAccount(account, context);
        Intent overviewIntent = CalbeLiaActivity.Companion.createNotificationOverviewIntent(context, account);
        overviewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int flags = Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;
        // Request code 0 matches the generic presenter's overview intent. FLAG_UPDATE_CURRENT
        // refreshes an existing matching PendingIntent instead of creating another.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, overviewIntent, flags);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel);
        builder.setContentTitle(this.appContext.getString(R.string.fetching_notifications));
        builder.setContentIntent(pendingIntent);
        builder.setSubText(account.toString());
        builder.setSmallIcon(R.drawable.ic_notification);
        // These three settings keep the progress notification quiet and pinned until hide cancels
        // it.
        builder.setAutoCancel(false);
        builder.setSilent(true);
        builder.setOngoing(true);
        // Hides the notification on the lock screen.
        builder.setVisibility(NotificationCompat.VISIBILITY_SECRET);
        builder.setColor(this.appContext.getResources().getColor(R.color.calbelia_dark_blue, null));
        return builder.build();
    }
}
