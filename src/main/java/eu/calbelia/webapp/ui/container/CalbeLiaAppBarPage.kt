/*
 * Builds a full-screen page with a compact themed top app bar, an optional back action, an
 * optional snackbar host and caller-supplied content. CalbeLiaAppBarPage first forces light
 * status-bar icons, then registers system back handling only when onBack is given. It then lays
 * out a Scaffold whose top bar is CalbeLiaAppBarSmall. The content lambda receives the Scaffold's
 * inner padding, which covers the bar and the system bars. CalbeLiaAppBarSmall falls back to
 * Material defaults for any theme color that is unspecified.
 */
package eu.calbelia.webapp.ui.container

import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowInsetsControllerCompat
import eu.calbelia.webapp.ui.buttons.BackButton
import eu.calbelia.webapp.ui.inputs.MenuItem
import eu.calbelia.webapp.ui.inputs.MinimalDropdownMenu
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

/**
 * Wraps the page in CalbeLiaAppTheme so the theme colors and fonts the page reads are provided in
 * the preview.
 */
@Preview
@Composable
private fun CalbeLiaAppBarPagePreview() {
    CalbeLiaAppTheme {
        CalbeLiaAppBarPage(
            title = "Page title",
            onBack = {},
            menuItems = remember {
                // remember keeps the same list across recompositions instead of building new
                // MenuItem instances each time.
                listOf(
                    MenuItem("Item 1") {},
                    MenuItem("Item 2") {},
                )
            },
        ) { padding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding),
            ) {
                repeat(100) { i -> Text("Content line $i") }
            }
        }
    }
}

/**
 * Switches the status bar to light icons, for use on a dark status bar background.
 */
@Composable
fun SetStatusBarLight() {
    // LocalActivity.current is nullable; when there is no activity, the let below skips the
    // change.
    val activity = LocalActivity.current
    // SideEffect runs after every successful composition, so the icon setting is reapplied on each
    // recomposition of a page that calls this.
    SideEffect {
        activity?.let { act ->
            WindowInsetsControllerCompat(act.window, act.window.decorView)
                .isAppearanceLightStatusBars = false
        }
    }
}

/**
 * With onBack null, no back button is shown and system back is not intercepted; with state null,
 * no snackbar host is placed.
 */
@Composable
fun CalbeLiaAppBarPage(
    title: String,
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
    menuItems: List<MenuItem> = emptyList(),
    state: SnackbarHostState? = null,
    content: @Composable (PaddingValues) -> Unit,
) {
    // Force light status-bar icons every time this screen is composed
    SetStatusBarLight()

    // BackHandler is only added when onBack is given, so otherwise the back press goes to
    // whichever handler comes next.
    if (onBack != null) {
        BackHandler(enabled = true) { onBack() }
    }

    // Because contentWindowInsets is systemBars, the padding handed to content includes the top
    // bar height and the system bar insets.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = { CalbeLiaAppBarSmall(title, onBack, menuItems) },
        snackbarHost = { state?.let { SnackbarHost(it) } },
        containerColor = CalbeLiaAppTheme.colors.body.bg.primary,
        contentWindowInsets = WindowInsets.systemBars,
        content = { padding -> content(padding) },
    )
}

/**
 * The opt-in is needed because TopAppBar and TopAppBarColors are marked experimental in Material
 * 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CalbeLiaAppBarSmall(
    title: String,
    onBack: (() -> Unit)?,
    menuItems: List<MenuItem>,
) {
    // takeOrElse keeps these theme colors unless one is Color.Unspecified. For example, an
    // unspecified bg makes the container use the Material default container color.
    val bg = CalbeLiaAppTheme.colors.brand.bg.tertiary
    val fixBright = CalbeLiaAppTheme.colors.fixWhite
    val brandTertiary = CalbeLiaAppTheme.colors.brand.color.tertiary

    // Scrolled container, action icon and subtitle colors always come from the defaults; only
    // container, navigation icon and title use theme colors.
    val defaultContainerColor = TopAppBarDefaults.topAppBarColors().containerColor
    val defaultScrolledContainerColor = TopAppBarDefaults.topAppBarColors().scrolledContainerColor
    val defaultNavigationIconColor = TopAppBarDefaults.topAppBarColors().navigationIconContentColor
    val defaultTitleContentColor = TopAppBarDefaults.topAppBarColors().titleContentColor
    val defaultActionIconContentColor = TopAppBarDefaults.topAppBarColors().actionIconContentColor
    val defaultSubtitleContentColor = TopAppBarDefaults.topAppBarColors().subtitleContentColor

    // expandedHeight of 48.dp gives a lower bar than the Material default height.
    TopAppBar(
        title = { Text(text = title, style = CalbeLiaAppTheme.fonts.baseLg) },
        navigationIcon = { if (onBack != null) BackButton(onBack, Modifier.padding(horizontal = 4.dp)) },
        actions = { if (menuItems.isNotEmpty()) MinimalDropdownMenu(menuItems) },
        expandedHeight = 48.dp,
        colors = TopAppBarColors(
            containerColor = bg.takeOrElse { defaultContainerColor },
            scrolledContainerColor = defaultScrolledContainerColor,
            navigationIconContentColor = brandTertiary.takeOrElse { defaultNavigationIconColor },
            titleContentColor = fixBright.takeOrElse { defaultTitleContentColor },
            actionIconContentColor = defaultActionIconContentColor,
            subtitleContentColor = defaultSubtitleContentColor,
        ),
    )
}
