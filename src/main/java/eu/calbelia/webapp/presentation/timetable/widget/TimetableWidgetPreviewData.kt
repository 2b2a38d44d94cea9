/*
 * Builds sample Content states for widget previews, one for each size variant, from six fixed
 * lessons. Each variant slices the lesson list in its own way and uses copy to mark one lesson as
 * current. The results match the model shapes TimetableWidgetModelContent expects for that
 * variant. Every model has an empty weekDays list, no vacation name and isTeacherTimetable set to
 * false, so the previews always reach the variant layouts.
 */
package eu.calbelia.webapp.presentation.timetable.widget

import eu.calbelia.webapp.presentation.timetable.widget.models.TimetableWidgetEntryUiModel
import eu.calbelia.webapp.presentation.timetable.widget.models.TimetableWidgetUiModel
import eu.calbelia.webapp.presentation.timetable.widget.models.TimetableWidgetVariant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime

/**
 * A fixed date makes the previews render the same day no matter when they are built.
 */
private val PREVIEW_DATE = LocalDate(2024, 7, 24)

/**
 * Six consecutive lessons in time order. lessonNumber runs 1.0 to 6.0 in the same order as
 * the list.
 */
private fun timetableWidgetPreviewEntries(): List<TimetableWidgetEntryUiModel> = listOf(
    TimetableWidgetEntryUiModel(
        subjectName = "Mathematik",
        subjectAcronym = "MA",
        subjectColor = "#FF5252",
        courseName = "",
        teacherNames = listOf("Fr. Sauer"),
        roomName = "R102",
        lessonName = "1. Stunde",
        lessonNumber = 1.0,
        startTime = LocalTime(7, 30),
        endTime = LocalTime(8, 15),
        isSubstitution = false,
        isCurrent = false,
        substitutionType = null,
        message = null
    ),
    TimetableWidgetEntryUiModel(
        subjectName = "Physik",
        subjectAcronym = "PH",
        subjectColor = "#C45CFF",
        courseName = "",
        teacherNames = listOf("Hr. Weber"),
        roomName = "R204",
        lessonName = "2. Stunde",
        lessonNumber = 2.0,
        startTime = LocalTime(8, 35),
        endTime = LocalTime(9, 20),
        isSubstitution = false,
        isCurrent = false,
        substitutionType = null,
        message = null
    ),
    TimetableWidgetEntryUiModel(
        subjectName = "Kunst",
        subjectAcronym = "KU",
        subjectColor = "#FFA726",
        courseName = "",
        teacherNames = listOf("Fr. Mahler"),
        roomName = "R112",
        lessonName = "3. Stunde",
        lessonNumber = 3.0,
        startTime = LocalTime(9, 40),
        endTime = LocalTime(10, 25),
        isSubstitution = false,
        isCurrent = false,
        substitutionType = null,
        message = null
    ),
    TimetableWidgetEntryUiModel(
        subjectName = "Englisch",
        subjectAcronym = "EN",
        subjectColor = "#FFD600",
        courseName = "",
        teacherNames = listOf("Fr. Miller"),
        roomName = "R105",
        lessonName = "4. Stunde",
        lessonNumber = 4.0,
        startTime = LocalTime(10, 25),
        endTime = LocalTime(11, 10),
        isSubstitution = false,
        isCurrent = false,
        substitutionType = null,
        message = null
    ),
    TimetableWidgetEntryUiModel(
        subjectName = "Deutsch",
        subjectAcronym = "DE",
        subjectColor = "#2196F3",
        courseName = "",
        teacherNames = listOf("Hr. Goethe"),
        roomName = "R101",
        lessonName = "5. Stunde",
        lessonNumber = 5.0,
        startTime = LocalTime(11, 30),
        endTime = LocalTime(12, 15),
        isSubstitution = false,
        isCurrent = false,
        substitutionType = null,
        message = null
    ),
    TimetableWidgetEntryUiModel(
        subjectName = "Sport",
        subjectAcronym = "SP",
        subjectColor = "#4CD964",
        courseName = "",
        teacherNames = listOf("Hr. Turn"),
        roomName = "Halle 1",
        lessonName = "6. Stunde",
        lessonNumber = 6.0,
        startTime = LocalTime(12, 15),
        endTime = LocalTime(13, 0),
        isSubstitution = false,
        isCurrent = false,
        substitutionType = null,
        message = null
    )
)

/**
 * Always returns Content, so previews never show the NoContent message path.
 */
fun timetableWidgetPreviewState(variant: TimetableWidgetVariant): TimetableWidgetUiState.Content {
    // The list is built anew on each call, and copy gives new objects, so flagging a lesson as
    // current never affects another preview.
    val entries = timetableWidgetPreviewEntries()
    val model = when (variant) {
        TimetableWidgetVariant.Small -> {
            // Dropping the first lesson leaves lessons 2 to 6. Index 0 of that rest is lesson 2,
            // which becomes current. allEntries equals the upcoming list, so no past lesson exists
            // in this preview.
            val upcoming = entries.drop(1).mapIndexed { i, entry -> entry.copy(isCurrent = i == 0) }
            TimetableWidgetUiModel(
                date = PREVIEW_DATE,
                allEntries = upcoming,
                currentAndUpcomingEntries = upcoming
                , weekDays = emptyList(), vacationName = null, isTeacherTimetable = false)
        }

        TimetableWidgetVariant.Medium -> {
            // Lessons 2 to 4 with lesson 2 current. Medium then shows lesson 2 as the primary
            // entry and drop(1).take(2) gives lessons 3 and 4, which fills both of its following
            // slots.
            val subset = entries.drop(1).take(3).mapIndexed { i, entry -> entry.copy(isCurrent = i == 0) }
            TimetableWidgetUiModel(
                date = PREVIEW_DATE,
                allEntries = subset,
                currentAndUpcomingEntries = subset
                , weekDays = emptyList(), vacationName = null, isTeacherTimetable = false)
        }

        TimetableWidgetVariant.Large -> {
            // All six lessons, with index 1 (lesson 2) current. currentAndUpcomingEntries drops
            // only lesson 1, so it starts at the current lesson and holds 5 entries. Large renders
            // allEntries, so lesson 1 still appears as an earlier lesson.
            val all = entries.mapIndexed { i, entry -> entry.copy(isCurrent = i == 1) }
            TimetableWidgetUiModel(
                date = PREVIEW_DATE,
                allEntries = all,
                currentAndUpcomingEntries = all.drop(1)
                , weekDays = emptyList(), vacationName = null, isTeacherTimetable = false)
        }
    }
    // The variant only shapes the model, and every branch is wrapped in the same Content state.
    return TimetableWidgetUiState.Content(model)
}
