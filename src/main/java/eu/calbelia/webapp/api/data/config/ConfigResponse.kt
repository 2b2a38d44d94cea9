/*
 * Combines the bottom bar settings with the filesystem integration flag in one response.
 */
package eu.calbelia.webapp.api.data.config

data class ConfigResponse(
    val bottomBar: BottomNavigationConfig,
    val filesystemIntegration: FilesystemIntegrationConfig
)
