/*
 * Runs as a WorkManager job that marks one notification as read for one account and then announces
 * the change. doWork reads the account id and notification id from the input data, blocks on the
 * IO dispatcher and hands them to markAsRead. markAsRead looks up the account, calls the
 * repository and maps the outcome to success, retry or failure. Only a successful mark calls
 * changeNotifier, so collectors learn which account changed.
 */
package eu.calbelia.webapp.notification

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import eu.calbelia.webapp.api.repository.notification.NotificationRepositoryProvider
import eu.calbelia.webapp.data.AccountManager
import eu.calbelia.webapp.data.ApiError
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class MarkReadWorker(
    context: Context,
    parameters: WorkerParameters,
    private val accountManager: AccountManager,
    private val notificationRepositoryProvider: NotificationRepositoryProvider,
    private val changeNotifier: MessengerNotificationsChangeNotifier
) : Worker(context, parameters) {

    private suspend fun markAsRead(
        id: Int,
        localAccountId: String
    ): Result {
        // An unknown account cannot succeed later, so this fails without a retry.
        val account = accountManager.find(localAccountId)
            ?: return Result.failure()

        val notificationRepository = notificationRepositoryProvider.get(account)

        return try {
            notificationRepository.markRead(id = id).getOrThrow()
            changeNotifier.notifyChanged(localAccountId)

            Result.success()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Try again on recoverable errors
            if (e is ApiError.HostNotFound
                || e is ApiError.AuthenticationFailure
                || e is ApiError.ConnectionTimeout
                || e is ApiError.ConnectionFailed
            ) {
                Timber.w("Failed to mark notification as read, will retry: $e")
                Result.retry()
            } else {
                Timber.e("Failed to mark notification as read, will not try again: $e")
                Result.failure()
            }
        }
    }

    override fun doWork(): Result {
        // Falls back to the older "work_input_account_token" key when the local account id key is
        // absent.
        val localAccountId = inputData.getString("work_input_local_account_id")
            ?: inputData.getString("work_input_account_token")
        // A missing notification_id becomes 0, which is still sent to the repository.
        val id = inputData.getInt("notification_id", 0)

        if (localAccountId == null) {
            Timber.e(
                "Worker requires at least the parameter work_input_local_account_id"
            )
            return Result.failure()
        }

        return runBlocking(Dispatchers.IO) {
            try {
                markAsRead(id, localAccountId)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Timber.e("Permanently failed to mark notification as read")
                Result.failure()
            }
        }
    }
}
