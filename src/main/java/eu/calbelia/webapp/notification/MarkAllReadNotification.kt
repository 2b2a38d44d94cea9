package eu.calbelia.webapp.notification

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException

/**
 * Represents a notification in CalbeLia that indicates that all notifications were marked as read
 * for an account.
 */
data class MarkAllReadNotification(
    /** Some value indicating properties of the notification. For a mark-all-read action it's `0`. */
    @SerializedName("read")
    val id: Int,
    /** The timestamp of the marking-as-read. */
    @SerializedName("readAt")
    val readAt: OffsetDateTime,
    @SerializedName("read_at")
    val readAtWithUnderScore: OffsetDateTime,
    /** The token of the account this notification belongs to. */
    @SerializedName("accountToken")
    val localAccountId: String
) {
    companion object {
        /**
         * Returns null when any key is missing, when "read" is not 0, or when "read" is not an
         * integer.
         */
        fun fromMap(map: Map<String, String>): MarkAllReadNotification? {
            try {
                // toInt throws NumberFormatException, a subclass of IllegalArgumentException,
                // which is caught below.
                val id = map["read"]?.toInt()
                // Both timestamps must be ISO-8601 date-times with an offset.
                val readAt = map["readAt"]?.let { OffsetDateTime.parse(it) }
                val readAtWithUnderScore = map["read_at"]?.let { OffsetDateTime.parse(it) }
                val localAccountId = map["accountToken"]
                if (id == null || readAt == null || readAtWithUnderScore == null || localAccountId == null)
                    return null
                // Only 0 marks a mark-all-read notification, so other payloads with the same keys
                // are rejected.
                if (id != 0)
                    return null

                return MarkAllReadNotification(id, readAt, readAtWithUnderScore, localAccountId)
            } catch (e: IllegalArgumentException) {
                return null
            } catch (e: NullPointerException) {
                return null
            } catch (e: DateTimeParseException) {
                return null
            }
        }
    }
}
