/*
 * Turns each screen action into an effect: a web view call, a view-model update or an activity
 * launch. The activity supplies the web view, the account, startActivity, finish and the retry
 * prompt as lambdas. These are called at each action instead of being stored. Navigation actions
 * go to a private helper, and the rest are handled inline.
 */
package eu.calbelia.webapp.presentation.calbelia

import android.content.Context
import android.content.Intent
import android.net.Uri
import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.presentation.CalbeLiaShareLinkIntent
import eu.calbelia.webapp.presentation.account.AccountListActivity
import eu.calbelia.webapp.presentation.download.DownloadViewModel
import eu.calbelia.webapp.presentation.login.LoginActivity
import eu.calbelia.webapp.presentation.videoconference.VideoConferenceActivity
import eu.calbelia.webapp.presentation.webview.CalbeLiaWebView
import eu.calbelia.webapp.presentation.webview.CalbeLiaWebViewHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CalbeLiaActivityActionDispatcher(
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val bottomNavigationViewModel: BottomNavigationViewModel,
    private val downloadViewModel: DownloadViewModel,
    private val webViewHostState: CalbeLiaWebViewHostState,
    private val getWebView: () -> CalbeLiaWebView?,
    private val getAccount: () -> Auth?,
    private val startActivity: (Intent) -> Unit,
    private val finish: () -> Unit,
    private val showPleaseTryAgain: () -> Unit,
) : CalbeLiaActivityActionHandler {

    override fun handle(action: CalbeLiaActivityAction) {
        // The subject is bound to it so that smart casts expose each data class's fields. With a
        // sealed subject and no else branch, every new action needs a branch here.
        when (val it = action) {

            is CalbeLiaActivityAction.NavigationAction -> {
                handleNavigationAction(it)
            }

            CalbeLiaActivityAction.BackPressed -> {
                val webView = getWebView()
                // With no web view or no history left, back closes the screen. Otherwise it steps
                // back one page, so back presses walk the history before leaving.
                if (webView == null || !webView.canGoBack()) {
                    finish()
                } else {
                    webView.goBack()
                }
            }

            CalbeLiaActivityAction.DownloadCurrentPage -> {
                // A null web view or a null URL shows the retry prompt instead of starting a
                // download.
                val url = getWebView()?.url
                if (url != null) {
                    downloadViewModel.onDownloadRequested(url)
                } else {
                    showPleaseTryAgain()
                }
            }

            CalbeLiaActivityAction.HideHamburger -> {
                bottomNavigationViewModel.setIsHamburgerVisible(false)
            }

            is CalbeLiaActivityAction.LoadUrl -> {
                // The web view is looked up when the coroutine runs, not when the action arrives,
                // and only while the scope is active.
                coroutineScope.launch {
                    getWebView()?.loadUrl(it.url.toString())
                }
            }

            CalbeLiaActivityAction.OnPageLoaded -> {
                getWebView()?.apply {
                    // The result arrives JSON-encoded, so a string result keeps its quotes; an
                    // `CalbeLia` object yields "\"object\"".
                    evaluateJavascript("typeof CalbeLia") { result ->
                        bottomNavigationViewModel.setPageIsCalbeLia(result == "\"object\"")
                    }
                }
            }

            is CalbeLiaActivityAction.OnPageStarted -> {
                bottomNavigationViewModel.onPageStarted(it.url)
            }

            is CalbeLiaActivityAction.OnProgress -> {
                webViewHostState.onProgress(it.progress)
            }

            CalbeLiaActivityAction.SetupDynamicBottomNavigation -> {
                // Without an account the dynamic menu is not loaded.
                getAccount()
                    ?.let { bottomNavigationViewModel.loadDynamicMenu(it) }
            }

            CalbeLiaActivityAction.LoadNewMessengerNotifications -> {
                // The account is read once before launching, so the coroutine uses that account's
                // localAccountId even if getAccount later returns another.
                getAccount()?.let { account ->
                    coroutineScope.launch {
                        bottomNavigationViewModel.onMessengerChanged(account.localAccountId)
                    }
                }
            }

            CalbeLiaActivityAction.ShowLinkShareMenu -> {
                val webView = getWebView()
                val title = webView?.title
                val url = webView?.url
                // Sharing needs both the title and the URL. If either is null, no share menu
                // appears.
                if (title != null && url != null) {
                    val uri = Uri.parse(url)
                    val intent = CalbeLiaShareLinkIntent(uri, title)
                    startActivity(intent.intent)
                }
            }

            CalbeLiaActivityAction.ToggleNavigation -> {
                // The result is ignored, and on pages without `CalbeLia.Sidebar` the call does
                // nothing.
                getWebView()?.evaluateJavascript("CalbeLia.Sidebar.forceToggle();") {
                }
            }
        }
    }

    /**
     * Each branch starts another activity, except a video conference with no current account,
     * which is dropped. Only switching accounts also finishes this screen.
     */
    private fun handleNavigationAction(action: CalbeLiaActivityAction.NavigationAction) {
        when (action) {
            CalbeLiaActivityAction.SwitchAccount -> {
                startActivity(
                    AccountListActivity.createIntent(
                        context = context
                    )
                )
                // Finishing after the launch keeps this screen from staying behind the account
                // list.
                finish()
            }

            is CalbeLiaActivityAction.NavigateToLogin -> {
                startActivity(
                    LoginActivity.createIntent(
                        context,
                        true,
                        action.account?.account,
                        action.account?.server,
                        null
                    )
                )
            }

            is CalbeLiaActivityAction.StartVideoConference -> {
                // The conference uses the current account, not one carried in the action.
                getAccount()?.let {
                    startActivity(
                        VideoConferenceActivity.getIntent(
                            context,
                            action.uri,
                            it
                        )
                    )
                }
            }
        }
    }
}
