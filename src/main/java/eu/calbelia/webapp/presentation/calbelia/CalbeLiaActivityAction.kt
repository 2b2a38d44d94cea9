/*
 * Defines the closed set of screen events: objects for events without data, and data classes that
 * carry a progress value, a URL or an account. The dispatcher branches over all of them.
 */
package eu.calbelia.webapp.presentation.calbelia

import android.net.Uri
import eu.calbelia.webapp.data.Auth

sealed interface CalbeLiaActivityAction {

    data object OnPageLoaded : CalbeLiaActivityAction
    data object SetupDynamicBottomNavigation : CalbeLiaActivityAction
    data object DownloadCurrentPage : CalbeLiaActivityAction
    data object ShowLinkShareMenu : CalbeLiaActivityAction
    data object BackPressed : CalbeLiaActivityAction
    data object HideHamburger : CalbeLiaActivityAction
    data object LoadNewMessengerNotifications : CalbeLiaActivityAction
    data object ToggleNavigation : CalbeLiaActivityAction

    data class OnProgress(val progress: Int) : CalbeLiaActivityAction
    data class OnPageStarted(val url: String) : CalbeLiaActivityAction
    data class LoadUrl(val url: Uri) : CalbeLiaActivityAction

    /**
     * The members that implement this interface are declared at the outer level. They are still
     * reached as CalbeLiaActivityAction.SwitchAccount and the like, but they can be routed
     * together as the group that opens other screens.
     */
    sealed interface NavigationAction : CalbeLiaActivityAction
    data object SwitchAccount : NavigationAction
    /**
     * A null account still opens login, with a null account and server.
     */
    data class NavigateToLogin(val account : Auth?) : NavigationAction
    data class StartVideoConference(val uri: Uri) : NavigationAction

}
