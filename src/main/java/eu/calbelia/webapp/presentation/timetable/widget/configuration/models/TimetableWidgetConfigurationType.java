/*
 * Lists the two configuration steps, account selection and filter selection; getEntries returns a
 * list built once from values().
 */
package eu.calbelia.webapp.presentation.timetable.widget.configuration.models;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum TimetableWidgetConfigurationType {
    AccountSelection,
    FilterSelection;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
