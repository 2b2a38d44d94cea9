package eu.calbelia.webapp.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

/**
 * Text styles of the app theme. The first eight follow the order of CalbeLiaGlanceTypography.
 */
@Immutable
data class CalbeLiaTypography(
    val headingH6: TextStyle,
    val bodyLarge: TextStyle,
    val bodyMedium: TextStyle,
    val bodySmall: TextStyle,
    val baseMd: TextStyle,
    val baseLg: TextStyle,
    val baseSm: TextStyle,
    val baseXsThick: TextStyle,
    val baseMdThick: TextStyle,
)
