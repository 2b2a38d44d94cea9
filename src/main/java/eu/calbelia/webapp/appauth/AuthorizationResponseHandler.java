/*
 * Turns the Intent that AppAuth returns after authorization into a token exchange and reports the
 * outcome to an AppAuthListener. handle deserializes the response and exception extras, builds an
 * AuthState from both, and starts the exchange when a response exists; otherwise it reports the
 * authorization error. The exchange callback updates the AuthState, reads preferred_username from
 * the ID token, and only then reports success. Each failure during the exchange logs the problem
 * and ends in exactly one onTokenExchangeError call.
 */
package eu.calbelia.webapp.appauth;

import android.content.Intent;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationService.TokenResponseCallback;
import net.openid.appauth.IdToken;
import net.openid.appauth.Preconditions;
import net.openid.appauth.TokenResponse;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public final class AuthorizationResponseHandler {

    public static final int $stable = 0;

    /**
     * Returns null when there is no parsed ID token or no preferred_username claim, and
     * handleTokenResponse treats null as a failure.
     */
    private final String extractUsername(AuthState authState) {

        // getParsedIdToken gives null for a missing or unparsable token, which yields no username.
        IdToken idToken = authState.getParsedIdToken();
        if (idToken != null) {
            return (String) idToken.additionalClaims.get("preferred_username");
        }
        return null;
    }

    /**
     * This catches only failures raised while building or submitting the request; the request's
     * own outcome arrives later through tokenResponseCallback.
     */
    private final void performTokenExchange(AuthorizationService authorizationService, AuthState authState, AuthorizationResponse authorizationResponse, AppAuthListener appAuthListener) {
        try {
            authorizationService.performTokenRequest(authorizationResponse.createTokenExchangeRequest(), tokenResponseCallback(authState, appAuthListener));
        } catch (Exception e) {
            Timber.Forest.e(e, "Exception occurred during token exchange.");
            appAuthListener.onTokenExchangeError(AppAuthException.Companion.genericError());
        }
    }

    /**
     * The lambda captures the AuthState that handle created, so the callback updates that same
     * instance.
     */
    private final TokenResponseCallback tokenResponseCallback(AuthState authState, AppAuthListener appAuthListener) {
        return (tokenResponse, authorizationException) -> handleTokenResponse(appAuthListener, authState, this, tokenResponse, authorizationException);
    }

    /**
     * An authorization exception returns before AuthState is touched. The update must succeed
     * before the username is read, because extractUsername reads the ID token from the updated
     * state.
     */
    private static final void handleTokenResponse(AppAuthListener appAuthListener, AuthState authState, AuthorizationResponseHandler authorizationResponseHandler, TokenResponse tokenResponse, AuthorizationException authorizationException) {

        if (authorizationException != null) {
            Timber.Forest.e(authorizationException, "Exception occurred during token exchange.");
            appAuthListener.onTokenExchangeError(AppAuthException.Companion.createFromAuthorizationException(authorizationException));
            return;
        }
        try {
            // authorizationException is null at this point, so the update records only the token
            // response.
            authState.update(tokenResponse, authorizationException);
        } catch (Exception e) {
            Timber.Forest.e(e, "Exception occurred during token exchange.");
            appAuthListener.onTokenExchangeError(AppAuthException.Companion.genericError());
            return;
        }
        // Example: if the claims hold preferred_username as a string, onTokenExchangeSuccess
        // receives that name. Without the claim, the exchange ends in a username extraction error
        // even though tokens arrived.
        String username = authorizationResponseHandler.extractUsername(authState);
        if (username != null) {
            appAuthListener.onTokenExchangeSuccess(authState, username);
        } else {
            Timber.Forest.e("Unable to extract username from token response.");
            appAuthListener.onTokenExchangeError(AppAuthException.Companion.createUsernameExtractionError());
        }
    }

    /**
     * Malformed JSON in either extra is rethrown to the caller as IllegalArgumentException and is
     * not reported through the listener.
     */
    public final void handle(AuthorizationService authorizationService, Intent intent, AppAuthListener appAuthListener) {

        authorizationService.getClass();
        intent.getClass();
        appAuthListener.getClass();
        AuthorizationResponse authResponse = null;
        if (intent.hasExtra("net.openid.appauth.AuthorizationResponse")) {
            try {
                String responseJson = intent.getStringExtra("net.openid.appauth.AuthorizationResponse");
                authResponse = AuthorizationResponse.jsonDeserialize(new JSONObject(responseJson));
            } catch (JSONException e) {
                throw new IllegalArgumentException("Intent contains malformed auth response", e);
            }
        }
        AuthorizationException authException = null;
        if (intent.hasExtra("net.openid.appauth.AuthorizationException")) {
            try {
                String exceptionJson = intent.getStringExtra("net.openid.appauth.AuthorizationException");
                // A null or empty extra fails this check, and the JSONException handler below does
                // not catch that failure.
                Preconditions.checkNotEmpty(exceptionJson, "jsonStr cannot be null or empty");
                authException = AuthorizationException.fromJson(new JSONObject(exceptionJson));
            } catch (JSONException e) {
                throw new IllegalArgumentException("Intent contains malformed exception data", e);
            }
        }
        AuthState authState = new AuthState(authResponse, authException);
        // A response takes priority even when an exception extra is also present, and in that case
        // onAuthorizationResponseError is not called.
        if (authResponse != null) {
            performTokenExchange(authorizationService, authState, authResponse, appAuthListener);
            return;
        }
        // If neither extra is present, no listener method is called.
        if (authException != null) {
            Timber.Forest.e(authException, "Exception occurred during authorization response handling.");
            appAuthListener.onAuthorizationResponseError(AppAuthException.Companion.createFromAuthorizationException(authException));
        }
    }
}
