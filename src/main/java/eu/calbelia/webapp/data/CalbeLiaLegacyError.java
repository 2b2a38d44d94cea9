package eu.calbelia.webapp.data;

import java.util.Collection;
import java.util.Map;

import kotlin.collections.CollectionsKt;

/**
 * Legacy version that corresponds to the old way of defining errors.
 *
 * @param status Optional status string that detailed the type of error.
 * @param data Further error data.
 * @param messages A map of human-readable messages that further explain why the error occurred.
 */
public final class CalbeLiaLegacyError extends CalbeLiaError {
    private final String status;
    private final Map<String, String> data;
    private final Map<String, String> messages;

    public CalbeLiaLegacyError(final String status, final Map<String, String> data, final Map<String, String> messages) {
        // No message is passed up; getMessage reads from messages instead.
        super(null);
        this.status = status;
        this.data = data;
        this.messages = messages;
    }

    public Map<String, String> getData() {
        return data;
    }

    /**
     * Returns the first value in the map's iteration order, or null when messages is null or
     * empty. Status and data never feed into the message.
     */
    @Override
    public String getMessage() {
        Map<String, String> map = messages;
        if (map != null) {
            Collection<String> values = map.values();
            if (values != null) {
                return (String) CollectionsKt.firstOrNull((Iterable) values);
            }
            return null;
        }
        return null;
    }

    public String getStatus() {
        return status;
    }
}
