/*
 * Ends the session of the most recently used account: it revokes the account's token, deactivates
 * the account and, for user-initiated logouts only, also deletes its cookies. Both public entry
 * points go through handleLogout and differ only in that cookie flag.
 */
package eu.calbelia.webapp.session;

import eu.calbelia.webapp.appauth.TokenRevocationHandler;
import eu.calbelia.webapp.data.AccountManager;
import eu.calbelia.webapp.data.Auth;

public final class LogoutHandler {
    public static final int $stable = 8;
    private final TokenRevocationHandler tokenRevocationHandler;
    private final AccountManager accountManager;

    public LogoutHandler(TokenRevocationHandler tokenRevocationHandler,
                         AccountManager accountManager) {
        super();
        this.tokenRevocationHandler = tokenRevocationHandler;
        this.accountManager = accountManager;
    }

    private final void handleLogout(boolean deleteCookies) {
        Auth auth = this.accountManager.getMostRecentlyUsedAccount();
        // With no recently used account there is nothing to log out, so both entry points then do
        // nothing.
        if (auth != null) {
            this.tokenRevocationHandler.revokeToken(auth);
            this.accountManager.deactivate(auth);
            if (deleteCookies) {
                this.accountManager.deleteCookies(auth);
            }

        }
    }

    public final void onUnexpectedLogout() {
        this.handleLogout(false);
    }

    public final void onUserLogout() {
        this.handleLogout(true);
    }
}
