/*
 * Drives the setup screen of one timetable widget, holding all screen state in a single state flow
 * that the UI reads through uiState and changes only through handleAction. On start it reads any
 * stored configuration for the widget, then follows the active accounts so a stored or sole
 * account stays selected. Continuing from the account step loads that account's students, which
 * become filter options. It then either saves at once or shows a filter step when several options
 * exist. Confirming writes the configuration and schedules widget updates, putting back the
 * previous configuration if anything fails after the write. The isSaving and isConfigured flags
 * block every action while a save runs and after it succeeds.
 */
package eu.calbelia.webapp.presentation.timetable.widget.configuration

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.calbelia.webapp.account.Account
import eu.calbelia.webapp.api.repository.timetable.TimetableFilterBy
import eu.calbelia.webapp.data.AccountManager
import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.data.timetable.ParentStudent
import eu.calbelia.webapp.data.timetable.widget.TimetableWidgetConfiguration
import eu.calbelia.webapp.data.timetable.widget.TimetableWidgetConfigurationManager
import eu.calbelia.webapp.data.timetable.widget.TimetableWidgetDataRepositoryProvider
import eu.calbelia.webapp.presentation.account.AccountState
import eu.calbelia.webapp.presentation.timetable.widget.configuration.models.TimetableWidgetAccountUiModel
import eu.calbelia.webapp.presentation.timetable.widget.configuration.models.TimetableWidgetConfigurationType
import eu.calbelia.webapp.presentation.timetable.widget.configuration.models.TimetableWidgetFilterOptionUiModel
import eu.calbelia.webapp.timetable.TimetableWidgetUpdater
import java.util.concurrent.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * widgetId is the key for every configurationManager and timetableWidgetUpdater call. The
 * ViewModel configures only that one widget.
 */
