package eu.calbelia.webapp.presentation.timetable.widget

import androidx.annotation.StringRes
import eu.calbelia.webapp.R
import eu.calbelia.webapp.presentation.timetable.widget.models.TimetableWidgetUiModel

/**
 * What the timetable widget shows: the day's timetable, or a message in its place.
 */
sealed interface TimetableWidgetUiState {
    /**
     * The states without a timetable; the widget shows [messageRes] instead.
     */
    sealed class NoContent(@StringRes val messageRes: Int) : TimetableWidgetUiState

    data object Loading : NoContent(R.string.timetable_widget_loading)

    data object Error : NoContent(R.string.timetable_widget_error)

    data object NotConfigured : NoContent(R.string.timetable_widget_not_configured)

    data object AccountUnavailable : NoContent(R.string.timetable_widget_account_unavailable)

    data class Content(val model: TimetableWidgetUiModel) : TimetableWidgetUiState
}
