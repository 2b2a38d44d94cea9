/*
 * Shows a full-screen logo screen while an app update decision is pending, then opens a modal
 * bottom sheet that describes the update once a state arrives. AppUpdateOverlay keeps a delayed
 * spinner flag and passes any non-null state to AppUpdateSheet. AppUpdateSheet picks its sheet
 * behaviour from isForcedUpdate and lays out AppUpdateSheetContent. The content shows a title, a
 * description, an optional legacy checkbox and UpdateButtonRow, whose buttons depend on
 * updateType. Every user choice leaves through the listener as an AppUpdateAction, and nothing
 * here changes the state itself.
 */
package eu.calbelia.webapp.presentation.main.update

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowInsetsControllerCompat
import eu.calbelia.webapp.R
import eu.calbelia.webapp.presentation.main.update.AppUpdateState.UpdateType
import eu.calbelia.webapp.ui.CalbeLiaLogo
import eu.calbelia.webapp.ui.buttons.ButtonSize
import eu.calbelia.webapp.ui.buttons.ButtonType
import eu.calbelia.webapp.ui.buttons.CheckboxWithText
import eu.calbelia.webapp.ui.buttons.CalbeLiaButton
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

/**
 * Test tag placed on the sheet content, so UI tests can find the overlay by this string.
 */
const val TAG_APP_UPDATE_OVERLAY = "AppUpdateOverlay"

@Composable
internal fun AppUpdateOverlay(
  state: AppUpdateState?,
  listener: (AppUpdateAction) -> Unit,
  modifier: Modifier = Modifier,
) {
  // Because it is remembered, the flag survives recompositions. It goes from false to true once
  // and is never reset.
  var showLoadingIndicator by remember { mutableStateOf(false) }

  // The loading indicator only appears if no state has arrived after a second.
  LaunchedEffect(Unit) {
    // Keyed on Unit, this runs once each time the overlay enters composition. If the overlay
    // leaves before the second is up, the coroutine is cancelled and the flag stays false.
    delay(1.seconds)
    showLoadingIndicator = true
  }

  Scaffold(
    modifier = modifier,
    containerColor = CalbeLiaAppTheme.colors.body.bg.primary,
  ) { paddingValues ->
    Column(
      modifier = Modifier
        .fillMaxSize()
        .padding(paddingValues),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // This spacer and the box below each take weight 0.5, so the free height is split evenly
      // around the logo. That keeps the logo vertically centred, with the spinner centred in the
      // lower half.
      Spacer(modifier = Modifier.weight(0.5f))

      CalbeLiaLogo()

      Box(modifier = Modifier.weight(0.5f), contentAlignment = Alignment.TopStart) {
        // A state that arrives within the first second means the spinner never shows. If the state
        // later turns back to null, the spinner reappears at once, because the flag stays true.
        if (showLoadingIndicator && state == null) {
          CircularProgressIndicator(
            modifier = Modifier
              .size(50.dp)
              .align(Alignment.Center),
            color = CalbeLiaAppTheme.colors.brand.bg.tertiary,
          )
        }
      }

      // The sheet is composed only while a state exists. A return to null removes it without
      // calling the listener.
      if (state != null) {
        AppUpdateSheet(
          state = state,
          listener = listener,
        )
      }
    }
  }
}

/**
 * Wraps the overlay in the app theme with a listener that does nothing, so a given state can be
 * rendered alone.
 */
