package eu.calbelia.webapp.presentation.timetable.widget.large

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.lazy.items
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import eu.calbelia.webapp.R
import eu.calbelia.webapp.presentation.timetable.widget.components.TimetableWidgetModuleLabel
import eu.calbelia.webapp.presentation.timetable.widget.components.TimetableWidgetSubjectDot
import eu.calbelia.webapp.presentation.timetable.widget.helpers.toDisplayDate
import eu.calbelia.webapp.presentation.timetable.widget.helpers.toDisplayTime
import eu.calbelia.webapp.presentation.timetable.widget.helpers.withTimetableEntryState
import eu.calbelia.webapp.presentation.timetable.widget.medium.toDisplayLessonNumber
import eu.calbelia.webapp.presentation.timetable.widget.models.TimetableWidgetEntryUiModel
import eu.calbelia.webapp.ui.theme.widget.CalbeLiaGlanceTheme
import kotlinx.datetime.LocalDate
import java.util.Locale

/**
 * Composable for the Large timetable widget size.
 *
 * Displays the current date and a list of timetable entries (lessons) in a large widget layout.
 * Highlights the current active lesson and displays details such as lesson number, time, and room.
 *
 * @param date The LocalDate to be displayed in the header.
 * @param list A list of [TimetableWidgetEntryUiModel] representing the scheduled lessons.
 * @param isTeacherTimetable Whether the timetable belongs to a teacher.
 */
@Composable
fun TimetableWidgetLarge(
    date: LocalDate,
    list: List<TimetableWidgetEntryUiModel>,
    isTeacherTimetable: Boolean,
) {
    // The first of the user's preferred locales formats both the header date and the lesson
    // numbers.
    val locale = LocalContext.current.resources.configuration.locales[0]
    // At most nine lessons are shown; any beyond that are dropped, not scrolled to. A shorter list
    // is shown as is, and an empty one leaves the list area blank.
    val timetableEntries = list.take(9)

    Column(
        modifier = GlanceModifier
            .fillMaxSize(),
    ) {
        // Header with module label and date
        TimetableWidgetLargeHeader(
            date = date,
            locale = locale,
        )

        Spacer(GlanceModifier.height(12.dp))

        // Timetable entries list
        LazyColumn(
            modifier = GlanceModifier
                .fillMaxWidth()
                .defaultWeight(),
        ) {
            items(timetableEntries) { item ->
                TimetableWidgetLargeLessonItem(
                    item = item,
                    locale = locale,
                    isTeacherTimetable = isTeacherTimetable,
                )
            }
        }
    }
}

/**
 * Layout for the header of the large timetable widget.
 *
 * Displays the module label on the left and the formatted date on the right.
 *
 * @param date The LocalDate to be displayed.
 * @param locale The user's preferred locale.
 */
