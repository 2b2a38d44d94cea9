/*
 * Builds a CSRF token request through SecurityService and hands that call, like any other, to the
 * wrapped Performer to run asynchronously.
 */
package eu.calbelia.webapp.api.performer.security;

import eu.calbelia.webapp.api.performer.Performer;
import eu.calbelia.webapp.api.service.CsrfTokenId;
import eu.calbelia.webapp.api.service.SecurityService;

import kotlinx.coroutines.Deferred;

import retrofit2.Call;

public final class CalbeLiaSecurityPerformer implements SecurityPerformer, Performer {

    private final SecurityService service;
    private final Performer delegate;

    @Override
    public Deferred tokenAsync(CsrfTokenId id) {
        // The service only builds the call; the delegate runs it through performAsync.
        Call call = service.token(id);
        return performAsync(call);
    }

    public CalbeLiaSecurityPerformer(SecurityService service, Performer delegate) {
        this.delegate = delegate;
        this.service = service;
    }

    @Override
    public <T> Deferred performAsync(Call<T> call) {
        return delegate.performAsync(call);
    }
}
