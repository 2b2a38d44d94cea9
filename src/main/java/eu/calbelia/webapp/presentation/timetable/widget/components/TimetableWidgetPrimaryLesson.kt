/*
 * Renders the main lesson block of the timetable widget as one column: header, subject row, a
 * lesson-name and time line, then the footer. All four parts read the same entry model, and only
 * the footer also gets the teacher-timetable flag.
 */
package eu.calbelia.webapp.presentation.timetable.widget.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import eu.calbelia.webapp.R
import eu.calbelia.webapp.presentation.timetable.widget.helpers.withTimetableEntryState
import eu.calbelia.webapp.presentation.timetable.widget.helpers.toDisplayTime
import eu.calbelia.webapp.presentation.timetable.widget.models.TimetableWidgetEntryUiModel
import eu.calbelia.webapp.ui.theme.widget.CalbeLiaGlanceTheme

@Composable
fun TimetableWidgetPrimaryLesson(
    model: TimetableWidgetEntryUiModel,
    isTeacherTimetable: Boolean,
    modifier: GlanceModifier = GlanceModifier,
) {
    Column(
        modifier = modifier,
    ) {
        TimetableWidgetPrimaryLessonHeader(
            entry = model,
        )
        Spacer(modifier = GlanceModifier.height(28.dp))
        TimetableWidgetPrimaryLessonSubject(
            model = model,
        )
        Spacer(modifier = GlanceModifier.height(6.dp))
        TimetableWidgetPrimaryLessonDetails(
            model = model,
        )
        // The weighted spacer takes up any leftover column height, so the footer is pushed to the
        // bottom while the parts above stay at fixed gaps.
        Spacer(modifier = GlanceModifier.defaultWeight())
        TimetableWidgetPrimaryLessonFooter(
            model = model,
            isTeacherTimetable = isTeacherTimetable,
        )
    }
}

@Composable
private fun TimetableWidgetPrimaryLessonDetails(
    model: TimetableWidgetEntryUiModel,
) {
    val context = LocalContext.current
    // The format arguments go in the order lesson name, start time, end time, and both times pass
    // through toDisplayTime first.
    val details = context.getString(
        R.string.timetable_widget_lesson_interval,
        model.lessonName,
        model.startTime.toDisplayTime(),
        model.endTime.toDisplayTime(),
    )

    Text(
        text = details,
        style = CalbeLiaGlanceTheme.fonts.baseMd
            .copy(fontWeight = FontWeight.Medium)
            .withTimetableEntryState(
                color = if (model.isCurrent) {
                    CalbeLiaGlanceTheme.colors.success.color.primary
                } else {
                    CalbeLiaGlanceTheme.colors.body.color.secondary
                },
                isCanceled = model.isCanceled,
            ),
        maxLines = 2,
    )
}

@Composable
private fun TimetableWidgetPrimaryLessonSubject(
    model: TimetableWidgetEntryUiModel,
) {
    Row(
        modifier = GlanceModifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A 6dp corner radius on a 12dp dot is half its size, so the dot draws as a circle.
        TimetableWidgetSubjectDot(
            model = model,
            size = 12.dp,
            cornerRadius = 6.dp,
        )
        Spacer(modifier = GlanceModifier.width(10.dp))
        Text(
            text = model.subjectName,
            style = CalbeLiaGlanceTheme.fonts.headingH6
                .copy(
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                )
                .withTimetableEntryState(
                    color = CalbeLiaGlanceTheme.colors.body.color.primary,
                    isChanged = model.isSubjectChanged,
                    isCanceled = model.isCanceled,
                ),
            maxLines = 1,
        )
    }
}
