/*
 * Fetches a CSRF token for a given CsrfTokenId asynchronously and hands back a kotlin Result
 * through the continuation.
 */
package eu.calbelia.webapp.api.repository.file;

import eu.calbelia.webapp.api.service.CsrfTokenId;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface CsrfTokenProvider {

    Object getToken_gIAlu_s(CsrfTokenId tokenId, Continuation<? super Result> continuation);
}
