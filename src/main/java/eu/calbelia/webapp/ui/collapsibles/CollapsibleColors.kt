/*
 * Groups the background, border, content and label background colours of a collapsible.
 */
package eu.calbelia.webapp.ui.collapsibles

import androidx.compose.ui.graphics.Color

data class CollapsibleColors(
	val backgroundColor: Color,
	val borderColor: Color,
	val contentColor: Color,
	val labelBackgroundColor: Color,
)