@Composable
private fun TimetableWidgetLargeHeader(
    date: LocalDate,
    locale: Locale,
) {
    // The header height matches the 12dp spacer below it. Text taller than 12dp is not given more
    // room.
    Row(
        modifier = GlanceModifier
            .fillMaxWidth()
            .height(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TimetableWidgetModuleLabel()
        // The weighted spacer takes all free width, pushing the date to the right edge.
        Spacer(GlanceModifier.defaultWeight())
        val text = date.toDisplayDate(locale)
        Text(
            text = text,
            style = CalbeLiaGlanceTheme.fonts.baseXsThick.copy(
                color = CalbeLiaGlanceTheme.colors.body.color.primary
            ),
            maxLines = 1,
        )
    }
}

/**
 * List item representing a single lesson in the large widget.
 *
 * Wraps the [TimetableWidgetLargeLessonRow] with a fixed height.
 *
 * @param item The lesson data to display.
 * @param locale The user's preferred locale.
 */
@Composable
internal fun TimetableWidgetLargeLessonItem(
    item: TimetableWidgetEntryUiModel,
    locale: Locale,
    isTeacherTimetable: Boolean,
) {
    // The Box is 6dp taller than the 38dp row inside it, so each lesson leaves a 6dp gap below
    // itself and the highlighted row does not touch its neighbour.
    val itemHeightDp = 44.dp

    Box(
        modifier = GlanceModifier
            .fillMaxWidth()
            .height(itemHeightDp),
    ) {
        TimetableWidgetLargeLessonRow(
            item = item,
            locale = locale,
            isTeacherTimetable = isTeacherTimetable,
        )
    }
}

/**
 * The row layout for a single lesson containing all details.
 *
 * Layout: [Lesson Number] [Time Interval] [Subject Dot] [Subject Name] [Course or Teacher Name] [Room]
 *
 * Highlights the row background if the lesson [TimetableWidgetEntryUiModel.isCurrent] is active.
 */
@Composable
private fun TimetableWidgetLargeLessonRow(
    item: TimetableWidgetEntryUiModel,
    locale: Locale,
    isTeacherTimetable: Boolean,
) {
    val rowHeight = 38.dp

    val modifierBase = GlanceModifier
        .fillMaxWidth()
        .height(rowHeight)

    // Only the current lesson gets a filled, rounded background; other rows stay transparent.
    val modifier = if (item.isCurrent) {
        modifierBase
            .background(item.currentBackgroundColor)
            .cornerRadius(8.dp)
    } else {
        modifierBase
    }

    val horizontalPadding = 10.dp
    // With no vertical padding, the content is centred in the full 38dp row height.
    val verticalPadding = 0.dp

    // The padding is added after the background, so the highlight spans the full row width,
    // including the 10dp side insets.
    TimetableWidgetLargeLessonRowContent(
        item = item,
        locale = locale,
        modifier = modifier
            .padding(
                start = horizontalPadding,
                top = verticalPadding,
                end = horizontalPadding,
                bottom = verticalPadding
            ),
        isTeacherTimetable = isTeacherTimetable,
    )
}

/**
 * Content composable for the lesson row.
 *
 * Arranges the lesson number, time, course, subject, teacher, and room in a horizontal row.
 * Handles text styling for changed or canceled lessons.
 */
@Composable
private fun TimetableWidgetLargeLessonRowContent(
    item: TimetableWidgetEntryUiModel,
    locale: Locale,
    modifier: GlanceModifier,
    isTeacherTimetable: Boolean,
) {
    val context = LocalContext.current

    val lessonNumberText = context.getString(
        R.string.timetable_widget_lesson_number,
        item.lessonNumber.toDisplayLessonNumber(locale)
    )

    val timeIntervalText = context.getString(
        R.string.timetable_widget_time_interval,
        item.startTime.toDisplayTime(),
        item.endTime.toDisplayTime(),
    )

    // Determine subject: Teacher sees Course Name, Pupil sees Teacher Name
    val subjectText = if (isTeacherTimetable) item.courseName else item.teacherNames.firstOrNull() ?: ""
    // A teacher change is marked only in the pupil view, because the teacher view shows the course
    // name in that column instead of a teacher.
    val isSubjectDiff = !isTeacherTimetable && item.isTeacherChanged

    // The 24dp number and three 8dp spacers take fixed space. Time, subject and teacher/room share
    // what remains equally, since each has the same default weight.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Lesson number (24dp width)
        Text(
            modifier = GlanceModifier.width(24.dp),
            text = lessonNumberText,
            style = CalbeLiaGlanceTheme.fonts.baseMd.copy(
                fontWeight = if (item.isCurrent) FontWeight.Bold else FontWeight.Normal
            ).withTimetableEntryState(
                color = if (item.isCurrent) {
                    // The current lesson's number uses the primary colour and weight 700, and
                    // other lessons use secondary at 400. The canceled state can still override
                    // this through withTimetableEntryState.
                    CalbeLiaGlanceTheme.colors.body.color.primary
                } else {
                    CalbeLiaGlanceTheme.colors.body.color.secondary
                },
                isCanceled = item.isCanceled,
            ),
            maxLines = 1,
        )

        Spacer(GlanceModifier.width(8.dp))

        // Time interval
        Text(
            modifier = GlanceModifier.defaultWeight(),
            text = timeIntervalText,
            style = CalbeLiaGlanceTheme.fonts.baseSm.copy(fontSize = 10.sp).withTimetableEntryState(
                color = CalbeLiaGlanceTheme.colors.body.color.secondary,
                isCanceled = item.isCanceled,
            ),
            maxLines = 1,
        )

        Spacer(GlanceModifier.width(8.dp))

        // Subject name
        Row(
            modifier = GlanceModifier.defaultWeight(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 5dp radius is half the 10dp size, which makes the dot a circle.
            TimetableWidgetSubjectDot(
                model = item,
                size = 10.dp,
                cornerRadius = 5.dp,
            )
            Spacer(GlanceModifier.width(8.dp))
            // SubjectName takes defaultWeight(1f). Teacher/Room take defaultWeight(1f).
            Text(
                modifier = GlanceModifier.defaultWeight(),
                text = item.subjectName,
                style = CalbeLiaGlanceTheme.fonts.baseMd.copy(fontWeight = FontWeight.Bold).withTimetableEntryState(
                    color = CalbeLiaGlanceTheme.colors.body.color.primary,
                    isChanged = item.isSubjectChanged,
                    isCanceled = item.isCanceled,
                ),
                maxLines = 1,
            )
        }

        Spacer(GlanceModifier.width(8.dp))

        // Course or teacher name and room
        Row(
            modifier = GlanceModifier.defaultWeight(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Teacher (or course) and room split their column in half, so a long name is cut to
            // one line rather than pushing the room aside.
            Text(
                modifier = GlanceModifier.defaultWeight(),
                text = subjectText,
                style = CalbeLiaGlanceTheme.fonts.baseSm.copy(fontSize = 10.sp).withTimetableEntryState(
                    color = CalbeLiaGlanceTheme.colors.body.color.secondary,
                    isChanged = isSubjectDiff,
                    isCanceled = item.isCanceled,
                ),
                maxLines = 1,
            )
            Spacer(GlanceModifier.width(8.dp))

            // Room number
            Text(
                modifier = GlanceModifier.defaultWeight(),
                text = item.roomName,
                style = CalbeLiaGlanceTheme.fonts.baseSm.copy(
                    fontWeight = if (item.isCurrent) FontWeight.Bold else FontWeight.Normal,
                    textAlign = TextAlign.End,
                ).withTimetableEntryState(
                    color = if (item.isCurrent) {
                        // Same current/other colour and weight rule as the lesson number, so both
                        // ends of the active row stand out.
                        CalbeLiaGlanceTheme.colors.body.color.primary
                    } else {
                        CalbeLiaGlanceTheme.colors.body.color.secondary
                    },
                    isChanged = item.isRoomChanged,
                    isCanceled = item.isCanceled,
                ),
                maxLines = 1,
            )
        }
    }
}
