/*
 * Removes an account's stored web permissions when that account is removed, keyed by its local
 * account id.
 */
package eu.calbelia.webapp.permission;

import eu.calbelia.webapp.data.AccountManager;
import eu.calbelia.webapp.data.Auth;

public final class PermissionsOnAccountChangedListener implements AccountManager.OnAccountChangedListener {
    public static final int $stable = 8;
    private final WebPermissionsDao webPermissions;

    public PermissionsOnAccountChangedListener(WebPermissionsDao webPermissions) {
        this.webPermissions = webPermissions;
    }

    @Override
    public void onAccountRemoved(final Auth auth) {
        this.webPermissions.deleteAccount(auth.getLocalAccountId());
    }
}
