package eu.calbelia.webapp.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * Static access point for the palette and typography provided by the nearest enclosing
 * CalbeLiaAppTheme composable.
 */
object CalbeLiaAppTheme {
    val colors: CalbeLiaColors
        @Composable
        @ReadOnlyComposable
        get() = LocalCalbeLiaColors.current

    val fonts: CalbeLiaTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalCalbeLiaTypography.current
}
