/*
 * Renders the medium-size Glance timetable widget as one row: the primary lesson on the left, a
 * thin vertical divider, and the upcoming entries on the right. Both side panels take
 * defaultWeight, so they share the width left over after the fixed spacers and the divider. Each
 * upcoming entry shows a subject dot, its subject name and a details line, and that line's layout
 * depends on whether the room name is blank. Changed and canceled states reach the text styles
 * through withTimetableEntryState, and lesson numbers and header casing follow the device's first
 * configured locale.
 */
package eu.calbelia.webapp.presentation.timetable.widget.medium

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Spacer
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import eu.calbelia.webapp.R
import eu.calbelia.webapp.presentation.timetable.widget.components.TimetableWidgetPrimaryLesson
import eu.calbelia.webapp.presentation.timetable.widget.components.TimetableWidgetSubjectDot
import eu.calbelia.webapp.presentation.timetable.widget.helpers.toDisplayTime
import eu.calbelia.webapp.presentation.timetable.widget.helpers.withTimetableEntryState
import eu.calbelia.webapp.presentation.timetable.widget.models.TimetableWidgetEntryUiModel
import eu.calbelia.webapp.ui.theme.widget.CalbeLiaGlanceTheme
import java.text.NumberFormat
import java.util.Locale

@Composable
internal fun TimetableWidgetMedium(
    primaryEntry: TimetableWidgetEntryUiModel,
    nextEntries: List<TimetableWidgetEntryUiModel>,
    isTeacherTimetable: Boolean,
) {
    Row(
        modifier = GlanceModifier.fillMaxSize(),
    ) {
        // defaultWeight with fillMaxHeight lets this panel and the next-entries column split the
        // row's free width evenly and span its full height.
        TimetableWidgetPrimaryLesson(
            model = primaryEntry,
            isTeacherTimetable = isTeacherTimetable,
            modifier = GlanceModifier
                .defaultWeight()
                .fillMaxHeight(),
        )

        Spacer(modifier = GlanceModifier.width(8.dp))

        // The empty Box draws the divider as a 1dp-wide block in the secondary border color, and
        // its fixed 100dp height keeps it from stretching with the row.
        Box(
            modifier = GlanceModifier
                .width(width = 1.dp)
                .height(height = 100.dp)
                .background(CalbeLiaGlanceTheme.colors.body.border.secondary),
        ) {}

        Spacer(modifier = GlanceModifier.width(12.dp))

        TimetableWidgetMediumNextEntries(
            nextEntries = nextEntries,
            modifier = GlanceModifier
                .defaultWeight()
                .fillMaxHeight(),
        )
    }
}

/**
 * Middle dot placed between the lesson, room and start time in the details line, styled like the
 * surrounding secondary text.
 */
@Composable
private fun TimetableWidgetMediumDetailsSeparator() {
    Text(
        text = "·",
        style = CalbeLiaGlanceTheme.fonts.baseSm.copy(
            color = CalbeLiaGlanceTheme.colors.body.color.secondary,
        ),
        maxLines = 1,
    )
}

@Composable
private fun TimetableWidgetMediumNextEntries(
    nextEntries: List<TimetableWidgetEntryUiModel>,
    modifier: GlanceModifier,
) {
    val context = LocalContext.current
    // The first locale in the resource configuration is the user's top preference, so uppercase()
    // applies that language's casing rules to the header.
    val locale = context.resources.configuration.locales[0]
    Column(
        modifier = modifier,
    ) {
        Text(
            text = context.getString(R.string.timetable_widget_next_entries).uppercase(locale),
            style = CalbeLiaGlanceTheme.fonts.baseXsThick.copy(
                color = CalbeLiaGlanceTheme.colors.body.color.secondary,
            ),
            maxLines = 1,
        )

        // Fixed gap between the header and the first entry, or the empty-state message.
        Spacer(modifier = GlanceModifier.height(36.dp))

        // With no upcoming entries, a message appears instead, and it may wrap to three lines
        // because it is longer than a single entry line.
        if (nextEntries.isEmpty()) {
            Text(
                text = context.getString(R.string.timetable_widget_no_more_lessons),
                style = CalbeLiaGlanceTheme.fonts.baseSm.copy(
                    color = CalbeLiaGlanceTheme.colors.body.color.secondary,
                ),
                maxLines = 3,
            )
        } else {
            nextEntries.forEachIndexed { index, entry ->
                TimetableWidgetMediumNextEntry(entry = entry)
                // A spacer goes only between entries, so three entries get two 16dp gaps and none
                // trails the last one.
                if (index < nextEntries.lastIndex) Spacer(modifier = GlanceModifier.height(16.dp))
            }
        }
    }
}

