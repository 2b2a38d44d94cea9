/*
 * Account logout callback that only logs a warning naming the account and takes no other action.
 */
package eu.calbelia.webapp.session;

import eu.calbelia.webapp.data.Auth;

import timber.log.Timber;

public final class IgnorantAccountLogoutNotifier implements AccountLogoutNotifierInterface {
    public static final int $stable = 0;

    @Override
    public void notifyAccountLogout(Auth account) {
        Timber.w("Detected logout for account " + account + " but ignoring it.");
    }
}
