package eu.calbelia.webapp.presentation.timetable.widget.configuration

import eu.calbelia.webapp.presentation.timetable.widget.configuration.models.TimetableWidgetFilterOptionUiModel

/**
 * The timetable filters (a parent's students) of the selected account: not asked for yet, being
 * loaded, failed, not needed (the account has one timetable of its own) or loaded.
 */
sealed interface TimetableWidgetFilterOptionsState {
    data object Unresolved : TimetableWidgetFilterOptionsState

    data object Loading : TimetableWidgetFilterOptionsState

    data object Error : TimetableWidgetFilterOptionsState

    data object NotRequired : TimetableWidgetFilterOptionsState

    data class Loaded(val options: List<TimetableWidgetFilterOptionUiModel>) : TimetableWidgetFilterOptionsState

    /**
     * True when a filter has to be chosen in a step of its own.
     */
    val hasMultipleOptions: Boolean
        get() = this is Loaded && options.size > 1

    /**
     * Whether the account step can go on: the options are still to be asked for (Continue loads
     * them), not needed, or there is at least one. Not while loading, after an error, or when the
     * account has no timetable to choose.
     */
    fun isSelectionAvailable(): Boolean = when (this) {
        Unresolved, NotRequired -> true
        is Loaded -> options.isNotEmpty()
        Loading, Error -> false
    }
}
