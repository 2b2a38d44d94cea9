/*
 * Holds the name, identifier and type that describe this device to the server.
 */
package eu.calbelia.webapp.device

data class Device(
    val name: String,
    val id: String,
    val type: String
)
