/*
 * Binds one fixed account to an account-level logout callback, so callers that only know a logout
 * happened, such as LogoutInterceptor, report it for that account.
 */
package eu.calbelia.webapp.session;

import eu.calbelia.webapp.data.Auth;

public final class LogoutNotifier implements LogoutNotifierInterface {
    public static final int $stable = 0;
    private final Auth account;
    private final AccountLogoutNotifierInterface accountLogoutNotifier;

    public LogoutNotifier(Auth account, AccountLogoutNotifierInterface accountLogoutNotifier) {
        super();
        this.account = account;
        this.accountLogoutNotifier = accountLogoutNotifier;
    }

    @Override
    public void notifyLogout() {
        this.accountLogoutNotifier.notifyAccountLogout(this.account);
    }
}
