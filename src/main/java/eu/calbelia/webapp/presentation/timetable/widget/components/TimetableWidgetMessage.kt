/*
 * Shows one message centered in a box that fills the whole widget, using the theme's small body
 * font in the secondary color.
 */
package eu.calbelia.webapp.presentation.timetable.widget.components

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import eu.calbelia.webapp.ui.theme.widget.CalbeLiaGlanceTheme

@Composable
fun TimetableWidgetMessage(message: String) {
    Box(
        modifier = GlanceModifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = message,
            modifier = GlanceModifier.fillMaxWidth(),
            style = CalbeLiaGlanceTheme.run {
                // The copy keeps the bodySmall settings and overrides only color and alignment;
                // the Text fills the width, so the box's center alignment alone would not center
                // wrapped lines, and maxLines cuts longer messages at three lines.
                fonts.bodySmall.copy(
                    color = colors.body.color.secondary,
                    textAlign = TextAlign.Center,
                )
            },
            maxLines = 3,
        )
    }
}
