/*
 * Declares a suspending cache of TimetableSnapshot values addressed by TimetableCacheKey, together
 * with per-account lists of ParentStudent. The implementation wired in the database module is
 * built on TimetableDao and ParentStudentDao. Results reach callers through the continuation, and
 * replaceStudents receives a whole list for an account at once.
 */
package eu.calbelia.webapp.data.timetable;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TimetableManager {
      
      @Nullable
      public abstract Object insert(@NotNull
      TimetableCacheKey cacheKey,
      @NotNull
      TimetableSnapshot snapshot,
      @NotNull
      Continuation<? super Unit> $completion);
      
      @Nullable
      public abstract Object get(@NotNull
      TimetableCacheKey cacheKey,
      @NotNull
      Continuation<? super TimetableSnapshot> $completion);
      
      @Nullable
      public abstract Object deleteForAccount(@NotNull
      String accountId,
      @NotNull
      Continuation<? super Unit> $completion);
      
      @Nullable
      public abstract Object getStudents(@NotNull
      String accountId,
      @NotNull
      Continuation<? super List<ParentStudent>> $completion);
      
      /**
       * The full list is passed in one call, so callers supply every student for the account, not
       * a single change.
       */
      @Nullable
      public abstract Object replaceStudents(@NotNull
      String accountId,
      @NotNull
      List<ParentStudent> students,
      @NotNull
      Continuation<? super Unit> $completion);
}
