/*
 * Holds the immutable state of the timetable widget configuration screen and derives the main
 * button's label and enabled flag from its fields. The type field switches between an account step
 * and a filter step, and both derived properties read it.
 */
package eu.calbelia.webapp.presentation.timetable.widget.configuration

import androidx.annotation.StringRes
import eu.calbelia.webapp.R
import eu.calbelia.webapp.presentation.timetable.widget.configuration.models.TimetableWidgetAccountUiModel
import eu.calbelia.webapp.presentation.timetable.widget.configuration.models.TimetableWidgetConfigurationType

data class TimetableWidgetConfigurationUiState(
    val accounts: List<TimetableWidgetAccountUiModel>? = null,
    val selectedLocalAccountId: String? = null,
    val filterOptionsState: TimetableWidgetFilterOptionsState = TimetableWidgetFilterOptionsState.Unresolved,
    val selectedFilterBy: String? = null,
    val type: TimetableWidgetConfigurationType = TimetableWidgetConfigurationType.AccountSelection,
    val isReconfiguration: Boolean = false,
    val isSaving: Boolean = false,
    val hasSavingError: Boolean = false,
    val isConfigured: Boolean = false,
) {

    /**
     * Checked in order. Outside the filter step, when there are several filter options, the label
     * is continue; otherwise a reconfiguration gets save and anything else gets confirm. For
     * example, type FilterSelection with isReconfiguration true gives save.
     */
    @get:StringRes
    val configurationButtonTextRes: Int
        get() = if (!isFilterSelection && filterOptionsState.hasMultipleOptions) {
            R.string.timetable_widget_configuration_continue
        } else if (isReconfiguration) {
            R.string.timetable_widget_configuration_save
        } else {
            R.string.timetable_widget_configuration_confirm
        }

    /**
     * Saving disables the button in both steps. The when covers every type, so a new type needs a
     * branch here.
     */
    val isConfigurationButtonEnabled: Boolean
        get() = when (type) {
            TimetableWidgetConfigurationType.AccountSelection -> {
                selectedLocalAccountId != null &&
                    filterOptionsState.isSelectionAvailable() &&
                    !isSaving
            }
            TimetableWidgetConfigurationType.FilterSelection -> {
                selectedFilterBy != null && !isSaving
            }
        }

    val isFilterSelection: Boolean
        get() = type == TimetableWidgetConfigurationType.FilterSelection
}
