/*
 * Groups three Glance color providers into one primary, secondary and tertiary set.
 */
package eu.calbelia.webapp.ui.theme.widget

import androidx.glance.unit.ColorProvider

data class CalbeLiaGlanceColorSet(
    val primary: ColorProvider,
    val secondary: ColorProvider,
    val tertiary: ColorProvider
)
