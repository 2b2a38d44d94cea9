package eu.calbelia.webapp.presentation.calbelia

import eu.calbelia.webapp.api.data.config.ConfigItem

/**
 * The bottom bar: the module entries from the server's mobile config, the page shown (its entry is
 * highlighted), whether the side menu button is shown, and the messenger badge.
 */
data class BottomNavigationUiState(
    val items: List<ConfigItem> = emptyList(),
    val currentUrl: String? = null,
    val isCalbeLiaPage: Boolean = false,
    val isHamburgerVisible: Boolean = true,
    val unreadMessengerNotifications: Int = 0,
) {
    /**
     * The side menu belongs to CalbeLia pages, so the button is shown only there, unless the page
     * asked to hide it.
     */
    val showHamburger: Boolean
        get() = isCalbeLiaPage && isHamburgerVisible

    /**
     * URLs are compared without a trailing slash, so "/mail/" and "/mail" are the same entry.
     */
    fun isActive(item: ConfigItem): Boolean =
        currentUrl?.removeSuffix("/") == item.targetUrl.removeSuffix("/")

    companion object {
        const val MESSENGER_IDENTIFIER = "messenger"
    }
}
