/*
 * Hands out a NotificationRepository bound to the given account's Auth.
 */
package eu.calbelia.webapp.api.repository.notification;

import eu.calbelia.webapp.data.Auth;

public interface NotificationRepositoryProvider {

    NotificationRepository get(Auth auth);
}
