/*
 * Per-account, per-origin camera and microphone flags that can be changed in place and start
 * false.
 */
package eu.calbelia.webapp.permission

data class WebPermissions(
    val account: String,
    val origin: String,
    var camera: Boolean = false,
    var microphone: Boolean = false
)
