/*
 * Declares suspending data-access operations on LastUpdate records: insert one, delete one, update
 * several in one call, and look one up by an instance string.
 */
package eu.calbelia.webapp.data.dao;

import eu.calbelia.webapp.data.LastUpdate;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LastUpdateDao {
      @Nullable
      public abstract Object insert(@NotNull
      LastUpdate lastUpdate,
      @NotNull
      Continuation<? super Unit> $completion);
      
      @Nullable
      public abstract Object delete(@NotNull
      LastUpdate lastUpdate,
      @NotNull
      Continuation<? super Unit> $completion);
      
      /**
       * update takes an array, so several records are written in a single call.
       */
      @Nullable
      public abstract Object update(@NotNull
      LastUpdate[] lastUpdate,
      @NotNull
      Continuation<? super Unit> $completion);
      
      /**
       * The returned Object is either the result or the coroutine-suspended marker; the LastUpdate
       * itself reaches the caller through the continuation.
       */
      @Nullable
      public abstract Object get(@NotNull
      String instance,
      @NotNull
      Continuation<? super LastUpdate> $completion);
}
