/*
 * Builds the main screen: a themed Scaffold whose bottom navigation bar turns taps into
 * CalbeLiaActivityAction values passed to the handler, and whose body shows the supplied web view
 * under a loading bar. Download-confirmation and error dialogs are drawn from their own view
 * models' uiState flows. Each flow is collected as Compose state, so an emitted value recomposes
 * the part that reads it.
 */
package eu.calbelia.webapp.presentation.calbelia

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import eu.calbelia.webapp.presentation.download.DownloadConfirmationDialog
import eu.calbelia.webapp.presentation.download.DownloadViewModel
import eu.calbelia.webapp.presentation.error.ErrorDialog
import eu.calbelia.webapp.presentation.error.ErrorDialogViewModel
import eu.calbelia.webapp.presentation.webview.CalbeLiaWebViewHost
import eu.calbelia.webapp.presentation.webview.CalbeLiaWebViewHostState
import eu.calbelia.webapp.ui.container.SetStatusBarLight
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

@Composable
fun CalbeLiaActivityPage(
  handler: CalbeLiaActivityActionHandler,
  bottomNavigationModel: BottomNavigationViewModel,
  downloadModel: DownloadViewModel,
  errorModel: ErrorDialogViewModel,
  state: CalbeLiaWebViewHostState,
  webViewHost: @Composable () -> Unit,
) {
  // With enabled set to false this callback does not intercept back presses, so the handler never
  // receives BackPressed from here.
  BackHandler(enabled = false) {
    handler.handle(CalbeLiaActivityAction.BackPressed)
  }

  // Wraps everything, including the dialogs, so CalbeLiaAppTheme.colors resolves theme colors.
  CalbeLiaAppTheme {
    SetStatusBarLight()

    // Only status-bar insets are passed to the content, so innerPadding combines the status bar
    // height with the bottom bar's height.
    Scaffold(
      bottomBar = {
        val bottomNavState = bottomNavigationModel.uiState.collectAsState().value
        CalbeLiaBottomNavigationBar(
          uiState = bottomNavState,
          setExpanded = { handler.handle(CalbeLiaActivityAction.ToggleNavigation) },
          navigate = { handler.handle(CalbeLiaActivityAction.LoadUrl(url = Uri.parse(it))) },
          downloadPage = { handler.handle(CalbeLiaActivityAction.DownloadCurrentPage) },
          moreClicked = { handler.handle(CalbeLiaActivityAction.ShowLinkShareMenu) },
          switchAccount = { handler.handle(CalbeLiaActivityAction.SwitchAccount) }
        )
      },
      contentWindowInsets = WindowInsets.statusBars,
      containerColor = CalbeLiaAppTheme.colors.brand.bg.tertiary
    ) { innerPadding ->

      Box(
        modifier = Modifier
          .padding(innerPadding)
          .consumeWindowInsets(innerPadding)
          .fillMaxSize()
          .imePadding(),
        contentAlignment = Alignment.TopStart
      ) {
        // The host is declared before the indicator, so the Box draws the loading bar on top of
        // the web view.
        CalbeLiaWebViewHost(webViewHost)
        // Loading bar is shown until the page has fully loaded
        if (state.progress != 100) {
          // Progress runs from 0 to 100 and is scaled to 0..1, so 45 becomes 0.45; the bar is
          // hidden only at exactly 100.
          LinearProgressIndicator(
            progress = { state.progress.toFloat() / 100.toFloat() },
            modifier = Modifier
              .fillMaxWidth()
              .align(Alignment.TopCenter),
            color = CalbeLiaAppTheme.colors.legacyCalbeliaInterfaceBlue
          )
        }
      }
    }

    val downloadState = downloadModel.uiState.collectAsState().value
    // Confirm and cancel go straight to the download view model rather than through the action
    // handler.
    DownloadConfirmationDialog(
      uiState = downloadState,
      onConfirm = downloadModel::confirmDownload,
      onCancel = downloadModel::cancelDownload,
    )

    val errorState = errorModel.uiState.collectAsState().value
    // Dismissing calls the error view model directly; the new uiState it emits drives
    // recomposition of this dialog.
    ErrorDialog(
      uiState = errorState,
      onConfirm = errorModel::dismissError
    )
  }
}