@Composable
private fun TimetableWidgetMediumNextEntry(
    entry: TimetableWidgetEntryUiModel,
) {
    val context = LocalContext.current
    val locale = context.resources.configuration.locales[0]
    // Inserts the locale-formatted lesson number into the string resource, giving the label used
    // in both details layouts.
    val lesson = context.getString(
        R.string.timetable_widget_compact_lesson_name,
        entry.lessonNumber.toDisplayLessonNumber(locale),
    )

    val start = entry.startTime.toDisplayTime()

    // A blank or whitespace-only room becomes null, which selects the single-text details layout
    // below.
    val room = entry.roomName
        .ifBlank { null }

    Row(
        modifier = GlanceModifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TimetableWidgetSubjectDot(
            model = entry,
            size = 8.dp,
            4.dp,
        )

        Spacer(modifier = GlanceModifier.width(8.dp))

        Column(modifier = GlanceModifier.defaultWeight()) {
            // Subject name in bold, marked as changed through isSubjectChanged and as canceled
            // through isCanceled.
            Text(
                text = entry.subjectName,
                style = CalbeLiaGlanceTheme.fonts.baseLg
                    .copy(fontWeight = FontWeight.Bold)
                    .withTimetableEntryState(
                        color = CalbeLiaGlanceTheme.colors.body.color.primary,
                        isChanged = entry.isSubjectChanged,
                        isCanceled = entry.isCanceled,
                    ),
                maxLines = 1,
            )

            Spacer(modifier = GlanceModifier.height(2.dp))

            // Without a room, the lesson label and start time go into one formatted string, so a
            // single Text carries only the canceled state.
            if (room == null) {
                Text(
                    text = context.getString(R.string.timetable_widget_next_lesson_line, lesson, start),
                    style = CalbeLiaGlanceTheme.fonts.baseSm
                        .withTimetableEntryState(
                            color = CalbeLiaGlanceTheme.colors.body.color.secondary,
                            isCanceled = entry.isCanceled,
                        ),
                    maxLines = 1,
                )
            } else {
                // With a room, the parts are separate Texts so that the room alone can carry
                // isRoomChanged. Only the room has defaultWeight, so it takes the width left over
                // by the lesson label and start time, which keep their natural size.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = lesson,
                        style = CalbeLiaGlanceTheme.fonts.baseSm
                            .withTimetableEntryState(
                                color = CalbeLiaGlanceTheme.colors.body.color.secondary,
                                isCanceled = entry.isCanceled,
                            ),
                        maxLines = 1,
                    )

                    Spacer(modifier = GlanceModifier.width(4.dp))
                    TimetableWidgetMediumDetailsSeparator()
                    Spacer(modifier = GlanceModifier.width(4.dp))

                    Text(
                        text = room,
                        modifier = GlanceModifier.defaultWeight(),
                        style = CalbeLiaGlanceTheme.fonts.baseSm
                            .withTimetableEntryState(
                                color = CalbeLiaGlanceTheme.colors.body.color.secondary,
                                isChanged = entry.isRoomChanged,
                                isCanceled = entry.isCanceled,
                            ),
                        maxLines = 1,
                    )

                    Spacer(modifier = GlanceModifier.width(4.dp))
                    TimetableWidgetMediumDetailsSeparator()
                    Spacer(modifier = GlanceModifier.width(4.dp))

                    Text(
                        text = start,
                        style = CalbeLiaGlanceTheme.fonts.baseSm
                            .withTimetableEntryState(
                                color = CalbeLiaGlanceTheme.colors.body.color.secondary,
                                isCanceled = entry.isCanceled,
                            ),
                        maxLines = 1,
                    )
                }
            }
        }
    }
}

/**
 * Formats a lesson number with the locale's number format and no grouping separators. Because
 * NumberFormat drops trailing zero fractions, 3.0 becomes "3". A value of 2.5 becomes "2.5" in
 * English or "2,5" in German, and 1234.0 stays "1234" rather than "1,234". A new formatter is
 * created on each call.
 */
fun Double.toDisplayLessonNumber(locale: Locale): String =
    NumberFormat.getNumberInstance(locale).run {
        isGroupingUsed = false
        format(this@toDisplayLessonNumber)
    }
