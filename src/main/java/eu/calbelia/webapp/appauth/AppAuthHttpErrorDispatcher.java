/*
 * Routes a parsed AppAuthHttpError for a WebView request to at most one AppAuthHttpErrorHandler
 * callback, chosen by its ErrorType. Every callback receives the request's Uri. The scope-related
 * cases also need a non-null scope set and drop the error silently when it is missing.
 * TOO_MUCH_SCOPE splits two ways: with acr values it goes to the acr-change callback, and
 * otherwise to the plain one.
 */
package eu.calbelia.webapp.appauth;

import android.net.Uri;
import android.webkit.WebResourceRequest;

import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

public final class AppAuthHttpErrorDispatcher {

    public static final int $stable = 8;

    /**
     * Receives every callback and is fixed at construction.
     */
    private final AppAuthHttpErrorHandler handler;

    public AppAuthHttpErrorDispatcher(AppAuthHttpErrorHandler appAuthHttpErrorHandler) {

        appAuthHttpErrorHandler.getClass();
        this.handler = appAuthHttpErrorHandler;
    }

    /**
     * Example: INSUFFICIENT_SCOPE with scopes {a, b} and null acr values calls
     * onInsufficientScope(url, {a, b}, sessionStartCode, null).
     */
    public final void dispatch(AppAuthHttpError appAuthHttpError, WebResourceRequest webResourceRequest) {

        appAuthHttpError.getClass();
        webResourceRequest.getClass();
        // When TOO_MUCH_SCOPE arrives with acr values, it goes to onTooMuchScopeWithAcrChange
        // only; the switch below is not reached.
        if (appAuthHttpError.getType() == ErrorType.TOO_MUCH_SCOPE && appAuthHttpError.getAcrValues() != null) {
            Uri url = webResourceRequest.getUrl();
            url.getClass();
            Set<String> scopes = appAuthHttpError.getScopes();
            // Without scopes the acr-change callback cannot be called, and the method returns
            // without falling through to the switch.
            if (scopes == null) {
                return;
            } else {
                this.handler.onTooMuchScopeWithAcrChange(url, scopes, appAuthHttpError.getSessionStartCode(), appAuthHttpError.getAcrValues());
                return;
            }
        }
        switch (appAuthHttpError.getType()) {
            case INVALID_TOKEN:
                Uri url2 = webResourceRequest.getUrl();
                url2.getClass();
                this.handler.onInvalidAccessToken(url2);
                return;
            case INSUFFICIENT_USER_AUTHENTICATION:
                Uri url3 = webResourceRequest.getUrl();
                url3.getClass();
                // acrValues is passed through unchanged, so it may be null here, unlike in the
                // acr-change branch above.
                this.handler.onInsufficientUserAuthentication(url3, appAuthHttpError.getSessionStartCode(), appAuthHttpError.getAcrValues());
                return;
            case INSUFFICIENT_SCOPE:
                Uri url4 = webResourceRequest.getUrl();
                url4.getClass();
                Set<String> scopes2 = appAuthHttpError.getScopes();
                // If there are no scopes, no callback fires for this error.
                if (scopes2 == null) {
                    return;
                } else {
                    this.handler.onInsufficientScope(url4, scopes2, appAuthHttpError.getSessionStartCode(), appAuthHttpError.getAcrValues());
                }
                return;
            case INVALID_REQUEST:
                Uri url5 = webResourceRequest.getUrl();
                url5.getClass();
                this.handler.onInvalidRequest(url5);
                return;
            case INTERNAL_SERVER_ERROR:
                Uri url6 = webResourceRequest.getUrl();
                url6.getClass();
                this.handler.onInternalServerError(url6, appAuthHttpError.getErrorDescription());
                return;
            // This case is reached only when acr values are null, because the check above has
            // already handled the other TOO_MUCH_SCOPE case.
            case TOO_MUCH_SCOPE:
                Uri url7 = webResourceRequest.getUrl();
                url7.getClass();
                Set<String> scopes3 = appAuthHttpError.getScopes();
                if (scopes3 == null) {
                    return;
                }
                this.handler.onTooMuchScope(url7, scopes3);
                return;
            default:
                // Each ErrorType constant has a case above, so this branch only makes the switch
                // exhaustive.
                throw new NoWhenBranchMatchedException();
        }
    }
}
