/*
 * Defines a seven-day default cache retention as a Kotlin Duration, kept in a long field because
 * Duration is an inline value class.
 */
package eu.calbelia.webapp.data.timetable.local;

import kotlin.time.Duration;
import kotlin.time.Duration$Companion;
import kotlin.time.DurationUnit;
import kotlin.time.DurationKt;

public final class DatabaseTimetableManagerKt {
      static final long DEFAULT_CACHE_RETENTION;
      
      static {
            Duration$Companion companion = Duration.Companion;
            DEFAULT_CACHE_RETENTION = DurationKt.toDuration(7, DurationUnit.DAYS);
      }
}
