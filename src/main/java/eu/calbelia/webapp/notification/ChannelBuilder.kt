package eu.calbelia.webapp.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import eu.calbelia.webapp.data.Auth

data class ChannelBuilder @JvmOverloads constructor(
    private val account: Auth,
    private val id: String? = null,
    private val name: String = "CalbeLia",
    private val importance: Int = NotificationManager.IMPORTANCE_DEFAULT,
) {
    /**
     * A null or blank id yields the account-wide channel, e.g. "acct@srv". "mail" yields
     * "acct@srv:mail". This must stay in step with channelId().
     */
    private fun id() =
        if (id != null && id.isNotBlank()) "${account.account}@${account.server}:${id}"
        else "${account.account}@${account.server}"

    fun build() = NotificationChannel(id(), name, importance).apply {
        group = channelGroupId(account)
    }
}
