package eu.calbelia.webapp.api.repository.file

import eu.calbelia.webapp.api.service.CsrfTokenId

interface CsrfTokenProvider {

    /**
     * Suspends until a token for the id is obtained; the outcome comes back inside a Result.
     */
    suspend fun getToken(id: CsrfTokenId): Result<String>
}
