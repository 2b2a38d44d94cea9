package eu.calbelia.webapp.appauth;

/**
 * A final AccessTokenException that adds no state or behaviour of its own.
 */
public final class TemporaryAccessTokenException extends AccessTokenException {

    public static final int $stable = 8;
}
