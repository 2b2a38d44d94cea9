/*
 * Describes one navigation entry by identifier, label, target URL and icon.
 */
package eu.calbelia.webapp.api.data.config

data class ConfigItem(
    val identifier: String,
    val label: String,
    val targetUrl: String,
    val icon: IconConfig
)
