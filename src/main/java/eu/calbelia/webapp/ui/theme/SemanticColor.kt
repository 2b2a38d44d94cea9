/*
 * Groups background, border and content colors, each as a three-tier ColorSet.
 */
package eu.calbelia.webapp.ui.theme

import androidx.compose.runtime.Immutable

@Immutable data class SemanticColor(val bg: ColorSet, val border: ColorSet, val color: ColorSet)
