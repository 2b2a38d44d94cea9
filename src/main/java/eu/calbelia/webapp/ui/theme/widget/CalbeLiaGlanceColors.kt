/*
 * Holds the widget palette: ten semantic roles, each resolving to bg, border and color sets, plus
 * three single providers outside that structure. As a data class, copy() can replace any one
 * entry.
 */
package eu.calbelia.webapp.ui.theme.widget

import androidx.glance.unit.ColorProvider

data class CalbeLiaGlanceColors(
    val body: CalbeLiaGlanceSemanticColor,
    val brand: CalbeLiaGlanceSemanticColor,
    val success: CalbeLiaGlanceSemanticColor,
    val warning: CalbeLiaGlanceSemanticColor,
    val danger: CalbeLiaGlanceSemanticColor,
    val current: CalbeLiaGlanceSemanticColor,
    val accent: CalbeLiaGlanceSemanticColor,
    val info: CalbeLiaGlanceSemanticColor,
    val inverse: CalbeLiaGlanceSemanticColor,
    val artistic: CalbeLiaGlanceSemanticColor,
    val fixWhite: ColorProvider,
    val fixBlack: ColorProvider,
    val bbbBlueBackground: ColorProvider,
)
