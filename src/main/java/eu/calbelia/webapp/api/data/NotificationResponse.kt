/*
 * Top-level Gson wrapper whose "data" key holds the notification list.
 */
package eu.calbelia.webapp.api.data

import com.google.gson.annotations.SerializedName

data class NotificationResponse(
    @SerializedName("data")
    var data: NotificationList?
)
