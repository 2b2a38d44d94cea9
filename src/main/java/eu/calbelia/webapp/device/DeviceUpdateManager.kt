/*
 * Schedules one weekly background job per account that runs DeviceUpdateWorker with that account's
 * local id as input, only while a network connection is available.
 */
package eu.calbelia.webapp.device

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.workDataOf
import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.work.WorkManagerProvider
import java.util.concurrent.TimeUnit

class DeviceUpdateManager(private val provider: WorkManagerProvider) {

    fun scheduleUpdate(auth: Auth, replace: Boolean = false) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val workData = workDataOf(
            DeviceUpdateWorker.INPUT_LOCAL_ACCOUNT_ID to auth.localAccountId
        )

        // Repeats every 7 days and is tagged with the local account id, so all of one account's
        // work can be found by that tag.
        val workRequest = PeriodicWorkRequestBuilder<DeviceUpdateWorker>(7, TimeUnit.DAYS)
            .setInputData(workData)
            .setConstraints(constraints)
            .addTag(auth.localAccountId)
            .build()

        // The unique name is per account, giving each account at most one job; KEEP leaves an
        // existing schedule as it is, while replace = true swaps it for this request.
        provider.instance.enqueueUniquePeriodicWork(
            "device_update_worker:${auth.localAccountId}",
            if (replace) ExistingPeriodicWorkPolicy.REPLACE else ExistingPeriodicWorkPolicy.KEEP,
            workRequest
        )
    }
}
