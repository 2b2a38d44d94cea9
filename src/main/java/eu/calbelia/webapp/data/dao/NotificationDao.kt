/*
 * Declares storage access for account notifications: lookups, unread counts, inserts, updates,
 * deletes, marking as read, and a Flow of unread counts. Each lookup is scoped by an account
 * string, and the non-suspend methods run synchronously on the caller's thread.
 */
package eu.calbelia.webapp.data.dao

import java.time.OffsetDateTime

import kotlinx.coroutines.flow.Flow

interface NotificationDao {

    suspend fun getAll(account: String): List<AccountNotification>

    suspend fun countUnread(account: String): Int

    suspend fun getGroupIdUnread(account: String, groupId: String): List<AccountNotification>

    fun getTypeUnread(account: String, type: String): List<AccountNotification>

    fun get(id: Int, account: String): AccountNotification?

    fun insertAll(vararg notifications: AccountNotification)

    /**
     * Returns a Long, while get, delete and markRead take Int ids.
     */
    suspend fun insert(notification: AccountNotification): Long

    fun update(notification: AccountNotification)

    suspend fun delete(vararg notifications: AccountNotification)

    suspend fun delete(account: String, ids: List<Int>)

    suspend fun getLastId(account: String): Int?

    fun getBefore(timestamp: OffsetDateTime, localAccountId: String): List<AccountNotification>

    suspend fun markRead(account: String, ids: List<Int>)

    fun observeUnreadCounts(): Flow<List<AccountUnreadCount>>
}
