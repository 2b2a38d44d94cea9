/*
 * Callback that receives the account whose session was detected as logged out.
 */
package eu.calbelia.webapp.session;

import eu.calbelia.webapp.data.Auth;

public interface AccountLogoutNotifierInterface {

    void notifyAccountLogout(Auth account);

}
