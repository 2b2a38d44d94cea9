/*
 * Fetches the unread notifications of a NotificationGroup and marks them read. The query follows
 * the same precedence as the group key: the explicit group id first, then the type when
 * auto-grouped.
 */
package eu.calbelia.webapp.notification

import eu.calbelia.webapp.data.dao.AccountNotification
import eu.calbelia.webapp.data.dao.NotificationDao

suspend fun NotificationDao.getNotificationsInGroup(
    group: NotificationGroup
): List<AccountNotification> {
    return if (group.id != null) {
        getGroupIdUnread(group.account.localAccountId, group.id)
    } else if (group.autoGrouping == true) {
        getTypeUnread(group.account.localAccountId, group.type)
    } else {
        emptyList()
    }
}

suspend fun NotificationDao.markRead(group: NotificationGroup): List<AccountNotification> {
    val messages = getNotificationsInGroup(group)
    // An empty group still calls markRead, with an empty id list. The marked messages are returned
    // to the caller.
    markRead(group.account.localAccountId, messages.map { it.id })
    return messages
}
