/*
 * Refers to an icon by its URL; each ConfigItem carries one.
 */
package eu.calbelia.webapp.api.data.config

data class IconConfig(
    val url: String
)
