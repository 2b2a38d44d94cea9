/*
 * Background job that resolves an account id from its input and turns DeviceUpdater's result into
 * the matching WorkManager success, retry or failure.
 */
package eu.calbelia.webapp.device

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import timber.log.Timber

class DeviceUpdateWorker(
    context: Context,
    parameters: WorkerParameters,
    private val deviceUpdater: DeviceUpdater
) : CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        // Work enqueued under the older account_token key still resolves; with neither key present
        // the job fails rather than running without an account.
        val localAccountId = inputData.getString(INPUT_LOCAL_ACCOUNT_ID)
            ?: inputData.getString(LEGACY_INPUT_ACCOUNT_TOKEN)

        if (localAccountId == null) {
            Timber.e("Refusing to run, because input data does not specify an account.")
            return Result.failure()
        }

        return when (deviceUpdater.updatePushToken(localAccountId)) {
            DeviceUpdater.Result.Success -> Result.success()
            DeviceUpdater.Result.Retry -> Result.retry()
            DeviceUpdater.Result.Failure -> Result.failure()
        }
    }

    companion object {
        const val UNIQUE_NAME_PREFIX = "device_update_worker"

        const val INPUT_LOCAL_ACCOUNT_ID = "local_account_id"
        private const val LEGACY_INPUT_ACCOUNT_TOKEN = "account_token"
    }
}
