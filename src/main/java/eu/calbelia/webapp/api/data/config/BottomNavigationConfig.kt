/*
 * Wraps the list of ConfigItem entries that make up the bottom navigation configuration.
 */
package eu.calbelia.webapp.api.data.config

data class BottomNavigationConfig(
    val items: List<ConfigItem>
)
