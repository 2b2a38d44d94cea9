/*
 * Holds eight Glance text styles; @Immutable promises Compose these properties never change after
 * construction, so it may treat instances as stable.
 */
package eu.calbelia.webapp.ui.theme.widget

import androidx.compose.runtime.Immutable
import androidx.glance.text.TextStyle

@Immutable
data class CalbeLiaGlanceTypography(
    val headingH6: TextStyle,
    val bodyLarge: TextStyle,
    val bodyMedium: TextStyle,
    val bodySmall: TextStyle,
    val baseMd: TextStyle,
    val baseLg: TextStyle,
    val baseSm: TextStyle,
    val baseXsThick: TextStyle,
)