class TimetableWidgetConfigurationViewModel(
    private val widgetId: Int,
    private val accountManager: AccountManager,
    private val configurationManager: TimetableWidgetConfigurationManager,
    private val timetableWidgetUpdater: TimetableWidgetUpdater,
    private val timetableRepositoryProvider: TimetableWidgetDataRepositoryProvider,
) : ViewModel() {

    /**
     * Every handler first checks guards against _uiState.value, then changes state through update,
     * which retries its lambda if the value changed in between.
     */
    private val _uiState = MutableStateFlow(TimetableWidgetConfigurationUiState())
    val uiState = _uiState.asStateFlow()

    init {
        // The stored configuration loads fully before accounts are collected. That way the first
        // updateAccounts call already sees the stored account and filter, and keeps them if that
        // account is still active. The collect call suspends for the whole life of viewModelScope.
        viewModelScope.launch {
            loadStoredConfiguration()

            accountManager.observeAccounts()
                .collect(::updateAccounts)
        }
    }

    /**
     * Performed whenever a new list of accounts is available (from the [AccountManager]).
     */
    private fun updateAccounts(storedAccounts: List<Auth>) {
        // Only active accounts are listed, sorted by server and then by username, ignoring case.
        // For example, servers "Beta" and "alpha" sort with "alpha" first.
        val accountUiModels = storedAccounts
            .filter { accountManager.isActive(it) }
            .map {
                TimetableWidgetAccountUiModel(
                    localAccountId = it.localAccountId,
                    accountState = AccountState(it, true, accountManager.getAuthState(it).accessToken),
                )
            }
            .sortedWith(compareBy(
                { it.accountState.server.lowercase() },
                { it.accountState.username.lowercase() },
            ))

        // A selected account that is still listed stays selected. Otherwise the one account is
        // picked if exactly one exists, else nothing is selected. Example: the stored id is gone
        // and one other account remains, so that account gets selected.
        _uiState.update { state ->
            val selectedLocalAccountId = state.selectedLocalAccountId
                ?.takeIf { selectedAccountId -> accountUiModels.any { it.localAccountId == selectedAccountId } }
                ?: accountUiModels.singleOrNull()?.localAccountId
            // Filter options, the chosen filter and the screen step belong to the previous
            // account. They are reset only when the selection really changes.
            val hasChangedAccountSelection = state.selectedLocalAccountId != selectedLocalAccountId

            state.copy(
                accounts = accountUiModels,
                selectedLocalAccountId = selectedLocalAccountId,
                filterOptionsState = if (hasChangedAccountSelection) {
                    TimetableWidgetFilterOptionsState.Unresolved
                } else {
                    state.filterOptionsState
                },
                selectedFilterBy = if (hasChangedAccountSelection) null else state.selectedFilterBy,
                type = if (hasChangedAccountSelection) {
                    TimetableWidgetConfigurationType.AccountSelection
                } else {
                    state.type
                },
            )
        }
    }

    /**
     * Loads the filter options of the given account if they are unresolved or failed to load before.
     *
     * If [continueAfterLoading] is set, the configuration is continued once the options are loaded.
     */
    private fun loadParentStudentsIfNeeded(
        localAccountId: String,
        continueAfterLoading: Boolean = false,
    ) {
        // Calls for an account that is no longer selected are ignored, and so are calls during a
        // save or after success.
        val initialState = _uiState.value
        if (initialState.selectedLocalAccountId != localAccountId || initialState.isSaving || initialState.isConfigured) {
            return
        }

        // Only Unresolved and Error start a request. Because Loading is excluded, repeated calls
        // while a request runs start no duplicate request.
        when (initialState.filterOptionsState) {
            TimetableWidgetFilterOptionsState.Unresolved,
            TimetableWidgetFilterOptionsState.Error,
                -> {
                // Loading is set before the coroutine starts, so a second call made before the
                // result arrives takes the Loading branch.
                _uiState.update { state ->
                    state.copy(filterOptionsState = TimetableWidgetFilterOptionsState.Loading)
                }

                // If find gives anything other than an Account, no request is made and the options
                // go straight to Error.
                when (val account = accountManager.find(localAccountId)) {
                    is Account -> {
                        val repository = timetableRepositoryProvider.get(account)
                        // The account id travels with the result, so both handlers can drop a
                        // result when the user has switched accounts in the meantime.
                        viewModelScope.launch {
                            repository.getStudents()
                                .onSuccess { students ->
                                    handleStudentsLoadingSuccess(localAccountId, students, continueAfterLoading)
                                }
                                .onFailure { throwable ->
                                    handleStudentsLoadingFailure(localAccountId, throwable)
                                }
                        }
                    }
                    else -> {
                        _uiState.update { state ->
                            if (state.selectedLocalAccountId == localAccountId) {
                                state.copy(filterOptionsState = TimetableWidgetFilterOptionsState.Error)
                            } else {
                                state
                            }
                        }
                    }
                }
            }
            TimetableWidgetFilterOptionsState.Loading,
            TimetableWidgetFilterOptionsState.NotRequired,
            is TimetableWidgetFilterOptionsState.Loaded,
                -> Unit
        }
    }

    private fun handleStudentsLoadingSuccess(
        localAccountId: String,
        students: List<ParentStudent>?,
        continueAfterLoading: Boolean,
    ) {
        _uiState.update { state ->
            if (state.selectedLocalAccountId == localAccountId) {
                // A null list means the account needs no filter, so the state becomes NotRequired
                // and the chosen filter is kept as it is. Each student becomes an option keyed by
                // the value of TimetableFilterBy.ownStudentLessons for its id. A chosen filter
                // survives only if it matches an option; otherwise the sole option is picked.
                // Example: with options A and B, a stored B stays chosen, and an unmatched stored
                // filter becomes null.
                val options = students?.map { student ->
                    TimetableWidgetFilterOptionUiModel(
                        TimetableFilterBy.ownStudentLessons(student.id.toLong()).value,
                        student.displayName,
                        student.mainCourseName,
                    )
                }
                state.copy(
                    filterOptionsState = if (options == null) {
                        TimetableWidgetFilterOptionsState.NotRequired
                    } else {
                        TimetableWidgetFilterOptionsState.Loaded(options)
                    },
                    selectedFilterBy = if (options == null) {
                        state.selectedFilterBy
                    } else {
                        state.selectedFilterBy
                            ?.takeIf { selectedFilterBy ->
                                options.any { it.filterBy == selectedFilterBy }
                            }
                            ?: options.singleOrNull()?.filterBy
                    },
                )
            } else {
                state
            }
        }

        // The flow moves on only when the load was started by Continue and the same account is
        // still selected. continueWithResolvedFilterSelection checks its guards again.
        if (continueAfterLoading && _uiState.value.selectedLocalAccountId == localAccountId) {
            continueWithResolvedFilterSelection(localAccountId)
        }
    }

    private fun handleStudentsLoadingFailure(localAccountId: String, throwable: Throwable) {
        Timber.e(throwable, "Failed to load students for account $localAccountId")
        // The chosen filter is cleared so a stored filter does not outlive a failed load. Error
        // lets a later selectAccount call start the load again.
        _uiState.update { state ->
            if (state.selectedLocalAccountId == localAccountId) {
                state.copy(
                    filterOptionsState = TimetableWidgetFilterOptionsState.Error,
                    selectedFilterBy = null,
                )
            } else {
                state
            }
        }
    }

    private fun selectAccount(localAccountId: String) {
        val currentState = _uiState.value
        if (currentState.isSaving || currentState.isConfigured) {
            return
        }

        // Ids that are not among the listed active accounts are ignored, including while the list
        // is still null before the first emission.
        val accounts = currentState.accounts ?: emptyList()
        if (accounts.isEmpty() || accounts.none { it.localAccountId == localAccountId }) {
            return
        }

        // Choosing the account that is already selected keeps its state. It still falls through to
        // the load below, which retries if the options are in Error.
        if (currentState.selectedLocalAccountId != localAccountId) {
            _uiState.update { state ->
                state.copy(
                    selectedLocalAccountId = localAccountId,
                    filterOptionsState = TimetableWidgetFilterOptionsState.Unresolved,
                    selectedFilterBy = null,
                    type = TimetableWidgetConfigurationType.AccountSelection,
                    hasSavingError = false,
                )
            }
        }
        loadParentStudentsIfNeeded(localAccountId)
    }

    private fun selectFilter(filterBy: String) {
        val currentState = _uiState.value
        // Choosing the filter that is already chosen does nothing.
        if (currentState.isSaving || currentState.isConfigured || currentState.selectedFilterBy == filterBy) {
            return
        }

        val filterOptionsState = currentState.filterOptionsState
        // Only keys of options that have finished loading are accepted. Any other value leaves the
        // state unchanged.
        if (filterOptionsState is TimetableWidgetFilterOptionsState.Loaded &&
            filterOptionsState.options.any { it.filterBy == filterBy }
        ) {
            _uiState.update { state ->
                state.copy(selectedFilterBy = filterBy, hasSavingError = false)
            }
        }
    }

    /**
     * Confirms the configuration directly if no filter has to be chosen,
     * otherwise switches to the filter selection.
     *
     * Only interacts with the state if no operation is ongoing and the configuration is not completed.
     */
    private fun continueWithResolvedFilterSelection(localAccountId: String) {
        val currentState = _uiState.value
        if (currentState.selectedLocalAccountId != localAccountId ||
            currentState.isSaving ||
            currentState.isConfigured
        ) {
            return
        }

        // NotRequired saves with the current selectedFilterBy as it is.
        when (val filterOptionsState = currentState.filterOptionsState) {
            TimetableWidgetFilterOptionsState.NotRequired -> {
                confirmConfiguration()
            }
            is TimetableWidgetFilterOptionsState.Loaded -> {
                // Zero options leave the state unchanged. With one option,
                // handleStudentsLoadingSuccess has already chosen it, so saving can start right
                // away. With two or more, the user must pick a filter on the FilterSelection step.
                when (filterOptionsState.options.size) {
                    0 -> Unit
                    1 -> {
                        confirmConfiguration()
                    }
                    else -> _uiState.update { state ->
                        state.copy(
                            type = TimetableWidgetConfigurationType.FilterSelection,
                            hasSavingError = false,
                        )
                    }
                }
            }
            TimetableWidgetFilterOptionsState.Unresolved,
            TimetableWidgetFilterOptionsState.Loading,
            TimetableWidgetFilterOptionsState.Error,
                -> Unit
        }
    }

    private fun continueConfiguration() {
        val initialState = _uiState.value
        if (initialState.isSaving || initialState.isConfigured) {
            return
        }

        // Without a selected account, Continue does nothing.
        val localAccountId = initialState.selectedLocalAccountId ?: return

        // Unresolved loads the options and continues once they arrive. Loading ignores the action,
        // since the pending load was started with continueAfterLoading set or not. Error also
        // ignores it until the load is retried.
        when (initialState.filterOptionsState) {
            TimetableWidgetFilterOptionsState.Unresolved -> {
                loadParentStudentsIfNeeded(
                    localAccountId = localAccountId,
                    continueAfterLoading = true,
                )
            }
            TimetableWidgetFilterOptionsState.NotRequired,
            is TimetableWidgetFilterOptionsState.Loaded,
                -> {
                continueWithResolvedFilterSelection(localAccountId)
            }
            TimetableWidgetFilterOptionsState.Loading,
            TimetableWidgetFilterOptionsState.Error,
                -> Unit
        }
    }

    private fun navigateBack() {
        val currentState = _uiState.value
        // Back only works on the filter step. It keeps the chosen filter, so returning to the
        // filter step still shows it.
        if (currentState.type != TimetableWidgetConfigurationType.FilterSelection ||
            currentState.isSaving ||
            currentState.isConfigured
        ) {
            return
        }

        _uiState.update { state ->
            state.copy(
                type = TimetableWidgetConfigurationType.AccountSelection,
                hasSavingError = false,
            )
        }
    }

    private fun confirmConfiguration() {
        val initialState = _uiState.value
        val localAccountId = initialState.selectedLocalAccountId
        if (localAccountId == null || initialState.isSaving || initialState.isConfigured) {
            return
        }

        // The account and filter are read before launching, so the values written are those at the
        // moment of confirming.
        val filterBy = initialState.selectedFilterBy

        viewModelScope.launch {
            _uiState.update { state -> state.copy(isSaving = true, hasSavingError = false) }

            // The previous configuration is read before the write so that a failure can restore
            // it. hasWritten makes sure a rollback only undoes a write this call actually made.
            var previousConfiguration: TimetableWidgetConfiguration? = null
            var hasWritten = false

            try {
                previousConfiguration = configurationManager.get(widgetId)
                configurationManager.setConfiguration(
                    widgetId = widgetId,
                    configuration = TimetableWidgetConfiguration(
                        localAccountId = localAccountId,
                        filterBy = filterBy,
                    ),
                )
                // This flag is set only after setConfiguration returns, so a failure inside that
                // call triggers no restore.
                hasWritten = true
                timetableWidgetUpdater.scheduleUpdates(
                    widgetId = widgetId,
                    accountUid = localAccountId,
                    fallbackDate = null,
                    shouldRefreshFirst = true,
                )
                // isConfigured stays true from here on, and every guarded handler then ignores
                // further actions.
                _uiState.update { state ->
                    state.copy(isSaving = false, isConfigured = true)
                }
            } catch (throwable: CancellationException) {
                // On cancellation the write is undone and the exception is rethrown, so
                // cancellation still spreads. This clause must come before the Exception clause,
                // because CancellationException is an Exception.
                if (hasWritten) {
                    restorePreviousConfiguration(previousConfiguration)
                }
                throw throwable
            } catch (throwable: Exception) {
                if (hasWritten) {
                    restorePreviousConfiguration(previousConfiguration)
                }

                Timber.e(throwable, "Failed to configure timetable widget $widgetId")
                // hasSavingError lets the UI show the failure. isSaving is reset so Confirm can be
                // tried again.
                _uiState.update { state -> state.copy(isSaving = false, hasSavingError = true) }
            }
        }
    }

    /**
     * Cancels the scheduled updates and restores the previous configuration, or deletes the
     * configuration if there was none. Runs without being cancellable.
     */
    private suspend fun restorePreviousConfiguration(previousConfiguration: TimetableWidgetConfiguration?) {
        // NonCancellable lets the suspending rollback calls finish even while the calling
        // coroutine is being cancelled.
        withContext(NonCancellable) {
            // Each step is wrapped on its own and any failure is only logged, so a failed cancel
            // does not skip restoring the configuration.
            runCatching {
                timetableWidgetUpdater.cancelUpdates(widgetId)
            }.onFailure { throwable ->
                Timber.e(throwable, "Failed to cancel updates for timetable widget $widgetId")
            }

            // When there was no previous configuration, the widget goes back to having none.
            if (previousConfiguration == null) {
                runCatching {
                    configurationManager.deleteForWidget(widgetId)
                }.onFailure { throwable ->
                    Timber.e(throwable, "Failed to delete configuration for timetable widget $widgetId")
                }
                return@withContext
            }

            runCatching {
                configurationManager.setConfiguration(widgetId, previousConfiguration)
            }.onFailure { throwable ->
                Timber.e(throwable, "Failed to restore configuration for timetable widget $widgetId")
            }.onSuccess {
                // Updates are scheduled again only after the previous configuration was written
                // back, using that configuration's account.
                runCatching {
                    timetableWidgetUpdater.scheduleUpdates(
                        widgetId = widgetId,
                        accountUid = previousConfiguration.localAccountId,
                        fallbackDate = null,
                        shouldRefreshFirst = true,
                    )
                }.onFailure { throwable ->
                    Timber.e(throwable, "Failed to restore updates for timetable widget $widgetId")
                }
            }
        }
    }

    private suspend fun loadStoredConfiguration() {
        // A read failure is treated as no stored configuration, so setup starts fresh, but
        // cancellation is still rethrown.
        val storedConfiguration = try {
            configurationManager.get(widgetId)
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (throwable: Exception) {
            Timber.e(throwable, "Failed to load configuration for timetable widget $widgetId")
            null
        }

        // isReconfiguration records whether the widget already had a configuration when the screen
        // opened.
        _uiState.update { state ->
            state.copy(
                selectedLocalAccountId = storedConfiguration?.localAccountId,
                selectedFilterBy = storedConfiguration?.filterBy,
                isReconfiguration = storedConfiguration != null,
            )
        }
    }

    /**
     * This is the single public entry point for UI actions. Each handler applies its own guards,
     * so any action may arrive at any time.
     */
    fun handleAction(action: TimetableWidgetConfigurationAction) {
        when (action) {
            is TimetableWidgetConfigurationAction.SelectAccount -> selectAccount(action.localAccountId)
            is TimetableWidgetConfigurationAction.SelectFilter -> selectFilter(action.filterBy)
            TimetableWidgetConfigurationAction.Continue -> continueConfiguration()
            TimetableWidgetConfigurationAction.NavigateBack -> navigateBack()
            TimetableWidgetConfigurationAction.Confirm -> confirmConfiguration()
        }
    }
}
