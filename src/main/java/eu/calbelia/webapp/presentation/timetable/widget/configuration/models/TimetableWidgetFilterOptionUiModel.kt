/*
 * One filter choice, shown with a title and an optional subtitle.
 */
package eu.calbelia.webapp.presentation.timetable.widget.configuration.models

data class TimetableWidgetFilterOptionUiModel(
    val filterBy: String,
    val title: String,
    val subtitle: String? = null,
)
