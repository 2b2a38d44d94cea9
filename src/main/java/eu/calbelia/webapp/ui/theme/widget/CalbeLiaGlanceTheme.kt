/*
 * Exposes the shared Glance palette and typography, both fixed at class load.
 */
package eu.calbelia.webapp.ui.theme.widget

object CalbeLiaGlanceTheme {
    val colors: CalbeLiaGlanceColors = calbeliaGlanceColors
    val fonts: CalbeLiaGlanceTypography = defaultCalbeLiaGlanceTypography
}