@Composable
private fun AppUpdateOverlayPreview(
  state: AppUpdateState
) = CalbeLiaAppTheme {
  AppUpdateOverlay(
    state = state,
    listener = {},
  )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AppUpdateSheet(
  state: AppUpdateState,
  listener: (AppUpdateAction) -> Unit,
  modifier: Modifier = Modifier,
) {
  val scope = rememberCoroutineScope()
  // For forced updates, confirmValueChange rejects every target value except Expanded, so a drag
  // or partial collapse snaps back.
  val sheetState = when {
    // A forced update sheet cannot be swiped away.
    state.isForcedUpdate -> rememberModalBottomSheetState(
      confirmValueChange = { it == SheetValue.Expanded }
    )
    else -> rememberModalBottomSheetState()
  }
  // The hide animation runs in this composable's scope, but the listener is told at once rather
  // than after the animation. The same lambda serves the sheet's own dismiss requests and the
  // close button.
  val dismissSheet: () -> Unit = {
    scope.launch { sheetState.hide() }
    listener(AppUpdateAction.DismissSheet)
  }

  // An empty dragHandle removes the default handle, and RectangleShape drops the rounded top
  // corners.
  ModalBottomSheet(
    onDismissRequest = dismissSheet,
    modifier = modifier,
    sheetState = sheetState,
    containerColor = CalbeLiaAppTheme.colors.body.bg.secondary,
    shape = RectangleShape,
    dragHandle = {},
  ) {
    // Called inside the sheet content, so LocalView is the sheet's own view, whose parent is
    // expected to be the dialog window.
    SetStatusAndNavigationBar()

    Box(
      modifier = when {
        // Forced sheets fill the whole screen, while the others only wrap their content.
        state.isForcedUpdate -> Modifier.fillMaxSize()
        else -> Modifier
      },
      contentAlignment = Alignment.TopStart,
    ) {
      AppUpdateSheetContent(
        state = state,
        listener = listener,
        modifier = Modifier
          .align(Alignment.Center)
          .testTag(TAG_APP_UPDATE_OVERLAY),
      )

      // The close button is drawn after the content, so it sits on top of it at the top-end
      // corner. It is left out only when the type is FORCED.
      if (state.updateType != UpdateType.FORCED) {
        CalbeLiaButton(
          onClick = dismissSheet,
          type = ButtonType.PlainMuted,
          size = ButtonSize.Medium,
          icon = R.drawable.ic_close,
          modifier = Modifier
            .padding(8.dp)
            .align(Alignment.TopEnd),
        )
      }
    }
  }
}

@Composable
private fun AppUpdateSheetContent(
  state: AppUpdateState,
  listener: (AppUpdateAction) -> Unit,
  modifier: Modifier = Modifier,
) {
  // Padding comes before verticalScroll, so the padding stays fixed around the scrolling area and
  // a long description scrolls inside it.
  Column(
    modifier = modifier
      .padding(horizontal = 24.dp, vertical = 32.dp)
      .verticalScroll(rememberScrollState()),
    verticalArrangement = Arrangement.spacedBy(12.dp),
    horizontalAlignment = Alignment.Start,
  ) {
    CalbeLiaLogo(modifier = Modifier.height(20.dp))

    Text(
      text = state.getTitle(),
      color = CalbeLiaAppTheme.colors.body.color.primary,
      style = CalbeLiaAppTheme.fonts.headingH6,
    )

    Text(
      text = state.getAnnotatedDescription(),
      color = CalbeLiaAppTheme.colors.body.color.secondary,
      style = CalbeLiaAppTheme.fonts.baseMd,
    )

    // The checkbox is controlled. It only reports the change, and its tick moves only when a new
    // state arrives with a different isReminderVetoChecked.
    if (state.isLegacyOS) {
      CheckboxWithText(
        checked = state.isReminderVetoChecked,
        onCheckedChange = { checked -> listener(AppUpdateAction.ChangeReminderVeto(checked)) },
        text = stringResource(R.string.update_legacy_checkbox),
      )
    }

    UpdateButtonRow(
      state = state,
      listener = listener,
      modifier = Modifier.padding(top = 8.dp),
    )
  }
}

@Composable
private fun SetStatusAndNavigationBar() {
  // In a light theme both flags below become true, which asks for dark bar icons on the light
  // background; a dark theme gives light icons.
  val darkTheme = isSystemInDarkTheme()
  val view = LocalView.current
  // If the parent is not a DialogWindowProvider, the safe cast yields null and no bar styling is
  // applied.
  val dialogWindowProvider = view.parent as? DialogWindowProvider

  // The sheet lives in its own dialog window, so its system bars are styled separately.
  dialogWindowProvider?.window?.let { window ->
    SideEffect {
      // SideEffect runs after every successful composition, so a switch of the system theme
      // reapplies the bar appearance.
      WindowInsetsControllerCompat(window, view).apply {
        isAppearanceLightStatusBars = !darkTheme
        isAppearanceLightNavigationBars = !darkTheme
      }
    }
  }
}

@Composable
private fun UpdateButtonRow(
  state: AppUpdateState,
  listener: (AppUpdateAction) -> Unit,
  modifier: Modifier = Modifier,
) {
  Row(
    horizontalArrangement = Arrangement.spacedBy(12.dp),
    verticalAlignment = Alignment.Top,
    modifier = modifier,
  ) {
    // The when covers all three types, and each branch places a secondary button on the left and a
    // BrandFilled primary on the right.
    when (state.updateType) {
      UpdateType.DEFAULT -> {
        CalbeLiaButton(
          onClick = { listener(AppUpdateAction.DismissSheet) },
          type = ButtonType.PlainFilled,
          size = ButtonSize.Medium,
          text = stringResource(R.string.update_dismiss_button),
        )

        CalbeLiaButton(
          onClick = { listener(AppUpdateAction.OpenPlayStore) },
          type = ButtonType.BrandFilled,
          size = ButtonSize.Medium,
          text = stringResource(R.string.update_playStore_button),
        )
      }
      // Here the close button still sends DismissSheet; only its danger styling and label differ
      // from the default case.
      UpdateType.FORCED -> {
        CalbeLiaButton(
          onClick = { listener(AppUpdateAction.DismissSheet) },
          type = ButtonType.DangerFilled,
          size = ButtonSize.Medium,
          text = stringResource(R.string.update_close_button),
        )

        CalbeLiaButton(
          onClick = { listener(AppUpdateAction.OpenPlayStore) },
          type = ButtonType.BrandFilled,
          size = ButtonSize.Medium,
          text = stringResource(R.string.update_playStore_button),
        )
      }
      // Legacy systems get OpenSettings instead of OpenPlayStore, since the action offered is a
      // settings change rather than a store update.
      UpdateType.LEGACY_OS -> {
        CalbeLiaButton(
          onClick = { listener(AppUpdateAction.DismissSheet) },
          type = ButtonType.PlainFilled,
          size = ButtonSize.Medium,
          text = stringResource(R.string.update_dismiss_button),
        )

        CalbeLiaButton(
          onClick = { listener(AppUpdateAction.OpenSettings) },
          type = ButtonType.BrandFilled,
          size = ButtonSize.Medium,
          text = stringResource(R.string.update_legacySettings_button),
        )
      }
    }
  }
}
