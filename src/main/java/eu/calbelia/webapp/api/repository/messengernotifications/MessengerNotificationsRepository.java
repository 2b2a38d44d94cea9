/*
 * Fetches the unread messenger notifications asynchronously and hands back a kotlin Result through
 * the continuation.
 */
package eu.calbelia.webapp.api.repository.messengernotifications;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface MessengerNotificationsRepository {

    Object getUnreadMessengerNotifications_IoAF18A(Continuation<? super Result> continuation);
}
