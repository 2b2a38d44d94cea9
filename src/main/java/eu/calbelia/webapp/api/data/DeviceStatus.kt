/*
 * Holds a device call's status and optional error text, both read from JSON.
 */
package eu.calbelia.webapp.api.data

import com.google.gson.annotations.SerializedName

data class DeviceStatus(
    @SerializedName("status")
    val status: String? = FAILED,
    @SerializedName("error")
    val error: String?,
) {
    /**
     * Known status strings; a constructor call that omits status gets FAILED.
     */
    companion object {
        const val ADDED = "added"
        const val UPDATED = "ok"
        const val DELETED = "deleted"
        const val NOT_FOUND = "notfound"
        const val FAILED = "failed"
    }
}
