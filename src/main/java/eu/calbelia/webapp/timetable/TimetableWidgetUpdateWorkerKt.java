/*
 * Chooses which date a timetable widget shows.
 */
package eu.calbelia.webapp.timetable;

import kotlinx.datetime.LocalDate;

public abstract class TimetableWidgetUpdateWorkerKt {
   private static final long CACHE_DEDUPLICATION_WINDOW_MINUTES = 1L;

   /**
    * A completed date on or after the requested date wins. A null completed date, or one before
    * the requested date, yields the requested date. For example, requested Monday and completed
    * Tuesday returns Tuesday, while requested Tuesday and completed Monday returns Tuesday.
    */
   public static final LocalDate resolveTimetableDate(LocalDate requestedDate, LocalDate completedDate) {
      return completedDate != null && completedDate.compareTo(requestedDate) >= 0
         ? completedDate
         : requestedDate;
   }
}
