package eu.calbelia.webapp.ui.badges

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

/**
 * Colour role of a badge. For each constant, both colours come from the same palette: Warning
 * reads the warning palette and Accent reads the accent palette.
 */
enum class BadgeType {
    Warning,
    Accent;

    /**
     * The background always uses the palette's secondary background shade.
     */
    val backgroundColor: Color
        @Composable
        get() = when (this) {
            Warning -> CalbeLiaAppTheme.colors.warning.bg.secondary
            Accent -> CalbeLiaAppTheme.colors.accent.bg.secondary
        }

    /**
     * Content uses the primary text colour of the same palette, so background and content always
     * come from one palette per type.
     */
    val contentColor: Color
        @Composable
        get() = when (this) {
            Warning -> CalbeLiaAppTheme.colors.warning.color.primary
            Accent -> CalbeLiaAppTheme.colors.accent.color.primary
        }
}
