/*
 * Checked exception raised when the server-name lookup gets a non-success HTTP response.
 */
package eu.calbelia.webapp.server;

public final class ServerNameRequestException extends Exception {
    public static final int $stable = 8;
}
