package eu.calbelia.webapp.api.performer.config

import eu.calbelia.webapp.api.data.config.ConfigResponse
import eu.calbelia.webapp.api.performer.Performer
import eu.calbelia.webapp.api.service.config.MobileConfigService

/**
 * Fetches the mobile configuration through the delegated Performer and returns null on any
 * failure, so callers cannot tell an error from a missing body.
 */
class CalbeLiaMobileConfigPerformer(
    private val mobileConfigService: MobileConfigService,
    performer: Performer
) : MobileConfigPerformer, Performer by performer {

    override suspend fun getMobileConfig(): ConfigResponse? {
        return performAsync(mobileConfigService.getMobileConfig())
                .await()
                .getOrNull()
    }
}
