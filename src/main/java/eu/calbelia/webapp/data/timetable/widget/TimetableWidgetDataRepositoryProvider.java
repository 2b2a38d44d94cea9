/*
 * Returns a non-null TimetableWidgetDataRepository for a given Account.
 */
package eu.calbelia.webapp.data.timetable.widget;

import eu.calbelia.webapp.account.Account;

import org.jetbrains.annotations.NotNull;

public interface TimetableWidgetDataRepositoryProvider {
      
      @NotNull
      public abstract TimetableWidgetDataRepository get(@NotNull
      Account account);
}
