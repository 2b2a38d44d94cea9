package eu.calbelia.webapp.presentation.timetable.widget.configuration

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import eu.calbelia.webapp.R
import eu.calbelia.webapp.presentation.account.AccountState
import eu.calbelia.webapp.presentation.timetable.widget.configuration.models.TimetableWidgetAccountUiModel
import eu.calbelia.webapp.presentation.timetable.widget.configuration.models.TimetableWidgetConfigurationType
import eu.calbelia.webapp.presentation.timetable.widget.configuration.models.TimetableWidgetFilterOptionUiModel
import eu.calbelia.webapp.ui.alerts.AlertType
import eu.calbelia.webapp.ui.alerts.CalbeLiaAlert
import eu.calbelia.webapp.ui.buttons.ButtonSize
import eu.calbelia.webapp.ui.buttons.ButtonType
import eu.calbelia.webapp.ui.buttons.CalbeLiaButton
import eu.calbelia.webapp.ui.container.CalbeLiaAppBarPage
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

@Composable
fun TimetableWidgetConfigurationScreen(
    state: TimetableWidgetConfigurationUiState,
    onAction: (TimetableWidgetConfigurationAction) -> Unit,
    modifier: Modifier = Modifier
) {
    val isFilterSelection = state.isFilterSelection

    CalbeLiaAppBarPage(
        title = stringResource(R.string.timetable_widget_configuration_title),
        onBack = if (isFilterSelection) {
            { onAction(TimetableWidgetConfigurationAction.NavigateBack) }
        } else {
            null
        },
        modifier = modifier
    ) { contentPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding)
                .padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The weight makes the crossfading content take all leftover height, which keeps the
            // alerts and the button pinned to the bottom. The transition is keyed on the step
            // type, so a state change within the same step does not crossfade.
            Crossfade(
                targetState = state.type,
                modifier = Modifier.weight(1f),
                label = "TimetableWidgetConfigurationType"
            ) { configurationType ->
                when (configurationType) {
                    TimetableWidgetConfigurationType.AccountSelection -> {
                        AccountSelectionContent(
                            state = state,
                            onAccountSelected = {
                                onAction(
                                    TimetableWidgetConfigurationAction.SelectAccount(
                                        accountUuid = it
                                    )
                                )
                            },
                            modifier = Modifier.fillMaxSize()
                        )
                    }

                    TimetableWidgetConfigurationType.FilterSelection -> {
                        val filterOptionsState = state.filterOptionsState

                        // While options are loading or have failed, the filter step leaves the
                        // crossfade area blank. The failure is reported only by the error alert
                        // below.
                        if (filterOptionsState is TimetableWidgetFilterOptionsState.Loaded) {
                            FilterSelectionContent(
                                options = filterOptionsState.options,
                                selectedFilterBy = state.selectedFilterBy,
                                onFilterSelected = {
                                    onAction(
                                        TimetableWidgetConfigurationAction.SelectFilter(
                                            filterBy = it
                                        )
                                    )
                                },
                                modifier = Modifier.fillMaxSize()
                            )
                        }
                    }
                }
            }

            when {
                // Only one alert shows at a time, and the branch order sets the priority: a filter
                // loading error hides the no-filters warning and any saving error until the filter
                // state changes.
                state.filterOptionsState == TimetableWidgetFilterOptionsState.Error -> {
                    CalbeLiaAlert(
                        message = stringResource(R.string.timetable_widget_configuration_filter_loading_error),
                        type = AlertType.Danger,
                        isDismissible = true
                    )
                }

                // The warning appears only on the account step, once the chosen account's options
                // have loaded as an empty list, so the user sees it before continuing. While
                // options are loading or have failed, this branch does not match.
                state.type == TimetableWidgetConfigurationType.AccountSelection &&
                        (state.filterOptionsState as? TimetableWidgetFilterOptionsState.Loaded)?.options?.isEmpty() == true -> {
                    CalbeLiaAlert(
                        message = stringResource(R.string.timetable_widget_configuration_no_filters),
                        type = AlertType.Warning,
                        isDismissible = true
                    )
                }

                // A saving error shows only when neither the filter error nor the no-filters
                // warning applies.
                state.hasSavingError -> {
                    CalbeLiaAlert(
                        message = stringResource(R.string.timetable_widget_configuration_saving_error),
                        type = AlertType.Danger,
                        isDismissible = true
                    )
                }
            }

            // The button is placed last, after the weighted content and any alert, so it stays at
            // the bottom.
            ConfigurationButton(state, onAction)
        }
    }
}

