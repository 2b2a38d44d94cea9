/*
 * Lists the three widget sizes; entries is a Kotlin EnumEntries list built once from values() when
 * the class loads.
 */
package eu.calbelia.webapp.presentation.timetable.widget.models;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum TimetableWidgetVariant {
    Small,
    Medium,
    Large;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
