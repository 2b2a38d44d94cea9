/*
 * Contract for asynchronously requesting a CSRF token by its identifier.
 */
package eu.calbelia.webapp.api.performer.security;

import eu.calbelia.webapp.api.service.CsrfTokenId;

import kotlinx.coroutines.Deferred;

public interface SecurityPerformer {

    Deferred tokenAsync(CsrfTokenId id);
}
