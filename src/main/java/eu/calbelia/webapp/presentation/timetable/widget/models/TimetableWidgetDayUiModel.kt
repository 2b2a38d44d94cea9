/*
 * Groups one widget day's entries with that day's optional vacation name.
 */
package eu.calbelia.webapp.presentation.timetable.widget.models

import kotlinx.datetime.LocalDate

data class TimetableWidgetDayUiModel(
    val date: LocalDate,
    val entries: List<TimetableWidgetEntryUiModel>,
    val vacationName: String?,
)
