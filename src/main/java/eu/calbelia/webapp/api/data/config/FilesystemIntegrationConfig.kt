/*
 * Holds one flag that says whether filesystem integration is enabled.
 */
package eu.calbelia.webapp.api.data.config

data class FilesystemIntegrationConfig(
    val enabled: Boolean
)
