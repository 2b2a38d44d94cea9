/*
 * Lists three notification actions, each paired with a fixed lowercase key that getString returns.
 * getEntries exposes them as an EnumEntries list built once from values().
 */
package eu.calbelia.webapp.notification;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CalbeLiaNotificationType {
    MARK_READ("mark_read"),
    MARK_ALL_READ("mark_all_read"),
    PING("ping");

    private static final EnumEntries<CalbeLiaNotificationType> entries = EnumEntriesKt.enumEntries(values());
    private final String string;

    public static EnumEntries<CalbeLiaNotificationType> getEntries() {
        return entries;
    }

    private CalbeLiaNotificationType(String string) {
        this.string = string;
    }

    public final String getString() {
        return this.string;
    }
}
