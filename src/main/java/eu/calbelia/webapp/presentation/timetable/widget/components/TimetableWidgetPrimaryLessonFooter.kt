package eu.calbelia.webapp.presentation.timetable.widget.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.width
import androidx.glance.text.Text
import eu.calbelia.webapp.presentation.timetable.widget.helpers.withTimetableEntryState
import eu.calbelia.webapp.presentation.timetable.widget.models.TimetableWidgetEntryUiModel
import eu.calbelia.webapp.ui.theme.widget.CalbeLiaGlanceTheme

/**
 * Who and where: a pupil sees the lesson's teachers, a teacher the course; the room follows in a
 * badge. A blank room leaves the badge out.
 */
@Composable
fun TimetableWidgetPrimaryLessonFooter(
    model: TimetableWidgetEntryUiModel,
    isTeacherTimetable: Boolean,
) {
    val name = if (isTeacherTimetable) model.courseName else model.teacherNames.joinToString(", ")

    Row(
        modifier = GlanceModifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A teacher change is marked only in the pupil view, as in the large widget.
        Text(
            text = name,
            modifier = GlanceModifier.defaultWeight(),
            style = CalbeLiaGlanceTheme.fonts.baseSm.withTimetableEntryState(
                color = CalbeLiaGlanceTheme.colors.body.color.secondary,
                isChanged = !isTeacherTimetable && model.isTeacherChanged,
                isCanceled = model.isCanceled,
            ),
            maxLines = 1,
        )

        if (model.roomName.isNotBlank()) {
            Spacer(modifier = GlanceModifier.width(8.dp))
            TimetableWidgetRoomBadge(
                room = model.roomName,
                cornerRadius = 4.dp,
                isChanged = model.isRoomChanged,
                isCanceled = model.isCanceled,
            )
        }
    }
}
