/*
 * Lists the six error kinds that AppAuthHttpErrorDispatcher switches on. ENTRIES caches Kotlin's
 * entries list, built once.
 */
package eu.calbelia.webapp.appauth;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ErrorType {

    INTERNAL_SERVER_ERROR,
    INSUFFICIENT_USER_AUTHENTICATION,
    INVALID_TOKEN,
    INVALID_REQUEST,
    INSUFFICIENT_SCOPE,
    TOO_MUCH_SCOPE;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
