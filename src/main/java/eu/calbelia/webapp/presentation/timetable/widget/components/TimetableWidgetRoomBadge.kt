package eu.calbelia.webapp.presentation.timetable.widget.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.padding
import androidx.glance.text.Text
import eu.calbelia.webapp.presentation.timetable.widget.helpers.withTimetableEntryState
import eu.calbelia.webapp.ui.theme.widget.CalbeLiaGlanceTheme

/**
 * Draws the room label centred in a badge with rounded corners and a tertiary background.
 * isChanged and isCanceled only change the text style.
 */
@Composable
fun TimetableWidgetRoomBadge(
    room: String,
    cornerRadius: Dp,
    isChanged: Boolean,
    isCanceled: Boolean,
) {
    // Rounded tertiary background with 8dp horizontal and 2dp vertical padding
    Box(
        modifier = GlanceModifier
            .background(CalbeLiaGlanceTheme.colors.body.bg.tertiary)
            .cornerRadius(cornerRadius)
            .padding(horizontal = 8.dp, vertical = 2.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The base extra-small thick font and primary body colour are adjusted for changed or
        // canceled entries.
        Text(
            text = room,
            style = CalbeLiaGlanceTheme.fonts.baseXsThick.withTimetableEntryState(
                color = CalbeLiaGlanceTheme.colors.body.color.primary,
                isChanged = isChanged,
                isCanceled = isCanceled,
            ),
            maxLines = 1,
        )
    }
}
