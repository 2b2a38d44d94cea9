package eu.calbelia.webapp.api.repository.file

import eu.calbelia.webapp.api.repository.BaseRepository
import eu.calbelia.webapp.api.service.CsrfTokenId
import eu.calbelia.webapp.api.service.SecurityService

/**
 * The class is able to fetch CSRF tokens from the API.
 *
 * @property service is backing the repository.
 */
class CsrfTokenProviderImpl(private val service: SecurityService) : BaseRepository(), CsrfTokenProvider {

    /**
     * Only a successful result is mapped to the token string; a failure passes through unchanged.
     */
    override suspend fun getToken(id: CsrfTokenId): Result<String> = runApiRequest {
        service.token(id)
    }.map { it.data.token }
}
