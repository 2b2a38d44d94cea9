/*
 * Declares suspending access to cached TimetableEntity rows: a lookup by account, key, date and
 * holiday flag, an insert, and deletions either per account or by a cutoff time.
 */
package eu.calbelia.webapp.data.dao;

import eu.calbelia.webapp.data.timetable.local.entities.TimetableEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TimetableDao {
      
      @Nullable
      public abstract Object get(@NotNull
      String accountId,
      @NotNull
      String key,
      long date,
      boolean isHoliday,
      @NotNull
      Continuation<? super TimetableEntity> $completion);
      
      @Nullable
      public abstract Object insert(@NotNull
      TimetableEntity timetable,
      @NotNull
      Continuation<? super Unit> $completion);
      
      @Nullable
      public abstract Object deleteForAccount(@NotNull
      String accountId,
      @NotNull
      Continuation<? super Unit> $completion);
      
      /**
       * The cutoff is a long in epoch milliseconds, the same type as the date passed to get.
       */
      @Nullable
      public abstract Object deleteAllOlderThan(long epochMillis,
      @NotNull
      Continuation<? super Unit> $completion);
}
