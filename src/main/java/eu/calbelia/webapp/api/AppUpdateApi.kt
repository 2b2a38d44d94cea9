/*
 * Wraps the update service's Android update fetch so that any exception is logged and turned into
 * an empty list instead of being thrown.
 */
package eu.calbelia.webapp.api

import eu.calbelia.webapp.api.data.AppUpdateResponse
import eu.calbelia.webapp.api.service.AppUpdateService
import timber.log.Timber

class AppUpdateApi(private val service: AppUpdateService) {
    suspend fun getAppUpdateData(): List<AppUpdateResponse> = try {
        service.getAndroidUpdateData()
    } catch (e: Exception) {
        Timber.e(e, "Could not load app update data.")
        emptyList()
    }
}
