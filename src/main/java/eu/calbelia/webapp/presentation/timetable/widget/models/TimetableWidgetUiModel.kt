/*
 * Bundles the widget's full state for one date: all entries, the current and upcoming subset,
 * per-day groupings and vacation info.
 */
package eu.calbelia.webapp.presentation.timetable.widget.models

import kotlinx.datetime.LocalDate

data class TimetableWidgetUiModel(
    val date: LocalDate,
    val allEntries: List<TimetableWidgetEntryUiModel>,
    val currentAndUpcomingEntries: List<TimetableWidgetEntryUiModel>,
    val weekDays: List<TimetableWidgetDayUiModel>,
    val vacationName: String?,
    val isTeacherTimetable: Boolean,
    val lastUpdatedAt: Long? = null,
)
