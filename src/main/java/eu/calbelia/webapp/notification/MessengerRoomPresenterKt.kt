/*
 * Helpers for the messenger presenter: sender-prefix stripping, grouping entries into rooms, the
 * account's summary group key and building Person objects.
 */
package eu.calbelia.webapp.notification

import androidx.core.app.Person
import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.data.dao.AccountNotification

/**
 * Strips a leading "trigger: " from the title, so trigger Ann with title "Ann: hi" gives "hi"; a
 * null trigger or missing prefix leaves the title unchanged.
 */
internal fun contentText(notification: AccountNotification): String =
    notification.trigger?.let { notification.title.removePrefix("$it: ") } ?: notification.title

internal suspend fun List<AccountNotification>.mapMessengerRooms(
    auth: Auth,
    action: suspend (group: NotificationGroup, roomNotifications: List<AccountNotification>) -> Unit
) {
    // Only messenger entries are grouped, keyed by NotificationGroup.from, and the action runs
    // once per distinct group, one after another.
    filter { it.type == "messenger" }.groupBy { NotificationGroup.from(auth, it) }
        .map { (group, roomNotifications) ->
            action(group, roomNotifications)
        }
}

internal fun messengerSummaryId(auth: Auth) = "messenger@${auth.localAccountId}"

internal fun person(calbeLiaUser: String?, id: String?) = Person.Builder().setName(calbeLiaUser).setKey(id).build()

/**
 * The trigger serves as both the sender's name and key.
 */
internal fun person(notification: AccountNotification) = person(notification.trigger, notification.trigger)
