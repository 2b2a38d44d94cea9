/*
 * Turns a widget id into the state a timetable widget should render, and falls back to Error when
 * anything thrown during loading is not a cancellation. Loading walks a chain: stored
 * configuration, account, active check, stored filter and repository snapshot. It returns
 * NotConfigured, AccountUnavailable or Loading at the first missing step, and maps a complete
 * chain into Content.
 */
package eu.calbelia.webapp.presentation.timetable.widget

import eu.calbelia.webapp.account.Account
import eu.calbelia.webapp.api.repository.timetable.TimetableFilterBy
import eu.calbelia.webapp.data.AccountManager
import eu.calbelia.webapp.data.timetable.widget.TimetableWidgetConfigurationManager
import eu.calbelia.webapp.data.timetable.widget.TimetableWidgetDataRepository
import eu.calbelia.webapp.presentation.timetable.widget.mappers.TimetableWidgetUiModelMapper
import java.util.concurrent.CancellationException
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Clock
import timber.log.Timber

class TimetableWidgetStateLoader(
    private val accountManager: AccountManager,
    private val configurationManager: TimetableWidgetConfigurationManager,
    private val repositoryFactory: (Account) -> TimetableWidgetDataRepository,
    private val nowProvider: () -> LocalDateTime = {
        Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
    },
) {
    suspend fun load(widgetId: Int): TimetableWidgetUiState = try {
        loadState(widgetId)
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (exception: Exception) {
        Timber.w(exception, "Failed to load timetable widget state for widget $widgetId")
        TimetableWidgetUiState.Error
    }

    private suspend fun loadState(widgetId: Int): TimetableWidgetUiState {
        val configuration = configurationManager.get(widgetId) ?: return TimetableWidgetUiState.NotConfigured
        // A lookup result that is null or not an Account is treated the same as an inactive
        // account.
        val account = accountManager.find(configuration.localAccountId) as? Account
            ?: return TimetableWidgetUiState.AccountUnavailable
        if (!accountManager.isActive(account)) return TimetableWidgetUiState.AccountUnavailable
        // A missing filter, or a stored value that fromValue does not recognise, yields Loading
        // rather than an error.
        val persistedFilterBy = configuration.filterBy ?: return TimetableWidgetUiState.Loading
        val filterBy = TimetableFilterBy.fromValue(persistedFilterBy)
            ?: return TimetableWidgetUiState.Loading

        // Read once so that the snapshot date and the time given to the mapper come from the same
        // instant; at 23:59:59 the date cannot roll over between them.
        val now = nowProvider()
        // A new repository is built for the resolved account on every load, and a null snapshot
        // also yields Loading.
        val snapshot = repositoryFactory(account)
            .getSnapshot(date = now.date, filterBy = filterBy, showSubstitutions = Companion.SHOW_SUBSTITUTIONS)
            ?: return TimetableWidgetUiState.Loading
        return TimetableWidgetUiState.Content(
            TimetableWidgetUiModelMapper.map(
                snapshot = snapshot,
                targetDate = now.date,
                now = now.time,
                teacherView = filterBy.isTeacherFilter,
            )
        )
    }

    private companion object {
        const val SHOW_SUBSTITUTIONS = true
    }
}