@Composable
private fun ConfigurationButton(
    state: TimetableWidgetConfigurationUiState,
    onAction: (TimetableWidgetConfigurationAction) -> Unit
) {
    val buttonText = stringResource(state.configurationButtonTextRes)
    CalbeLiaButton(
        onClick = {
            when (state.type) {
                TimetableWidgetConfigurationType.AccountSelection -> {
                    onAction(TimetableWidgetConfigurationAction.Continue)
                }

                TimetableWidgetConfigurationType.FilterSelection -> {
                    onAction(TimetableWidgetConfigurationAction.Confirm)
                }
            }
        },
        type = ButtonType.BrandFilled,
        size = ButtonSize.Large,
        modifier = Modifier.fillMaxWidth(),
        enabled = state.isConfigurationButtonEnabled,
        text = buttonText
    )
}

@Preview
@Composable
private fun TimetableWidgetFilterSelectionPreview() {
    CalbeLiaAppTheme {
        Surface {
            // The accounts list is empty here because the filter step reads only the filter
            // options and selectedFilterBy. It also shows a back action because the state is
            // FilterSelection.
            TimetableWidgetConfigurationScreen(
                state = TimetableWidgetConfigurationUiState(
                    accounts = emptyList(),
                    selectedAccountId = "account-1",
                    filterOptionsState = TimetableWidgetFilterOptionsState.Loaded(
                        options = listOf(
                            TimetableWidgetFilterOptionUiModel(
                                filterBy = "students.id:is(1)",
                                label = "Harry Potter",
                                availableFilterGroupsLabel = "Gryffindor"
                            ),
                            TimetableWidgetFilterOptionUiModel(
                                filterBy = "students.id:is(2)",
                                label = "Hermine Granger",
                                availableFilterGroupsLabel = "Gryffindor"
                            )
                        )
                    ),
                    selectedFilterBy = "students.id:is(1)",
                    type = TimetableWidgetConfigurationType.FilterSelection
                ),
                onAction = {}
            )
        }
    }
}

@Preview
@Composable
private fun TimetableWidgetAccountSelectionPreview() {
    CalbeLiaAppTheme {
        Surface {
            // Both accounts and a loaded, non-empty option list are given, so this preview shows
            // no alert and no back action.
            TimetableWidgetConfigurationScreen(
                state = TimetableWidgetConfigurationUiState(
                    accounts = listOf(
                        TimetableWidgetAccountUiModel(
                            id = "account-1",
                            account = AccountState(
                                uuid = "uuid-1",
                                username = "Harry Potter",
                                serverName = "school.example",
                                isLoggedIn = true
                            )
                        ),
                        TimetableWidgetAccountUiModel(
                            id = "account-2",
                            account = AccountState(
                                uuid = "uuid-2",
                                username = "Hermine Granger",
                                serverName = "school.example",
                                isLoggedIn = true
                            )
                        )
                    ),
                    selectedAccountId = "account-1",
                    filterOptionsState = TimetableWidgetFilterOptionsState.Loaded(
                        options = listOf(
                            TimetableWidgetFilterOptionUiModel(
                                filterBy = "students.id:is(1)",
                                label = "Harry Potter",
                                availableFilterGroupsLabel = "Gryffindor"
                            ),
                            TimetableWidgetFilterOptionUiModel(
                                filterBy = "students.id:is(2)",
                                label = "Hermine Granger",
                                availableFilterGroupsLabel = "Gryffindor"
                            )
                        )
                    ),
                    type = TimetableWidgetConfigurationType.AccountSelection
                ),
                onAction = {}
            )
        }
    }
}
