/*
 * Wraps a notification count and list, mapped to JSON keys by Gson.
 */
package eu.calbelia.webapp.api.data

import com.google.gson.annotations.SerializedName

data class NotificationList(
    @SerializedName("count")
    var count: Int,

    @SerializedName("notifications")
    var notifications: List<Notification>?
)
