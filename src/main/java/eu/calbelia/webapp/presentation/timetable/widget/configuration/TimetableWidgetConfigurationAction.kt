/*
 * User intents sent from the widget configuration screen; two carry the chosen account id or
 * filter value, the rest carry no data.
 */
package eu.calbelia.webapp.presentation.timetable.widget.configuration

sealed interface TimetableWidgetConfigurationAction {
    data object Continue : TimetableWidgetConfigurationAction

    data object NavigateBack : TimetableWidgetConfigurationAction

    data class SelectAccount(val localAccountId: String) : TimetableWidgetConfigurationAction
    data class SelectFilter(val filterBy: String) : TimetableWidgetConfigurationAction

    data object Confirm : TimetableWidgetConfigurationAction
}
