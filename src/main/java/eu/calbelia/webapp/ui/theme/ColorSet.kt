/*
 * Holds three ordered color tiers; @Immutable lets Compose treat instances as stable.
 */
package eu.calbelia.webapp.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class ColorSet(
        val primary: Color,
        val secondary: Color,
        val tertiary: Color,
)
