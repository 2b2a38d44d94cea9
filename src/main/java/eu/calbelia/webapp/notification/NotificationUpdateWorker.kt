/*
 * Fetches one account's unread notifications in a background WorkManager job and hands them to the
 * notification handler. doWork resolves the account from the input data. It then calls
 * updateNotifications, which runs fetchNotifications on the IO dispatcher inside
 * withUpdateLastUpdate, hides the progress and generic notifications, and passes the list on.
 * Authentication errors end the work at once. Other errors retry until the third attempt, which
 * may show a generic notification instead.
 */
package eu.calbelia.webapp.notification

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import eu.calbelia.webapp.api.data.Notification
import eu.calbelia.webapp.api.repository.notification.NotificationRepositoryProvider
import eu.calbelia.webapp.appauth.TemporaryAccessTokenException
import eu.calbelia.webapp.data.AccountManager
import eu.calbelia.webapp.data.ApiError
import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.data.LastUpdate
import eu.calbelia.webapp.data.dao.LastUpdateDao
import eu.calbelia.webapp.device.DeviceProvider
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Worker that fetches unread notifications and displays them using the [NotificationHandler].
 */
internal class NotificationUpdateWorker(
    context: Context,
    parameters: WorkerParameters,
    private val notificationRepositoryProvider: NotificationRepositoryProvider,
    private val accountManager: AccountManager,
    private val deviceProvider: DeviceProvider,
    private val lastUpdateDao: LastUpdateDao,
    private val notificationUpdater: NotificationUpdater,
    private val notificationLogger: CalbeLiaNotificationLoggerInterface,
    private val notificationHandler: NotificationHandler,
    private val genericNotificationPresenter: GenericNotificationPresenter,
    private val notificationFetchingInProgressPresenter: NotificationFetchingInProgressPresenter,
) : CoroutineWorker(context, parameters) {

    @Suppress("ReturnCount")
    override suspend fun doWork(): Result {
        // The local account id takes precedence, and the account token key is only read when it is
        // absent.
        val workId = inputData.getString(KEY_LOCAL_ACCOUNT_ID) ?: inputData.getString(KEY_ACCOUNT_TOKEN)
        if (workId == null) {
            Timber.e("Worker requires at least the parameter $KEY_LOCAL_ACCOUNT_ID")
            return Result.Failure()
        }

        val silent = inputData.getBoolean(KEY_SILENT, false)

        val auth = accountManager.find(workId)
        if (auth == null) {
            Timber.e("No such account: $workId")
            return Result.Failure()
        }

        notificationLogger.logNotificationFetchStarted(workId)
        return try {
            updateNotifications(auth, silent)
        } catch (e: CancellationException) {
            // Rethrown so that worker cancellation is not swallowed by the Throwable branch below
            // and turned into a retry or failure.
            throw e
        } catch (e: ApiError.AuthenticationFailure) {
            Timber.w("AuthenticationFailure while trying to update notifications on run-attempt $runAttemptCount")
            notificationFetchingInProgressPresenter.hide(auth)
            Result.Failure()
        } catch (e: TemporaryAccessTokenException) {
            Timber.w("TemporaryAccessTokenException while trying to update notifications on run-attempt $runAttemptCount")
            notificationFetchingInProgressPresenter.hide(auth)
            Result.Failure()
        } catch (e: Throwable) {
            // Any other error, including a failed getOrThrow in fetchNotifications, ends up here.
            Timber.e(e, "Failed to update notifications on run-attempt $runAttemptCount: ${e.message.orEmpty()}")
            notificationLogger.logNotificationFetchFinishedFailure(workId, e.message.orEmpty())
            when {
                // runAttemptCount starts at 0, so attempts 0 and 1 retry and the third run gives
                // up.
                runAttemptCount >= 2 -> {
                    notificationFetchingInProgressPresenter.hide(auth)
                    // Don't spam, if account was removed / disabled
                    if (accountManager.isActive(auth) && fallbackNotifications()) {
                        genericNotificationPresenter.show(auth)
                    }
                    Result.Failure()
                }
                else -> Result.Retry()
            }
        }
    }

    /**
     * Defaults to false when the input data does not set the key.
     */
    private fun fallbackNotifications(): Boolean {
        return inputData.getBoolean(KEY_FALLBACK_NOTIFICATIONS, false)
    }

    private suspend fun updateNotifications(auth: Auth, silent: Boolean): Result {
        val notifications = withContext(Dispatchers.IO) {
            fetchNotifications(auth)
        }

        // Both presenters are hidden before the null check, so even a null list clears them.
        notificationFetchingInProgressPresenter.hide(auth)
        genericNotificationPresenter.hide(auth)

        when {
            // A null list counts as success, so the handler is not called and no retry is
            // scheduled.
            notifications == null -> {
                Timber.w("Received null notification list. CalbeLia probably meant to send empty list?")
                return Result.success()
            }
        }

        // The handler is called on the IO dispatcher, because it may do blocking work with the
        // list.
        withContext(Dispatchers.IO) {
            notificationHandler.onRemoteNotificationList(notifications, auth, silent)
        }

        return Result.success()
    }

    /**
     * Returns null when the response has no data or no notification list. It logs success with the
     * received ids, or an empty list in that case.
     */
    private suspend fun fetchNotifications(auth: Auth): List<Notification>? {
        val notificationRepository = notificationRepositoryProvider.get(auth)
        val device = deviceProvider.getDevice()

        val result = withUpdateLastUpdate(auth) {
            Timber.d("Fetching unread notifications for ${auth.account}")

            // getOrThrow turns a failed repository result into an exception, which doWork catches.
            val result = notificationRepository.getNotifications(device = device).getOrThrow()
            val count = result.data?.notifications?.size

            Timber.d("Fetched $count notifications")

            return@withUpdateLastUpdate result
        }

        val receivedNotifications = result.data?.notifications
        notificationLogger.logNotificationFetchFinishedSuccess(
            auth.localAccountId,
            receivedNotifications?.map { it.id.toString() } ?: listOf(),
        )
        return receivedNotifications
    }

    /**
     * A LastUpdate record is read before the block runs and written back after it succeeds. If the
     * block throws, nothing is written and no follow-up update is triggered.
     */
    private suspend fun <T> withUpdateLastUpdate(auth: Auth, block: suspend (Auth) -> T): T {
        val accountId = auth.localAccountId
        val startTime = Date().time
        val lastUpdate = lastUpdateDao.get(accountId) ?: LastUpdate(accountId)

        val result = block(auth)

        // The record is read again because a request recorded while the block ran may have changed
        // it. The earlier snapshot is only used when no record exists.
        val update = lastUpdateDao.get(accountId) ?: lastUpdate
        lastUpdateDao.insert(update)

        // If another update request came in while we were busy, we don't want to miss it.
        if (startTime < update.lastUpdateRequest) {
            Timber.v("Missed notification update. Triggering fresh update.")
            notificationUpdater.update(applicationContext, update.localAccountId)
        }

        return result
    }

    companion object {
        /**
         * Alternative account key, read only when KEY_LOCAL_ACCOUNT_ID is missing.
         */
        private const val KEY_ACCOUNT_TOKEN = "work_input_account_token"           // String
        private const val KEY_LOCAL_ACCOUNT_ID = "work_input_local_account_id"      // String
        private const val KEY_SILENT = "work_input_silent"                          // Boolean
        /**
         * Read by fallbackNotifications to decide whether the final failed attempt shows a generic
         * notification.
         */
        private const val KEY_FALLBACK_NOTIFICATIONS = "fallback_notifications"     // Boolean
    }
}
