/*
 * Per-account record of the last update request time, zero until set.
 */
package eu.calbelia.webapp.data

data class LastUpdate(
    val localAccountId: String, var lastUpdateRequest: Long = 0L
)
