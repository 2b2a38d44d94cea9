/*
 * Immutable microphone flag tied to one account and origin, compared by value.
 */
package eu.calbelia.webapp.permission

data class MicrophonePermission(
    val account: String,
    val origin: String,
    val microphone: Boolean
)
