/*
 * Declares reads and writes of AccountNotification rows, mostly keyed by an account id. Members
 * that take a Continuation suspend and deliver their result through it. getTypeUnread, get,
 * insertAll, update and getBefore return directly and run on the calling thread.
 * observeUnreadCounts hands back a Flow that callers collect, not a single value.
 */
package eu.calbelia.webapp.data.dao;

import java.time.OffsetDateTime;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NotificationDao {
      
      @Nullable
      public abstract Object getAll(@NotNull
      String accountId,
      @NotNull
      Continuation<? super List<AccountNotification>> $completion);
      
      @Nullable
      public abstract Object countUnread(@NotNull
      String accountId,
      @NotNull
      Continuation<? super Integer> $completion);
      
      @Nullable
      public abstract Object getGroupIdUnread(@NotNull
      String groupId,
      @NotNull
      String accountId,
      @NotNull
      Continuation<? super List<AccountNotification>> $completion);
      
      @NotNull
      public abstract List<AccountNotification> getTypeUnread(@NotNull
      String type,
      @NotNull
      String accountId);
      
      /**
       * get may return null, as its annotation states, so callers must handle a missing row.
       */
      @Nullable
      public abstract AccountNotification get(int id,
      @NotNull
      String instance);
      
      public abstract void insertAll(@NotNull
      AccountNotification... notifications);
      
      /**
       * insert resolves to a Long, unlike the Integer ids taken by the delete overload and
       * markRead.
       */
      @Nullable
      public abstract Object insert(@NotNull
      AccountNotification notification,
      @NotNull
      Continuation<? super Long> $completion);
      
      public abstract void update(@NotNull
      AccountNotification notification);
      
      @Nullable
      public abstract Object delete(@NotNull
      AccountNotification[] notification,
      @NotNull
      Continuation<? super Unit> $completion);
      
      /**
       * This delete overload removes rows by account id plus a list of ids, not by entity.
       * markRead takes the same pair of arguments.
       */
      @Nullable
      public abstract Object delete(@NotNull
      String accountId,
      @NotNull
      List<Integer> ids,
      @NotNull
      Continuation<? super Unit> $completion);
      
      @Nullable
      public abstract Object getLastId(@NotNull
      String accountId,
      @NotNull
      Continuation<? super Integer> $completion);
      
      /**
       * getBefore filters by an OffsetDateTime, so the offset carried by beforeDate is part of
       * what is compared.
       */
      @NotNull
      public abstract List<AccountNotification> getBefore(@NotNull
      OffsetDateTime beforeDate,
      @NotNull
      String accountId);
      
      @Nullable
      public abstract Object markRead(@NotNull
      String accountId,
      @NotNull
      List<Integer> ids,
      @NotNull
      Continuation<? super Unit> $completion);
      
      @NotNull
      public abstract Flow observeUnreadCounts();
}
