/*
 * Immutable camera flag tied to one account and origin, compared by value.
 */
package eu.calbelia.webapp.permission

data class CameraPermission(
    val account: String,
    val origin: String,
    val camera: Boolean
)
