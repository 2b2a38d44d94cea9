/*
 * Shows a silent progress notification for one upload or download of a document, driven by update
 * calls from the transfer. A call that posts progress first ensures the account's notification
 * channel and group exist, then builds a notification with a 0–100 bar and posts it under the
 * account's local id as tag and an id derived from document and action. Posts are throttled to one
 * per 250 ms and only happen when the percentage rises. A cancel request removes the notification,
 * after which the presenter ignores every later call.
 */
package eu.calbelia.webapp.storageprovider;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import eu.calbelia.webapp.R;
import eu.calbelia.webapp.api.ProgressListenerInterface;
import eu.calbelia.webapp.data.Auth;
import eu.calbelia.webapp.notification.ChannelBuilder;
import eu.calbelia.webapp.notification.ChannelBuilderKt;
import eu.calbelia.webapp.time.Clock;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import timber.log.Timber;

public final class FileProgressPresenter implements ProgressListenerInterface {
    public static final int $stable = 8;
    private final Document document;
    private final Context context;
    private final Clock clock;
    private final String title;
    private final Auth account;
    private final NotificationManagerCompat manager;
    /**
     * Hash of "documentId:action", so an upload and a download of the same document use different
     * hashed text, while a new presenter for the same document and action reuses the id and
     * replaces the earlier notification.
     */
    private final int id;
    /**
     * Starts at 0, so a 0 % update is never posted; only strictly higher percentages get through.
     */
    private int lastProgress;
    /**
     * Starts at 0, so the first update is throttled only if the clock reads less than 250.
     */
    private long lastUpdateTime;
    /**
     * Once set, update returns immediately on every later call.
     */
    private boolean canceled;
    private boolean showing;

    public FileProgressPresenter(Action action, Document document,
                                 Context context, Clock clock) {

        super();
        this.document = document;
        this.context = context;
        this.clock = clock;
        this.manager = NotificationManagerCompat.from(this.context);
        // The title follows the action; the default branch only covers an enum value not listed
        // here.
        switch (action) {
            case DOWNLOAD:
                this.title = this.context.getString(R.string.title_downloading);
                break;
            case UPLOAD:
                this.title = this.context.getString(R.string.title_uploading);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        this.id = (this.document.getId() + ":" + action.getString()).hashCode();
        this.account = this.document.getAccount();
    }

    private final void cancel() {
        // The guard makes cancel a no-op on repeated calls.
        if (!this.canceled && this.showing) {
            this.canceled = true;
            this.showing = false;
            Timber.v(this.document.getName() + ": canceling");
            // Tag and id must match those used in notify for the posted notification to be
            // removed.
            this.manager.cancel(this.account.getLocalAccountId(), this.id);
        }
    }

    private final NotificationChannel createChannel() {
        // Runs on every posted update; creating a channel or group whose id already exists does
        // not duplicate it.
        NotificationChannel channel = (new ChannelBuilder(this.account)).build();
        String id = ChannelBuilderKt.channelGroupId(this.account);
        StringBuilder groupName = new StringBuilder();
        groupName.append(this.account.getAccount());
        groupName.append('@');
        groupName.append(this.account.getServer());
        // Group label reads as "account@server".
        NotificationChannelGroup group = new NotificationChannelGroup(id,
                                                                      groupName.toString());
        this.manager.createNotificationChannelGroup(group);
        this.manager.createNotificationChannel(channel);
        return channel;
    }

    private final Notification createNotification(String channelId, int progress) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                this.context,
                channelId
        );
        builder.setContentTitle(this.title);
        builder.setContentText(this.document.getName());
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setColor(ResourcesCompat.getColor(
                this.context.getResources(),
                R.color.calbelia_dark_blue,
                null
        ));
        builder.setSubText(this.account.toString());
        // Silent so that frequent progress updates make no sound or vibration.
        builder.setSilent(true);
        // Determinate bar with maximum 100, matching the percentage computed in update.
        builder.setProgress(100, progress, false);
        return builder.build();
    }

    @Override
    public void update(long current, long total, boolean mustCancel) {
        if (!this.canceled) {
            // Set before the cancel check, so a cancel request arriving on the very first call
            // still passes the showing guard in cancel.
            this.showing = true;
            if (mustCancel) {
                this.cancel();
            } else {
                long now = this.clock.elapsedRealtime();
                // Throttle notification updates to at most one every 250 ms
                if (now - this.lastUpdateTime >= 250L) {
                    // The timestamp moves on even when the percentage has not risen, so a skipped
                    // update still restarts the 250 ms window.
                    this.lastUpdateTime = now;
                    // Example: current 512 of total 2048 gives 0.25 × 100 = 25; the cast
                    // truncates, so 999 of 1000 gives 99.
                    int progress = (int)((double) current / total * 100.0);
                    if (progress > this.lastProgress) {
                        // Progress is recorded before the permission check, so an update refused
                        // for lack of permission is not retried at the same percentage.
                        this.lastProgress = progress;
                        Timber.v(this.document.getName() + ": " + current + "/" + total + '=' + progress + " %");
                        String channelId = this.createChannel().getId();
                        Notification notification = this.createNotification(channelId, progress);
                        // Without the notification permission the notification is built but not
                        // posted.
                        if (ContextCompat.checkSelfPermission(this.context,
                                                              "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                            this.manager.notify(this.account.getLocalAccountId(), this.id, notification);
                        }

                    }
                }
            }
        }
    }

    /**
     * Transfer direction; it selects the notification title, and its string goes into the
     * notification id.
     */
    public static enum Action {
        DOWNLOAD("download"),
        UPLOAD("upload");

        private static final EnumEntries entries;
        private final String string;

        private Action(String string) {
            this.string = string;
        }

        public final String getString() {
            return this.string;
        }

        public static EnumEntries getEntries() {
            return entries;
        }

        static {
            entries = EnumEntriesKt.enumEntries(values());
        }
    }
}
