/*
 * Draws a lesson's subject colour as a small rounded square in the timetable widget.
 */
package eu.calbelia.webapp.presentation.timetable.widget.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.height
import androidx.glance.layout.width
import eu.calbelia.webapp.presentation.timetable.widget.models.TimetableWidgetEntryUiModel

/**
 * Width and height both take size, so the dot stays square, and cornerRadius rounds its corners.
 * The empty content leaves the box as a plain block of colour.
 */
@Composable
fun TimetableWidgetSubjectDot(
    model: TimetableWidgetEntryUiModel,
    size: Dp,
    cornerRadius: Dp,
) {
    // Square dot of the given size, rounded and filled with the subject colour
    Box(
        modifier = GlanceModifier
            .width(size)
            .height(size)
            .cornerRadius(cornerRadius)
            .background(model.subjectIndicatorColor),
    ) {}
}
