/*
 * Declares the account-level operations on timetable widgets: clearing a user's configurations,
 * refreshing widgets and restoring a user's updates. Each method takes a Continuation, which is
 * the calling form of a Kotlin suspend function.
 */
package eu.calbelia.webapp.timetable;

import eu.calbelia.webapp.data.Auth;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface TimetableWidgetAccountActions {
   Object clearConfigurations(Auth user, Continuation<? super Unit> $completion);
   Object refreshWidgets(Continuation<? super Unit> $completion);
   Object restoreUpdates(Auth user, Continuation<? super Unit> $completion);
}
