/*
 * Holds one account's login data for Gson, reading older field names through the alternate keys.
 * Identity rests only on account and server: toString builds "account (server)", and compareTo,
 * equals and hashCode all use that string.
 */
package eu.calbelia.webapp.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class CalbeLiaAuth(
    @SerializedName(
        "account", alternate = ["mAccount"]
    ) override val account: String,
    @SerializedName("server", alternate = ["mServer"]) override val server: String,
    // session data
    @Deprecated("Legacy session field")
    @SerializedName("sessionId", alternate = ["mSessionId"]) var sessionId: String? = null,
    @Deprecated("Legacy session field")
    @SerializedName("sessionPw", alternate = ["mSessionPw"]) var sessionPw: String? = null,
    @SerializedName("token", alternate = ["mToken"]) var authToken: String? = null,
    @SerializedName(
        "localAccountId", alternate = ["accountToken", "mAccountToken"]
    ) override var localAccountId: String,
    @SerializedName(
        "lastUsed", alternate = ["mLastLogin", "lastLogin", "lastSeen"]
    ) override var lastUsedDate: Date? = Date(),
    @SerializedName("baseUri") override var baseUri: String = "https://$server/",
    var isActive: Boolean = true,
    @SerializedName("uuid") override val uuid: String? = null
) : Serializable, Auth, PostProcessable {

    /**
     * Compare the Auth with another object
     * @param other another class that implements Auth
     * @return the difference between the strings
     */
    override fun compareTo(other: Auth): Int {
        // Compares the "account (server)" text, so tokens, session fields, localAccountId and
        // dates never change the order.
        return toString().compareTo(other.toString())
    }

    override fun equals(other: Any?): Boolean {
        // Delegates to the other object's compareTo; for two CalbeLiaAuth values with account
        // "user1" and server "host.test", both give "user1 (host.test)" and are equal.
        return other is Auth && other.compareTo(this) == 0
    }

    override fun gsonPostProcess() {
        if (baseUri == null) {
            baseUri = "https://$server/"
        }
    }

    override fun hashCode(): Int {
        return toString().hashCode()
    }


    override fun toString(): String {
        return "$account ($server)"
    }
}
