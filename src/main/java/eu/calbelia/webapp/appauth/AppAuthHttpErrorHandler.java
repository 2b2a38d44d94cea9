/*
 * Receives the callbacks that AppAuthHttpErrorDispatcher selects for each ErrorType. Every
 * callback gets the request Uri, and the scope callbacks always get a non-null scope set. Session
 * start codes and acr values are passed through unchecked.
 */
package eu.calbelia.webapp.appauth;

import android.net.Uri;

import java.util.Set;

public interface AppAuthHttpErrorHandler {

    void onInsufficientScope(Uri url, Set<String> scopes, String sessionStartCode, String acrValues);

    void onInsufficientUserAuthentication(Uri url, String sessionStartCode, String acrValues);

    void onInternalServerError(Uri url, String errorDescription);

    void onInvalidAccessToken(Uri url);

    void onInvalidRequest(Uri url);

    void onTooMuchScope(Uri url, Set<String> scopes);

    void onTooMuchScopeWithAcrChange(Uri url, Set<String> scopes, String sessionStartCode, String acrValues);
}
