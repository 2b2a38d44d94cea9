/*
 * Describes a notification group for an account and works out its grouping key and channel id
 * once, at construction. Equality and hashing use only the key, so groups from different
 * notifications match by group id or by auto-grouped type.
 */
package eu.calbelia.webapp.notification

import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.data.dao.AccountNotification

class NotificationGroup (
    val account: Auth,
    val type: String,
    val id: String?,
    val message: String,
    val autoGrouping: Boolean?
) {

    /**
     * Key used to indicate the notification group
     */
    val key: String?

    /**
     * Channel id that the notification group uses
     */
    val channelId: String

    init {
        // A group id wins over auto-grouping. Id "42" on account "acc" gives "42@acc", while an
        // auto-grouped type "reply" with no id gives "reply@acc".
        key = when {
            id != null -> {
                "${id}@${account.localAccountId}"
            }
            autoGrouping == true -> {
                "${type}@${account.localAccountId}"
            }
            else -> {
                null
            }
        }

        channelId = channelId(account, type)
    }


    override fun equals(other: Any?): Boolean {
        return if (other is NotificationGroup) {
            // Any two groups with a null key compare equal, which matches the hash of 0 they
            // share.
            other.key == key
        } else {
            this === other
        }
    }

    override fun hashCode(): Int {
        return key?.hashCode() ?: 0
    }

    companion object {
        fun from(account: Auth, notification: AccountNotification): NotificationGroup {
            val type = notification.type
            val id = notification.groupId
            // An empty group message falls back to the group title, or to an empty string when
            // that is null.
            val message = if (notification.groupMessage.isNotEmpty()) {
                notification.groupMessage
            } else {
                notification.groupTitle  ?: ""
            }
            val autoGrouping = notification.autoGrouping

            return NotificationGroup(account, type, id, message, autoGrouping)
        }

        private const val TYPE_MESSENGER = "messenger"
    }
}
