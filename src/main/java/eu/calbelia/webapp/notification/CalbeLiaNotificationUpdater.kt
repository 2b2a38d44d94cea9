package eu.calbelia.webapp.notification

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.workDataOf
import eu.calbelia.webapp.data.AccountManager
import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.data.LastUpdate
import eu.calbelia.webapp.data.dao.LastUpdateDao
import eu.calbelia.webapp.work.WorkManagerProvider
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Schedules fetching notifications from CalbeLia and marking them as read.
 *
 * @property notificationLogger Logs information about fetching notifications.
 * @property lastUpdates Last time notifications were fetched for each account
 * @property notificationFetchingInProgressPresenter Displays information to the user when a fetch is active
 * @property accountManager Allows looking up [Auth].
 * @property workManagerProvider Manages [OneTimeWorkRequest]
 */
class CalbeLiaNotificationUpdater(
    private val notificationLogger: CalbeLiaNotificationLoggerInterface,
    private val lastUpdates: LastUpdateDao,
    private val notificationFetchingInProgressPresenter: NotificationFetchingInProgressPresenter,
    private val accountManager: AccountManager,
    private val workManagerProvider: WorkManagerProvider
) : NotificationUpdater,
    CoroutineScope by CoroutineScope(Dispatchers.Default + SupervisorJob() + Dispatchers.IO) {
    /**
     * Unique-work names are these prefixes joined with an account id, so work for different
     * accounts never collides.
     */
    companion object {
        private const val WORK_NOTIFICATION_UPDATE = "work_notification_update"
        private const val WORK_POLLING_NOTIFICATION_UPDATE = "work_polling_notification_update"

        /** Legacy input that can specify which [Auth] to fetch notifications for, identified via an account token */
        const val LEGACY_WORK_INPUT_ACCOUNT_TOKEN = "work_input_account_token"

        /** Input that specifies which [Auth] to fetch notifications for, identified via [Auth.localAccountId] */
        const val WORK_INPUT_LOCAL_ACCOUNT_ID = "work_input_local_account_id"

        /** Input that indicates this work request was initiated automatically and not by the user */
        const val WORK_INPUT_SILENT = "work_input_silent"

        /** Input that indicates that we should make use of the fallback notification fetching mechanism */
        const val WORK_INPUT_FALLBACK_NOTIFICATIONS = "fallback_notifications"
    }


    /**
     * The unique name combines account and notification id. With KEEP, repeating a request for a
     * notification whose work is still pending adds nothing.
     */
    internal fun enqueueMarkReadWorkRequest(notificationId: Int, localAccountId: String) {
        val oneTimeWorkRequest = OneTimeWorkRequestBuilder<MarkReadWorker>()
            .setInputData(
                workDataOf(
                    WORK_INPUT_LOCAL_ACCOUNT_ID to localAccountId,
                    "notification_id" to notificationId
                )
            )
            .setBackoffCriteria(BackoffPolicy.LINEAR, 30000L, TimeUnit.MILLISECONDS)
            // We need a connection to the server to be able mark it as read
            .setConstraints(Constraints(requiredNetworkType = NetworkType.CONNECTED))
            .build()

        Timber.d("Adding work for notification $notificationId in $localAccountId")
        workManagerProvider.instance
            .enqueueUniqueWork(
                "work_notification_mark_read" + ":" + localAccountId + ":" + notificationId,
                ExistingWorkPolicy.KEEP,
                oneTimeWorkRequest
            )
    }

    /** Creates an [OneTimeWorkRequest] for fetching notifications for a given account.
     * @param localAccountId The [Auth.localAccountId] for which notifications should be fetched
     * @param silent If `true` the user did not manually trigger this action
     * @param fallbackNotifications If `true` indicates that we should make use of the fallback notification fetching
     * mechanism
     * @return The constructed [OneTimeWorkRequest]
     * */
    private fun getWorkItem(
        localAccountId: String,
        silent: Boolean,
        fallbackNotifications: Boolean = false
    ): OneTimeWorkRequest {
        // The worker reads these three keys, so renaming a constant changes what it receives.
        return OneTimeWorkRequestBuilder<NotificationUpdateWorker>()
            .setInputData(
                workDataOf(
                    WORK_INPUT_LOCAL_ACCOUNT_ID to localAccountId,
                    WORK_INPUT_SILENT to silent,
                    WORK_INPUT_FALLBACK_NOTIFICATIONS to fallbackNotifications
                )
            )
            .setBackoffCriteria(BackoffPolicy.LINEAR, 30000L, TimeUnit.MILLISECONDS)
            // We need a connection to the server to be able to fetch notifications
            .setConstraints(Constraints(requiredNetworkType = NetworkType.CONNECTED))
            .build()
    }

    /**
     * The unique name of the periodic [NotificationUpdateWorker] [WorkRequest]
     * for fetching notifications for a given account.
     * @param localAccountId The [Auth.localAccountId] for which notifications should be fetched
     * @return The unique name of the periodic work request.
     */
    private fun uniquePeriodicWorkName(localAccountId: String): String {
        // One periodic name per account, so each account has at most one polling schedule.
        return "$WORK_POLLING_NOTIFICATION_UPDATE:$localAccountId"
    }

    /**
     * Stores when the last update for an account was requested in [lastUpdates]
     * @param localAccountId The [Auth.localAccountId] for which last update should be noted
     */
    private suspend fun updateLastUpdate(localAccountId: String): Unit = coroutineScope {
        // Reuses the stored row when present so its other fields survive, and creates one only on
        // first use.
        val lastUpdate = lastUpdates.get(localAccountId) ?: LastUpdate(localAccountId)
        // Milliseconds since the epoch.
        lastUpdate.lastUpdateRequest = Date().time
        lastUpdates.insert(lastUpdate)
    }

    /**
     * Runs off the caller's thread. Each id gets its own unique work, and an empty list enqueues
     * nothing.
     */
    override fun markRead(notificationIds: List<Int>, localAccountId: String) {
        launch {
            for (id in notificationIds) {
                enqueueMarkReadWorkRequest(id, localAccountId)
            }
        }
    }

    /**
     * With KEEP, a repeated call leaves an existing schedule untouched, so new input or
     * constraints apply only after that work is cancelled.
     */
    override fun startPolling(context: Context, localAccountId: String) {
        // And construct our periodic work request
        val periodicWorkRequest = PeriodicWorkRequestBuilder<NotificationUpdateWorker>(
            // Minimum 15 minutes between update checks
            15, TimeUnit.MINUTES
        )
            .setInputData(
                workDataOf(
                    WORK_INPUT_LOCAL_ACCOUNT_ID to localAccountId,
                    WORK_INPUT_FALLBACK_NOTIFICATIONS to false
                )
            )
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10L, TimeUnit.SECONDS)
            // We need a connection to the server to be able to fetch notifications
            .setConstraints(Constraints(requiredNetworkType = NetworkType.CONNECTED))
            .addTag(WORK_NOTIFICATION_UPDATE)
            .addTag(localAccountId)
            .build()

        workManagerProvider.instance
            .enqueueUniquePeriodicWork(
                uniquePeriodicWorkName(localAccountId),
                ExistingPeriodicWorkPolicy.KEEP,
                periodicWorkRequest
            )
    }

    override fun update(
        context: Context,
        localAccountId: String,
        silent: Boolean,
        fallbackNotifications: Boolean
    ) {
        // Unknown or inactive accounts return before anything is shown, recorded or enqueued.
        val account = accountManager.find(localAccountId) ?: run {
            Timber.w("Tried to update notifications for unknown account")
            return
        }
        if (!accountManager.isActive(account)) {
            Timber.w("Tried to update notifications for inactive account")
            return
        }

        // Shown synchronously, before the fetch is even enqueued.
        if (fallbackNotifications) {
            // Show a notification that we are fetching notifications
            notificationFetchingInProgressPresenter.show(account)
        }

        launch {
            // Recorded before enqueueing, so the request time is noted even when KEEP drops this
            // request.
            updateLastUpdate(account.localAccountId)
            // While a fetch for this account is pending, KEEP ignores the new request, including
            // its silent and fallback flags.
            workManagerProvider.instance.enqueueUniqueWork(
                "$WORK_NOTIFICATION_UPDATE:${account.localAccountId}",
                ExistingWorkPolicy.KEEP,
                getWorkItem(account.localAccountId, silent, fallbackNotifications)
            )
            // Logged whether or not KEEP actually added work.
            notificationLogger.logNotificationFetchScheduled(account.localAccountId)
        }
    }
}
