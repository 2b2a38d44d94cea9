package eu.calbelia.webapp.ui.collapsibles

import androidx.compose.runtime.Composable

import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

/**
 * Collapsible variants. Each constant maps to a palette through colors, so a new constant also
 * needs a case there.
 */
enum class CollapsibleType {
    Warning;

    /**
     * Returns the color scheme based on the collapsible type and whether it is opened.
     *
     * @param isOpen Whether the collapsible is opened.
     * @return The color scheme for the current collapsible type.
     */
    @Composable
    fun colors(isOpen: Boolean): CollapsibleColors =
        when (this) {
            // Open uses the warning background and border, closed falls back to body background
            // and border. The text color stays warning primary in both states.
            Warning ->
                if (isOpen) {
                    CollapsibleColors(
                        CalbeLiaAppTheme.colors.warning.bg.secondary,
                        CalbeLiaAppTheme.colors.warning.border.secondary,
                        CalbeLiaAppTheme.colors.warning.color.primary,
                        CalbeLiaAppTheme.colors.warning.bg.primary,
                    )
                } else {
                    CollapsibleColors(
                        CalbeLiaAppTheme.colors.body.bg.secondary,
                        CalbeLiaAppTheme.colors.body.border.secondary,
                        CalbeLiaAppTheme.colors.warning.color.primary,
                        CalbeLiaAppTheme.colors.warning.bg.secondary,
                    )
                }
        }
}
