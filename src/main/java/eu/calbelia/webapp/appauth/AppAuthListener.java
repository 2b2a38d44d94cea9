package eu.calbelia.webapp.appauth;

import net.openid.appauth.AuthState;

public interface AppAuthListener {

    void onAuthorizationResponseError(AppAuthException appAuthException);

    void onTokenExchangeError(AppAuthException appAuthException);

    /**
     * username is taken from the ID token's preferred_username claim.
     */
    void onTokenExchangeSuccess(AuthState authState, String username);
}
