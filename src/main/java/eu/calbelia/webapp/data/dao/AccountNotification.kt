/*
 * Holds a notification together with the local account it belongs to, built from an API
 * Notification with defaults for absent fields. Equality and hashing use only the account ID and
 * notification id, and sortKey orders by time, then id.
 */
package eu.calbelia.webapp.data.dao

import eu.calbelia.webapp.api.data.Notification
import java.time.OffsetDateTime

data class AccountNotification(
    var message: String = "",
    var title: String = "",
    var content: String = "",
    var url: String = "",
    var id: Int,
    var type: String,
    var groupId: String?,
    @Deprecated("No longer returned by CalbeLia")
    var groupTitle: String?,
    var groupMessage: String,
    var autoGrouping: Boolean?,
    var trigger: String?,
    var icon: String?,
    var date: OffsetDateTime,
    var localAccountId: String,
    var read: Boolean = false
) {
    /**
     * A notification without an id takes the next value of a counter shared by all instances,
     * starting at 1.
     */
    constructor(notification: Notification, localAccountId: String) : this(
        notification.message ?: "",
        notification.title ?: "",
        notification.content ?: "",
        notification.url ?: "/calbelia",
        notification.id ?: ++fakeId,
        notification.type ?: "",
        notification.groupId,
        notification.groupTitle ?: "",
        notification.groupMessage ?: "",
        notification.autoGrouping ?: false,
        notification.trigger ?: "",
        notification.icon ?: "",
        notification.date ?: OffsetDateTime.now(),
        localAccountId
    )

    override fun equals(other: Any?): Boolean {
        return when (other) {
            is AccountNotification ->
                localAccountId == other.localAccountId && id == other.id
            else -> this === other
        }
    }

    override fun hashCode(): Int {
        return 31 * localAccountId.hashCode() + id
    }

    /**
     * Zero-padding makes string order follow numeric order: epoch second 5 and id 7 give
     * 000000000005- followed by 31 zeros and 7.
     */
    val sortKey: String
        get() = "%012d-%032d".format(date.toEpochSecond(), id)

    companion object {
        private var fakeId = 0
    }
}
