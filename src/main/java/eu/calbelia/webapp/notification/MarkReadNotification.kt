/*
 * Parses a mark-read request from a string map into a notification id and account token, returning
 * null when either key is missing or the id is not an integer.
 */
package eu.calbelia.webapp.notification

import com.google.gson.annotations.SerializedName

data class MarkReadNotification(
    @SerializedName("read")
    val id: Int,
    @SerializedName("accountToken")
    val localAccountId: String
) {
    companion object {
        fun fromMap(map: Map<String, String>): MarkReadNotification? {
            val notification = try {
                // A non-numeric value such as "abc" makes toInt throw NumberFormatException, an
                // IllegalArgumentException, which becomes null below.
                val id = map["read"]?.toInt()
                val accountToken = map["accountToken"]
                if (id != null && accountToken != null) {
                    MarkReadNotification(id, accountToken)
                } else {
                    null
                }
            } catch (e: IllegalArgumentException) {
                null
            } catch (e: NullPointerException) {
                null
            }
            return notification
        }
    }
}
