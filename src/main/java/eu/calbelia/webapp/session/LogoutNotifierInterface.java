/*
 * Account-agnostic callback signalling that a logout was detected.
 */
package eu.calbelia.webapp.session;

public interface LogoutNotifierInterface {

    public void notifyLogout();

}
