/*
 * Callbacks a screen implements on top of AppAuthHttpErrorHandler. They cover reactions to
 * authorization outcomes carried as a Uri, scope sets, ACR values and the raw WWW-Authenticate
 * header value, page start and load events with their URL, and loading a URL or starting a video
 * conference. The remaining methods handle error and warning displays, a hamburger visibility
 * toggle and error cancellation. Several authorization methods take both a parsed Uri and the raw
 * header string.
 */
package eu.calbelia.webapp.presentation.calbelia;

import android.net.Uri;

import eu.calbelia.webapp.appauth.AppAuthHttpErrorHandler;

import java.util.Set;

public interface CalbeLiaView extends AppAuthHttpErrorHandler {
    void setupDynamicBottomNavigation();
    void showHostNotFoundError();

    void onTooMuchScope(Uri uri, Set<String> rawScopeValues);

    void onTooMuchScopeWithAcrChange(Uri wwwAuthenticate, Set<String> rawScopeValues, String suggestedAcrValues, String wwwAuthenticateHeaderValue);

    void onInsufficientScope(Uri wwwAuthenticate, Set<String> ignoredClaims, String ticket, String wwwAuthenticateHeaderValue);

    void onInsufficientUserAuthentication(Uri wwwAuthenticate, String suggestedAcrValues, String wwwAuthenticateHeaderValue);

    void onInvalidAccessToken(Uri invalidTokenUri);

    void onInvalidRequest(Uri invalidRequestUri);

    void loadUrl(Uri loginActivityUri);

    void onInternalServerError(Uri serviceProviderUri, String wwwAuthenticate);

    void onUnexpectedLogout();

    void onPageLoaded(String url);
    void onPageStarted(String url);
    void startVideoConference(Uri uri);

    void showPageNotFoundError();
    void showTimeoutError();
    void showNetworkError();
    void showPageLoadError();

    void showPushServicesUnavailableWarning();

    void showHamburger(boolean show);

    void cancelError();
}
