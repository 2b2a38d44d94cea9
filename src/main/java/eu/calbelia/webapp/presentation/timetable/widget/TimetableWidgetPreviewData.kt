package eu.calbelia.webapp.presentation.timetable.widget

import eu.calbelia.webapp.presentation.timetable.widget.models.TimetableWidgetEntryUiModel
import eu.calbelia.webapp.presentation.timetable.widget.models.TimetableWidgetUiModel
import eu.calbelia.webapp.presentation.timetable.widget.models.TimetableWidgetVariant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime

/**
 * A fixed date keeps the preview output the same on every render.
 */
private val PREVIEW_DATE = LocalDate(2024, 7, 24)

/**
 * Six consecutive lessons in time order. relativeStartDate runs 1.0 to 6.0 in the same order as
 * the list.
 */
private fun timetableWidgetPreviewEntries(): List<TimetableWidgetEntryUiModel> = listOf(
    TimetableWidgetEntryUiModel(
        subject = "Mathematik",
        abbreviation = "MA",
        color = "#FF5252",
        type = "",
        teachers = listOf("Fr. Sauer"),
        room = "R102",
        period = "1. Stunde",
        relativeStartDate = 1.0,
        timeStart = LocalTime(7, 30),
        timeEnd = LocalTime(8, 15),
        isVacation = false,
        isCurrent = false,
        fullSubjectName = null,
        additionalInformation = null
    ),
    TimetableWidgetEntryUiModel(
        subject = "Physik",
        abbreviation = "PH",
        color = "#C45CFF",
        type = "",
        teachers = listOf("Hr. Weber"),
        room = "R204",
        period = "2. Stunde",
        relativeStartDate = 2.0,
        timeStart = LocalTime(8, 35),
        timeEnd = LocalTime(9, 20),
        isVacation = false,
        isCurrent = false,
        fullSubjectName = null,
        additionalInformation = null
    ),
    TimetableWidgetEntryUiModel(
        subject = "Kunst",
        abbreviation = "KU",
        color = "#FFA726",
        type = "",
        teachers = listOf("Fr. Mahler"),
        room = "R112",
        period = "3. Stunde",
        relativeStartDate = 3.0,
        timeStart = LocalTime(9, 40),
        timeEnd = LocalTime(10, 25),
        isVacation = false,
        isCurrent = false,
        fullSubjectName = null,
        additionalInformation = null
    ),
    TimetableWidgetEntryUiModel(
        subject = "Englisch",
        abbreviation = "EN",
        color = "#FFD600",
        type = "",
        teachers = listOf("Fr. Miller"),
        room = "R105",
        period = "4. Stunde",
        relativeStartDate = 4.0,
        timeStart = LocalTime(10, 25),
        timeEnd = LocalTime(11, 10),
        isVacation = false,
        isCurrent = false,
        fullSubjectName = null,
        additionalInformation = null
    ),
    TimetableWidgetEntryUiModel(
        subject = "Deutsch",
        abbreviation = "DE",
        color = "#2196F3",
        type = "",
        teachers = listOf("Hr. Goethe"),
        room = "R101",
        period = "5. Stunde",
        relativeStartDate = 5.0,
        timeStart = LocalTime(11, 30),
        timeEnd = LocalTime(12, 15),
        isVacation = false,
        isCurrent = false,
        fullSubjectName = null,
        additionalInformation = null
    ),
    TimetableWidgetEntryUiModel(
        subject = "Sport",
        abbreviation = "SP",
        color = "#4CD964",
        type = "",
        teachers = listOf("Hr. Turn"),
        room = "Halle 1",
        period = "6. Stunde",
        relativeStartDate = 6.0,
        timeStart = LocalTime(12, 15),
        timeEnd = LocalTime(13, 0),
        isVacation = false,
        isCurrent = false,
        fullSubjectName = null,
        additionalInformation = null
    )
)

/**
 * Each variant gets a non-null-free vacation name and non-empty entries, so the content reaches
 * the variant layout instead of a message.
 */
fun timetableWidgetPreviewState(variant: TimetableWidgetVariant): TimetableWidgetUiState.Content {
    val entries = timetableWidgetPreviewEntries()
    val model = when (variant) {
        TimetableWidgetVariant.Small -> {
            // The first lesson counts as already over. Physik becomes the current entry, and the
            // five remaining entries fill both lists.
            val upcoming = entries.drop(1).mapIndexed { i, entry -> entry.copy(isCurrent = i == 0) }
            TimetableWidgetUiModel(
                date = PREVIEW_DATE,
                allEntries = upcoming,
                currentAndUpcomingEntries = upcoming
                , additionalInformation = emptyList(), vacationName = null, isTeacherTimetable = false)
        }

        TimetableWidgetVariant.Medium -> {
            // Physik, Kunst and Englisch are exactly one current lesson plus the two upcoming ones
            // that Medium renders.
            val subset = entries.drop(1).take(3).mapIndexed { i, entry -> entry.copy(isCurrent = i == 0) }
            TimetableWidgetUiModel(
                date = PREVIEW_DATE,
                allEntries = subset,
                currentAndUpcomingEntries = subset
                , additionalInformation = emptyList(), vacationName = null, isTeacherTimetable = false)
        }

        TimetableWidgetVariant.Large -> {
            // Large shows all six lessons with Physik (index 1) as current. Dropping the first
            // lesson leaves five current and upcoming entries.
            val all = entries.mapIndexed { i, entry -> entry.copy(isCurrent = i == 1) }
            TimetableWidgetUiModel(
                date = PREVIEW_DATE,
                allEntries = all,
                currentAndUpcomingEntries = all.drop(1)
                , additionalInformation = emptyList(), vacationName = null, isTeacherTimetable = false)
        }
    }
    // Previews are always built as Content, never NoContent.
    return TimetableWidgetUiState.Content(model)
}
