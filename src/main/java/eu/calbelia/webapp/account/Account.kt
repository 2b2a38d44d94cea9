/*
 * Holds one stored account as an Auth whose identity is its "account (server)" text, so ordering,
 * equality and hashing ignore the id, dates, state and cookies.
 */
package eu.calbelia.webapp.account

import eu.calbelia.webapp.data.Auth

import java.util.Date

import okhttp3.HttpUrl

data class Account(
    override val localAccountId: String,
    override val account: String,
    override val server: String,
    override val lastUsedDate: Date? = null,
    val authState: String? = null,
    val isActive: Boolean,
    val cookies: String = "{}",
    override val uuid: String? = null,
) : Auth {
    /**
     * Two accounts with the same account and server compare as 0 even when their localAccountId
     * differs.
     */
    override fun compareTo(other: Auth): Int {
        return this.toString().compareTo(other.toString())
    }

    override fun equals(other: Any?): Boolean {
        return other is Auth && other.compareTo(this) == 0
    }

    override fun hashCode(): Int {
        return toString().hashCode()
    }

    override val baseUri: String
        get() {
            val baseUrlBuilder = HttpUrl.Builder()
            baseUrlBuilder.host(server)
            baseUrlBuilder.port(443)
            baseUrlBuilder.scheme("https")
            return baseUrlBuilder.build().toString()
        }

    override fun toString(): String = "$account ($server)"
}
