/*
 * Wraps a screen in a Material 3 Scaffold with a compact, colored top bar, an optional back action
 * and an optional overflow menu. CalbeLiaAppBarPage switches the status bar icons to light,
 * registers the back callback and passes title, callback and menu items to CalbeLiaAppBarSmall,
 * which draws the bar. One onNavigateBack drives both the system back press and the bar's back
 * button.
 */
package eu.calbelia.webapp.ui.shared

import android.app.Activity
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowInsetsControllerCompat
import eu.calbelia.webapp.ui.theme.DefaultCalbeLiaTypography
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

/**
 * Standard page wrapper with a fixed (non-scrollable) top bar.
 * [menuItems] — opt-in overflow menu (renders only when non-empty).
 */
@Composable
fun CalbeLiaAppBarPage(
    title: String,
    modifier: Modifier = Modifier,
    onNavigateBack: (() -> Unit)? = null,
    menuItems: List<MenuItem> = emptyList(),
    content: @Composable (PaddingValues) -> Unit,
) {
    // SideEffect runs after every successful composition, so the icon setting is applied again on
    // each recomposition of the page.
    SetStatusBarLight()

    // With no callback, no BackHandler is registered and the system back press goes to whatever
    // handler comes next.
    if (onNavigateBack != null) {
        BackHandler { onNavigateBack() }
    }
    // The padding passed to content includes the top bar and the system bar insets, so content
    // should apply it to avoid drawing underneath them.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            CalbeLiaAppBarSmall(
                title = title,
                onNavigateBack = onNavigateBack,
                menuItems = menuItems,
            )
        },
        containerColor = CalbeLiaAppTheme.colors.body.bg.primary,
        contentWindowInsets = WindowInsets.systemBars,
        content = content,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CalbeLiaAppBarSmall(
    title: String,
    onNavigateBack: (() -> Unit)?,
    menuItems: List<MenuItem>,
) {
    // The 48 dp expanded height keeps the bar compact, and the title is always fixed white on the
    // brand tertiary background.
    TopAppBar(
        title = {
            Text(
                text = title,
                style = DefaultCalbeLiaTypography.baseLg,
            )
        },
        navigationIcon = {
            if (onNavigateBack != null) {
                BackButton(onNavigateBack, Modifier.padding(horizontal = 4.dp))
            }
        },
        actions = {
            if (menuItems.isNotEmpty()) {
                // The menu is only composed when there are items, so the actions slot stays empty
                // otherwise.
                MinimalDropdownMenu(menuItems)
            }
        },
        expandedHeight = 48.dp,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = CalbeLiaAppTheme.colors.brand.bg.tertiary,
            titleContentColor = CalbeLiaAppTheme.colors.fixWhite,
            navigationIconContentColor = CalbeLiaAppTheme.colors.brand.color.tertiary,
        ),
    )
}

// Forces dark status bar icons off so they stay readable on the colored top bar.
@Composable
private fun SetStatusBarLight() {
    val view: View = LocalView.current
    SideEffect {
        // If the view's context is not itself an Activity, the cast gives null and the status bar
        // is left unchanged.
        val activity = view.context as? Activity
        if (activity != null) {
            val window = activity.window
            // False asks for light icons, which stay readable against the dark bar.
            WindowInsetsControllerCompat(window, view).isAppearanceLightStatusBars = false
        }
    }
}

@Suppress("FunctionNaming")
@Preview(showBackground = true)
@Composable
private fun CalbeLiaAppBarPagePreview() {
    // The page reads CalbeLiaAppTheme colors, so the preview needs the theme around it.
    CalbeLiaAppTheme {
        // An empty content lambda shows the bar on its own.
        CalbeLiaAppBarPage(title = "Title") {}
    }
}
