package eu.calbelia.webapp.ui.badges

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

/**
 * Three badge sizes, smallest first. Every property maps each constant to its own value.
 */
enum class BadgeSize {
    Xs,
    Sm,
    Md;

    /**
     * The badge text style from the theme, so it must be read during composition.
     */
    val font: TextStyle
        @Composable
        get() = when (this) {
            // Only Xs uses the thick variant of its font.
            Xs -> CalbeLiaAppTheme.fonts.baseXsThick
            Sm -> CalbeLiaAppTheme.fonts.baseSm
            Md -> CalbeLiaAppTheme.fonts.baseMd
        }

    /**
     * Xs and Sm share a gap of 2; only Md widens it to 4.
     */
    val gap: Dp
        get() = when (this) {
            Xs, Sm -> 2.dp
            Md -> 4.dp
        }

    val horizontalPadding: Dp
        get() = when (this) {
            Xs -> 4.dp
            Sm -> 6.dp
            Md -> 8.dp
        }

    val iconSize: Dp
        get() = when (this) {
            Xs -> 12.dp
            Sm -> 16.dp
            Md -> 20.dp
        }

    /**
     * Vertical padding is 2 for every size. Only horizontal padding (4/6/8) and icon size
     * (12/16/20) grow with the size.
     */
    val verticalPadding: Dp
        get() = when (this) {
            Xs, Sm, Md -> 2.dp
        }
}
