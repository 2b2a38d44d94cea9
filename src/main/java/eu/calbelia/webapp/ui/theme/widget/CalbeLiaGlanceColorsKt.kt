@file:JvmName("CalbeLiaGlanceColorsKt")

package eu.calbelia.webapp.ui.theme.widget

import androidx.compose.ui.graphics.Color
import androidx.glance.color.ColorProvider
import androidx.glance.unit.ColorProvider

import eu.calbelia.webapp.ui.theme.ColorSet
import eu.calbelia.webapp.ui.theme.SemanticColor
import eu.calbelia.webapp.ui.theme.calbeliaDarkColors
import eu.calbelia.webapp.ui.theme.calbeliaLightColors

/**
 * Adapts the app's light and dark palettes into Glance color providers that choose a value by day
 * or night mode at render time.
 *
 * Built once when the class loads. The arguments are positional, so their order must match the
 * CalbeLiaGlanceColors constructor. Each slot pairs the same-named entry from the light and dark
 * palettes, so a new entry must be added to both palettes and here.
 */
val calbeliaGlanceColors: CalbeLiaGlanceColors =
    CalbeLiaGlanceColors(
        glanceSemanticColor(calbeliaLightColors.body, calbeliaDarkColors.body),
        glanceSemanticColor(calbeliaLightColors.brand, calbeliaDarkColors.brand),
        glanceSemanticColor(calbeliaLightColors.success, calbeliaDarkColors.success),
        glanceSemanticColor(calbeliaLightColors.warning, calbeliaDarkColors.warning),
        glanceSemanticColor(calbeliaLightColors.danger, calbeliaDarkColors.danger),
        glanceSemanticColor(calbeliaLightColors.current, calbeliaDarkColors.current),
        glanceSemanticColor(calbeliaLightColors.accent, calbeliaDarkColors.accent),
        glanceSemanticColor(calbeliaLightColors.info, calbeliaDarkColors.info),
        glanceSemanticColor(calbeliaLightColors.inverse, calbeliaDarkColors.inverse),
        glanceSemanticColor(calbeliaLightColors.artistic, calbeliaDarkColors.artistic),
        glanceColor(calbeliaLightColors.fixWhite, calbeliaDarkColors.fixWhite),
        glanceColor(calbeliaLightColors.fixBlack, calbeliaDarkColors.fixBlack),
        glanceColor(calbeliaLightColors.bbbBlueBackground, calbeliaDarkColors.bbbBlueBackground),
    )

/**
 * Color values are passed through unchanged.
 */
private fun glanceColor(lightValue: Color, darkValue: Color): ColorProvider = ColorProvider(day = lightValue, night = darkValue)

/**
 * Pairs primary, secondary and tertiary independently, giving three providers per set.
 */
private fun glanceColorSet(light: ColorSet, dark: ColorSet): CalbeLiaGlanceColorSet =
    CalbeLiaGlanceColorSet(
        glanceColor(light.primary, dark.primary),
        glanceColor(light.secondary, dark.secondary),
        glanceColor(light.tertiary, dark.tertiary),
    )

/**
 * Background, border and text each become a set, so one semantic color yields nine providers.
 */
private fun glanceSemanticColor(light: SemanticColor, dark: SemanticColor): CalbeLiaGlanceSemanticColor =
    CalbeLiaGlanceSemanticColor(
        glanceColorSet(light.bg, dark.bg),
        glanceColorSet(light.border, dark.border),
        glanceColorSet(light.color, dark.color),
    )
