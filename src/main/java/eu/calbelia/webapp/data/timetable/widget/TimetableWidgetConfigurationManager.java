/*
 * Declares suspending per-widget storage of TimetableWidgetConfiguration, keyed by the int widget
 * id. The preferences module backs it with a DataStore. Operations read, set, delete and
 * conditionally update a filter.
 */
package eu.calbelia.webapp.data.timetable.widget;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TimetableWidgetConfigurationManager {
      
      @Nullable
      public abstract Object get(int widgetId,
      @NotNull
      Continuation<? super TimetableWidgetConfiguration> $completion);
      
      /**
       * config is nullable, so setConfiguration accepts null as well as a value.
       */
      @Nullable
      public abstract Object setConfiguration(int widgetId,
      @Nullable
      TimetableWidgetConfiguration config,
      @NotNull
      Continuation<? super Unit> $completion);
      
      @Nullable
      public abstract Object deleteForWidget(int widgetId,
      @NotNull
      Continuation<? super Unit> $completion);
      
      /**
       * Resolves to a Boolean through the continuation; the update is tied to the given account
       * id.
       */
      @Nullable
      public abstract Object updateFilterByIfAccountMatches(int widgetId,
      @NotNull
      String accountId,
      @NotNull
      String filterBy,
      @NotNull
      Continuation<? super Boolean> $completion);
}
