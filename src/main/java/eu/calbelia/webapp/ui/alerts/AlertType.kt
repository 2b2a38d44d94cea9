package eu.calbelia.webapp.ui.alerts

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import eu.calbelia.webapp.R
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

/**
 * Each property maps every constant to its theme color or icon, so a new constant needs a case in
 * each of them.
 */
enum class AlertType {
    Success,
    Info,
    Warning,
    Danger;

    val contentColor: Color
        @Composable
        get() = when (this) {
            Success -> CalbeLiaAppTheme.colors.success.color.primary
            Info -> CalbeLiaAppTheme.colors.info.color.primary
            Warning -> CalbeLiaAppTheme.colors.warning.color.primary
            // Danger takes its content color from the inverse palette's secondary, not from a
            // danger palette.
            Danger -> CalbeLiaAppTheme.colors.inverse.color.secondary
        }

    val backgroundColor: Color
        @Composable
        get() = when (this) {
            Success -> CalbeLiaAppTheme.colors.success.bg.secondary
            Info -> CalbeLiaAppTheme.colors.info.bg.secondary
            Warning -> CalbeLiaAppTheme.colors.warning.bg.secondary
            // Danger is the only type whose background uses the primary shade; the others use
            // secondary.
            Danger -> CalbeLiaAppTheme.colors.danger.bg.primary
        }

    /**
     * A nullable Color, so that a missing border can be expressed as null.
     */
    val borderColor: Color?
        @Composable
        get() = when (this) {
            Success -> CalbeLiaAppTheme.colors.success.border.secondary
            Info -> CalbeLiaAppTheme.colors.info.border.secondary
            Warning -> CalbeLiaAppTheme.colors.warning.border.secondary
            // Danger has no border
            Danger -> null
        }

    @get:DrawableRes
    val icon: Int
        @Composable
        get() = when (this) {
            Success -> R.drawable.ic_circle_success
            Info -> R.drawable.ic_circle_info
            Warning -> R.drawable.ic_circle_warning
            Danger -> R.drawable.ic_triangle_warning
        }
}
