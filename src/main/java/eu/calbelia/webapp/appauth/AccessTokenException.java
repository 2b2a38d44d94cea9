/*
 * Abstract checked exception that PersistentAccessTokenException and TemporaryAccessTokenException
 * extend.
 */
package eu.calbelia.webapp.appauth;

public abstract class AccessTokenException extends Exception {

    public static final int $stable = 8;
}
