/*
 * Refreshes the timetable data behind one home-screen widget in the background, then asks for that
 * widget to be redrawn. doWork reads the widget ID, account ID, optional start date and
 * substitution flag from the input data, and checks that the account exists and is active. If a
 * snapshot for the widget's stored filter is under a minute old, the refresh is skipped. Otherwise
 * the repository refreshes, the returned filter is stored only while the widget still belongs to
 * that account, and then a render is scheduled. createInputData builds the input that doWork
 * reads.
 */
package eu.calbelia.webapp.timetable

import android.appwidget.AppWidgetManager
import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import eu.calbelia.webapp.account.Account
import eu.calbelia.webapp.api.repository.timetable.TimetableFilterBy
import eu.calbelia.webapp.data.AccountManager
import eu.calbelia.webapp.data.timetable.widget.TimetableWidgetConfigurationManager
import eu.calbelia.webapp.data.timetable.widget.TimetableWidgetDataRepository
import eu.calbelia.webapp.data.timetable.widget.TimetableWidgetDataRepositoryProvider

import java.util.concurrent.CancellationException

import kotlin.time.Clock

import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

import timber.log.Timber

class TimetableWidgetUpdateWorker(
    context: Context,
    parameters: WorkerParameters,
    private val accountManager: AccountManager,
    private val configurationManager: TimetableWidgetConfigurationManager,
    private val timetableWidgetUpdater: TimetableWidgetUpdater,
    private val repositoryProvider: TimetableWidgetDataRepositoryProvider,
) : CoroutineWorker(context, parameters) {
    override suspend fun doWork(): Result {
        // A missing key reads as the invalid ID, so it counts as unspecified.
        val widgetId = inputData.getInt(INPUT_WIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            Timber.e("Refusing to run, because input data does not specify a widget.")
            return Result.failure()
        }

        // Newer requests carry INPUT_LOCAL_ACCOUNT_ID; the legacy key is read only when that key
        // is absent.
        val accountId = inputData.getString(INPUT_LOCAL_ACCOUNT_ID)
            ?: inputData.getString(LEGACY_INPUT_ACCOUNT_TOKEN)
        if (accountId == null) {
            Timber.e("Refusing to run, because input data does not not specify an account.")
            return Result.failure()
        }

        val date = resolveDate()
        val showSubstitutions = inputData.getBoolean(KEY_SHOW_SUBSTITUTIONS, true)
        // The safe cast turns a result that is not an Account into null, so it fails the same way
        // as an unknown ID.
        val account = accountManager.find(accountId) as? Account
        if (account == null) {
            Timber.e("No such account: $accountId")
            return Result.failure()
        }
        if (!accountManager.isActive(account)) {
            Timber.e("Refusing to update timetable for inactive account: $accountId")
            return Result.failure()
        }

        // The stored filter is used only while the widget's configuration names this same account.
        // With no configuration or another account, filterBy stays null, so the cache check is
        // skipped and refresh receives null.
        val filterBy = configurationManager.get(widgetId)
            ?.takeIf { it.localAccountId == accountId }
            ?.filterBy
            ?.let { TimetableFilterBy.fromValue(it) }
        val repository = repositoryProvider.get(account)
        filterBy?.let { filter ->
            if (isCacheFresh(repository, date, filter, showSubstitutions)) {
                scheduleImmediateRender(widgetId, accountId)
                return Result.success()
            }
        }

        // getOrElse is inline, so the return inside it leaves doWork, and any refresh failure
        // becomes a WorkManager retry.
        val refreshedFilterBy = repository.refresh(date, showSubstitutions, filterBy)
            .getOrElse { return Result.retry() }
        return handleRefreshSuccess(widgetId, accountId, refreshedFilterBy)
    }

    private suspend fun handleRefreshSuccess(
        widgetId: Int,
        accountId: String,
        refreshedFilterBy: TimetableFilterBy,
    ): Result {
        try {
            // A false result means the widget's configuration no longer matches this account. The
            // refreshed filter is dropped, no render is scheduled, and the work still reports
            // success.
            if (!configurationManager.updateFilterByIfAccountMatches(widgetId, accountId, refreshedFilterBy.value)) {
                Timber.d("Ignoring stale timetable update for widget $widgetId")
                return Result.success()
            }
        } catch (cause: CancellationException) {
            throw cause
        } catch (cause: Exception) {
            Timber.e(cause, "Failed to store timetable filter for widget $widgetId")
            return Result.retry()
        }

        scheduleImmediateRender(widgetId, accountId)
        return Result.success()
    }

    private fun resolveDate(): LocalDate {
        val now = Clock.System.now()
        val today = now.toLocalDateTime(TimeZone.currentSystemDefault()).date
        // keyValueMap is used instead of getLong so that a missing key gives null rather than a
        // default. A wrong type or the NO_START_DATE sentinel also gives null; for example, 0
        // becomes 1970-01-01.
        val startDate = (inputData.keyValueMap[KEY_START_DATE_EPOCH_DAYS] as? Long)
            ?.takeUnless { it == NO_START_DATE }
            ?.let { LocalDate.fromEpochDays(it) }
        return TimetableWidgetUpdateWorkerKt.resolveTimetableDate(today, startDate)
    }

    /**
     * Render failures are only logged, so the Result chosen by the caller stands.
     */
    private fun scheduleImmediateRender(
        widgetId: Int,
        accountId: String,
    ) {
        try {
            timetableWidgetUpdater.scheduleImmediateRender(widgetId, accountId)
        } catch (cause: CancellationException) {
            throw cause
        } catch (cause: Exception) {
            Timber.w(cause, "Failed to update timetable widget $widgetId")
        }
    }

    private suspend fun isCacheFresh(
        repository: TimetableWidgetDataRepository,
        date: LocalDate,
        filterBy: TimetableFilterBy,
        showSubstitutions: Boolean,
    ): Boolean {
        val snapshot = try {
            repository.getSnapshot(date, filterBy, showSubstitutions)
        } catch (cause: CancellationException) {
            throw cause
        } catch (cause: Exception) {
            Timber.w(cause, "Failed to check timetable cache")
            // A failed lookup counts as stale, so doWork falls through to a full refresh.
            return false
        }
        // With now at 1,000,000 ms the cutoff is 940,000. An updatedAt of 950,000 is fresh,
        // 930,000 is not, and a null snapshot is never fresh.
        return snapshot != null && snapshot.updatedAt >= Clock.System.now().toEpochMilliseconds() - FRESH_CACHE_MS
    }

    companion object {
        const val INPUT_WIDGET_ID = "widget_id"
        const val INPUT_LOCAL_ACCOUNT_ID = "local_account_id"
        const val KEY_START_DATE_EPOCH_DAYS = "start_date_epoch_days"
        const val KEY_SHOW_SUBSTITUTIONS = "show_substitutions"

        private const val LEGACY_INPUT_ACCOUNT_TOKEN = "account_token"
        // Snapshots updated within this window are rendered without a refresh.
        private const val FRESH_CACHE_MS = 60_000L
        /**
         * resolveDate treats this value like a missing date; createInputData never writes it.
         */
        private const val NO_START_DATE = Long.MIN_VALUE

        /**
         * A null startDate leaves its key out entirely, because listOfNotNull drops it.
         * showSubstitutions is always written, though doWork defaults it to true when absent.
         */
        fun createInputData(
            widgetId: Int,
            accountId: String,
            startDate: LocalDate?,
            showSubstitutions: Boolean,
        ): Data = workDataOf(
            *listOfNotNull(
                INPUT_WIDGET_ID to widgetId,
                INPUT_LOCAL_ACCOUNT_ID to accountId,
                startDate?.let { KEY_START_DATE_EPOCH_DAYS to it.toEpochDays() },
                KEY_SHOW_SUBSTITUTIONS to showSubstitutions,
            ).toTypedArray(),
        )
    }
}
