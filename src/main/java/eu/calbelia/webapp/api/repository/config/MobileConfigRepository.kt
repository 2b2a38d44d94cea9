/*
 * Fetches an account's mobile configuration and reports the outcome as a Result.
 */
package eu.calbelia.webapp.api.repository.config

import eu.calbelia.webapp.api.data.config.ConfigResponse

interface MobileConfigRepository {

    suspend fun getMobileConfig(): Result<ConfigResponse>
}
