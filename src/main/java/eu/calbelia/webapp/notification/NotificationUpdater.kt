/*
 * Declares polling, refreshing and read-marking of notifications for one account.
 */
package eu.calbelia.webapp.notification

import android.content.Context

interface NotificationUpdater {
    fun startPolling(context: Context, accountId: String)
    fun update(context: Context, localAccountId: String, silent: Boolean = false, force: Boolean = false)
    fun markRead(ids: List<Int>, accountId: String)
}
