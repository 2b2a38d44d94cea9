/*
 * Posts and cancels a per-account notification announcing that new notifications are available.
 * show builds a notification on the account's general channel; tapping it opens the notification
 * overview and dismisses it. It is posted under a tag equal to the local account id and an id
 * hashed from the account, the server and a fixed suffix. hide cancels with that same tag and id,
 * so both methods must keep deriving them identically.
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

public final class GenericNotificationPresenter {
    private final Context appContext;
    public static final int $stable = 8;

    public GenericNotificationPresenter(Context context) {
        // Stores the application context rather than the caller's context, so the presenter holds
        // no reference to a short-lived component.
        this.appContext = context.getApplicationContext();
    }

    public final void show(Auth account) {
        Context context = this.appContext;
        // Without the permission, show does nothing and builds nothing.
        if (ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
            Notification notification = createNotification(account);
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
        // user1@host:new_notifications_available, and its String hash becomes the id. The fetching
        // presenter uses a different suffix, so the two notifications for one account do not
        // replace each other.
        String key = new StringBuilder().append(account.getAccount()).append('@').append(account.getServer()).append(':').append("new_notifications_available").toString();
        return key.hashCode();
    }

    private final Notification createNotification(Auth account) {
        Context context = this.appContext;
        String channel = GeneralNotificationChannel.Companion.getIdForAccount(account, context);
        Intent overviewIntent = CalbeLiaActivity.Companion.createNotificationOverviewIntent(context, account);
        overviewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 31 on, a mutability flag is required.
        int flags = Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;
        // Request code 0 is shared with the fetching presenter's overview intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, overviewIntent, flags);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel);
        builder.setContentTitle(this.appContext.getString(R.string.new_notifications_available));
        builder.setContentIntent(pendingIntent);
        builder.setSubText(account.toString());
        builder.setSmallIcon(R.drawable.ic_notification);
        // Auto-cancel removes the notification once it is tapped. Not being silent lets it alert,
        // and not being ongoing lets the user dismiss it.
        builder.setAutoCancel(true);
        builder.setSilent(false);
        builder.setOngoing(false);
        builder.setColor(this.appContext.getResources().getColor(R.color.calbelia_dark_blue, null));
        return builder.build();
    }
}
