package eu.calbelia.webapp.ui.container

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import eu.calbelia.webapp.ui.buttons.ButtonType
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

/**
 * Dialog variants. Each maps to a confirm-button type and to title background, border and text
 * colors.
 */
enum class DialogType {
    Plain,
    Danger;

    /**
     * Plain confirms with the Brand button, Danger with DangerFilled.
     */
    val confirmButtonType: ButtonType
        @Composable
        get() = when (this) {
            Plain -> ButtonType.Brand
            Danger -> ButtonType.DangerFilled
        }

    /**
     * Plain takes the body palette and Danger the danger palette.
     */
    val titleBackgroundColor: Color
        @Composable
        get() = when (this) {
            Plain -> CalbeLiaAppTheme.colors.body.bg.secondary
            Danger -> CalbeLiaAppTheme.colors.danger.bg.secondary
        }

    /**
     * Same pattern as the background, reading the secondary border color.
     */
    val titleBorderColor: Color
        @Composable
        get() = when (this) {
            Plain -> CalbeLiaAppTheme.colors.body.border.secondary
            Danger -> CalbeLiaAppTheme.colors.danger.border.secondary
        }

    /**
     * Uses the primary text color of the chosen palette, not the secondary one used for background
     * and border.
     */
    val titleColor: Color
        @Composable
        get() = when (this) {
            Plain -> CalbeLiaAppTheme.colors.body.color.primary
            Danger -> CalbeLiaAppTheme.colors.danger.color.primary
        }
}
