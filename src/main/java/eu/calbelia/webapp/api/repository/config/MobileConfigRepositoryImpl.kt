/*
 * Fetches the mobile configuration through MobileConfigService, with BaseRepository's
 * runApiRequest wrapping the call so callers get a Result rather than the raw response.
 */
package eu.calbelia.webapp.api.repository.config

import eu.calbelia.webapp.api.data.config.ConfigResponse
import eu.calbelia.webapp.api.repository.BaseRepository
import eu.calbelia.webapp.api.service.config.MobileConfigService

class MobileConfigRepositoryImpl(
    private val service: MobileConfigService,
) : BaseRepository(), MobileConfigRepository {

    override suspend fun getMobileConfig(): Result<ConfigResponse> = runApiRequest {
        service.getMobileConfig()
    }
}
