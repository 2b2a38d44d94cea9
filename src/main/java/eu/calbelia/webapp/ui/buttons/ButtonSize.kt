/*
 * Maps each button size to the gap between icons and text and to the row's inner padding.
 * CalbeLiaButton's content row reads these values.
 */
package eu.calbelia.webapp.ui.buttons

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Declaration order is Medium, Large, ExtraSmall, so entries and the previews follow that order,
 * not ascending size.
 */
enum class ButtonSize {
    Medium,
    Large,
    ExtraSmall;

    val gap: Dp
        get() = when (this) {
            Medium -> 6.dp
            Large -> 8.dp
            ExtraSmall -> 2.dp
        }

    val horizontalPadding: Dp
        get() = when (this) {
            Medium -> 12.dp
            Large -> 16.dp
            ExtraSmall -> 4.dp
        }

    val verticalPadding: Dp
        get() = when (this) {
            Medium -> 10.dp
            Large -> 14.dp
            ExtraSmall -> 2.dp
        }
}
