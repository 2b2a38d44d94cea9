/*
 * Declares removal and display of a batch of account notifications. The trailing Continuation
 * makes both methods Kotlin suspend functions that return Unit.
 */
package eu.calbelia.webapp.notification;

import eu.calbelia.webapp.data.Auth;
import eu.calbelia.webapp.data.dao.AccountNotification;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface NotificationGroupPresenter {
    Object removeNotifications(Auth auth, List<AccountNotification> notifications, Continuation<? super Unit> continuation);

    Object displayNotifications(Auth auth, boolean silent, List<AccountNotification> notifications, Continuation<? super Unit> continuation);
}
