/*
 * Builds one silent, ongoing notification for a video conference and posts or cancels it under a
 * tag and id derived from the account and conference. The constructor does all the building,
 * including a PendingIntent that reopens the conference in VideoConferenceActivity on the
 * account's general channel. show and destroy use the same localAccountId tag and notificationId,
 * so destroy removes exactly what show posted. Calling show again replaces that notification
 * rather than adding a second one.
 */
package eu.calbelia.webapp.presentation.videoconference;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import eu.calbelia.webapp.R;
import eu.calbelia.webapp.data.Auth;
import eu.calbelia.webapp.notification.GeneralNotificationChannel;

import timber.log.Timber;

public final class VideoConferenceNotification {
    public static final int $stable = 8;
    private final String localAccountId;
    private final int notificationId;
    private final Notification notification;

    public VideoConferenceNotification(Context context, Uri videoConferenceUrl, Auth auth) {
        this.localAccountId = auth.getLocalAccountId();
        // The id hashes the string account@server:url; for account a, server s and url u that is
        // "a@s:u". Each account and conference pair gets a stable id, and two pairs clash only if
        // their hashes are equal.
        this.notificationId = (auth.getAccount() + "@" + auth.getServer() + ":" + videoConferenceUrl).hashCode();
        String channelId = GeneralNotificationChannel.Companion.getIdForAccount(auth, context);
        Intent intent = VideoConferenceActivity.Companion.getIntent(context, videoConferenceUrl, auth);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 31 a mutability flag is required; older versions get FLAG_UPDATE_CURRENT alone.
        PendingIntent activity = PendingIntent.getActivity(context, 0, intent, Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setContentTitle(context.getString(R.string.notification_video_conference));
        builder.setContentIntent(activity);
        builder.setColor(context.getResources().getColor(R.color.calbelia_dark_blue, null));
        builder.setSubText(auth.toString());
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setSilent(true);
        // Being ongoing with auto-cancel off keeps the notification in place when tapped or
        // swiped, until destroy cancels it.
        builder.setOngoing(true);
        builder.setAutoCancel(false);
        this.notification = builder.build();
    }

    public final void destroy(Context context) {
        Timber.d("closing " + hashCode());
        NotificationManagerCompat.from(context).cancel(this.localAccountId, this.notificationId);
    }

    public final void show(Context context) {
        Timber.d("notifying " + hashCode());
        NotificationManagerCompat.from(context).notify(this.localAccountId, this.notificationId, this.notification);
    }
}
