package eu.calbelia.webapp.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp

/**
 * These are static locals. Providing a different value recomposes the whole subtree below, not
 * just the composables that read it. The colour default is the light palette regardless of the
 * system dark-mode setting.
 */
val LocalCalbeLiaColors = staticCompositionLocalOf { calbeliaLightColors }
val LocalCalbeLiaTypography = staticCompositionLocalOf { DefaultCalbeLiaTypography }

/**
 * When isDarkTheme is left out, the system setting is read.
 */
@Composable
fun CalbeLiaAppTheme(
    isDarkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    val colors = if (isDarkTheme) calbeliaDarkColors else calbeliaLightColors
    val fonts = DefaultCalbeLiaTypography
    // A minimum interactive size of 0dp removes the extra touch-target padding of Material components
    CompositionLocalProvider(
        LocalCalbeLiaColors provides colors,
        LocalCalbeLiaTypography provides fonts,
        LocalMinimumInteractiveComponentSize provides 0.dp,
    ) {
        // MaterialTheme keeps its default colour scheme, shapes and typography, inside the
        // CalbeLia locals.
        MaterialTheme(content = content)
    }
}
