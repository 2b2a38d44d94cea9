/*
 * Splits one role into bg, border and color sets, nine providers in all.
 */
package eu.calbelia.webapp.ui.theme.widget

data class CalbeLiaGlanceSemanticColor(
    val bg: CalbeLiaGlanceColorSet,
    val border: CalbeLiaGlanceColorSet,
    val color: CalbeLiaGlanceColorSet,
)
