package eu.calbelia.webapp.data.dao

/**
 * One row of NotificationDao.observeUnreadCounts: the number of unread notifications of an
 * account.
 */
data class AccountUnreadCount(
    val account: String,
    val unreadCount: Int,
)
