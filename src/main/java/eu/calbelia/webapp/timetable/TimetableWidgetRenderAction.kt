/*
 * Renders one timetable home-screen widget and schedules when it should render next. The stored
 * configuration must still name the requesting account before anything runs. The code then loads
 * the widget's UI state and confirms the widget still exists before refreshing it. Only a Content
 * state leads to a delay being computed and passed to the updater. A single captured local
 * date-time is used for state loading, the next-render calculation and the delay, so all three
 * agree on what "now" is.
 */
package eu.calbelia.webapp.timetable

import android.appwidget.AppWidgetManager
import android.content.Context

import androidx.glance.appwidget.AppWidgetId

import eu.calbelia.webapp.data.AccountManager
import eu.calbelia.webapp.data.timetable.widget.TimetableWidgetConfigurationManager
import eu.calbelia.webapp.data.timetable.widget.TimetableWidgetDataRepositoryProvider
import eu.calbelia.webapp.presentation.timetable.widget.TimetableWidget
import eu.calbelia.webapp.presentation.timetable.widget.TimetableWidgetStateLoader
import eu.calbelia.webapp.presentation.timetable.widget.TimetableWidgetUiState
import eu.calbelia.webapp.presentation.timetable.widget.helpers.TimetableWidgetNextRenderCalculator

import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

import timber.log.Timber

object TimetableWidgetRenderAction {
    suspend fun render(
        context: Context,
        widgetId: Int,
        localAccountId: String,
        accountManager: AccountManager,
        configurationManager: TimetableWidgetConfigurationManager,
        repositoryProvider: TimetableWidgetDataRepositoryProvider,
        timetableWidgetUpdater: TimetableWidgetUpdater,
    ) {
        val applicationContext = context.applicationContext
        val configuration = configurationManager.get(widgetId)

        // A missing configuration also fails this check, because its null account never equals the
        // given one. Either way the request belongs to a widget that no longer has this account,
        // so it is dropped.
        if (configuration?.localAccountId != localAccountId) {
            Timber.d("Ignoring stale timetable render for widget $widgetId")
            return
        }

        val timeZone = TimeZone.currentSystemDefault()
        // Captured once and given to the loader as a fixed clock, so the loaded state and the
        // calculated next render are based on the same moment.
        val currentDateTime = Clock.System.now().toLocalDateTime(timeZone)

        val widgetStateLoader = TimetableWidgetStateLoader(
            accountManager = accountManager,
            configurationManager = configurationManager,
            repositoryFactory = repositoryProvider::get,
            nowProvider = { currentDateTime },
        )

        val widgetState = widgetStateLoader.load(widgetId)

        // The widget may have been removed from the home screen in the meantime.
        val validGlanceId = try {
            val manager = AppWidgetManager.getInstance(applicationContext)
            // A null info means the ID is not bound to a widget. Throwing here sends that case
            // into the same early return used when the manager itself throws
            // IllegalArgumentException.
            if (manager.getAppWidgetInfo(widgetId) == null)
                throw IllegalArgumentException("Invalid AppWidget ID.")
            AppWidgetId(widgetId)
        } catch (e: IllegalArgumentException) {
            Timber.d("Ignoring timetable render for removed widget $widgetId")
            return
        }

        val widget = TimetableWidget()
        widget.refresh(applicationContext, validGlanceId)

        when (widgetState) {
            is TimetableWidgetUiState.Content -> {
                val nextRefresh = TimetableWidgetNextRenderCalculator.calculate(
                    model = widgetState.model,
                    now = currentDateTime,
                )

                val nextRender = nextRefresh.toInstant(timeZone)
                val currentTime = currentDateTime.toInstant(timeZone)

                // The delay is built from the whole-second difference plus the nanosecond
                // difference, and the nanosecond term may be negative. For example, 10.2s to 12.1s
                // gives 2s plus -100,000,000ns, which is 1.9s.
                val secondsToNextRender = with(Duration.Companion) {
                    val diffSeconds = nextRender.epochSeconds - currentTime.epochSeconds
                    val diffNanoseconds = nextRender.nanosecondsOfSecond - currentTime.nanosecondsOfSecond
                    diffSeconds.toDuration(DurationUnit.SECONDS) + diffNanoseconds.toDuration(DurationUnit.NANOSECONDS)
                }.coerceAtLeast(Duration.ZERO)

                timetableWidgetUpdater.scheduleNextRender(
                    widgetId,
                    localAccountId,
                    secondsToNextRender,
                )
            }

            else -> {
            }
        }
    }
}
