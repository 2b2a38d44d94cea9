package eu.calbelia.webapp.timetable

import android.content.Context

import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.GlanceAppWidgetManager

import eu.calbelia.webapp.application.CalbeLiaApplication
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
    suspend fun render(context: Context, totalWidgetId: Int, accountToken: String) {
        val applicationContext = context.applicationContext
        val application = applicationContext as CalbeLiaApplication
        val configurationManager = application.timetableWidgetConfigurationManager
        val configuration = configurationManager.get(totalWidgetId)

        // A missing configuration also fails this check, because its null token never equals the
        // given one. Either way the request belongs to a widget that no longer has this account,
        // so it is dropped.
        if (configuration?.accountToken != accountToken) {
            Timber.d("Ignoring stale timetable render for widget $totalWidgetId")
            return
        }

        val timeZone = TimeZone.currentSystemDefault()
        // Captured once and shared with the loader and the next-render calculation, so both work
        // from the same moment.
        val currentDateTime = Clock.System.now().toLocalDateTime(timeZone)

        val widgetStateLoader = TimetableWidgetStateLoader(
            accountManager = application.accountManager,
            configurationManager = application.timetableWidgetConfigurationManager,
            dataRepositoryFactory = application::createTimetableWidgetDataRepository,
            nowProvider = { currentDateTime },
        )

        val widgetState = widgetStateLoader.load(totalWidgetId)

        // The widget may have been removed from the home screen in the meantime.
        val validGlanceId = try {
            val manager = GlanceAppWidgetManager(applicationContext)
            // A null info is turned into the same exception so both removal cases share one early
            // return.
            if (manager.appWidgetManager.getAppWidgetInfo(totalWidgetId) == null)
                throw IllegalArgumentException("Invalid AppWidget ID.")
            AppWidgetId(totalWidgetId)
        } catch (e: IllegalArgumentException) {
            Timber.d("Ignoring timetable render for removed widget $totalWidgetId")
            return
        }

        val widget = TimetableWidget()
        widget.refresh(applicationContext, validGlanceId)

        // Only content states schedule a follow-up render; any other state leaves no render
        // pending.
        when (widgetState) {
            is TimetableWidgetUiState.Content -> {
                val nextRefresh = TimetableWidgetNextRenderCalculator.calculate(
                    model = widgetState.model,
                    now = currentDateTime,
                )

                val nextRender = nextRefresh.toInstant(timeZone)
                val currentTime = currentDateTime.toInstant(timeZone)

                // The nanosecond part may be negative. For example, 9.8 s to 10.2 s gives 1 s plus
                // -600 ms, which is 0.4 s.
                val secondsToNextRender = with(Duration.Companion) {
                    val diffSeconds = nextRender.epochSeconds - currentTime.epochSeconds
                    val diffNanoseconds = nextRender.nanosecondsOfSecond - currentTime.nanosecondsOfSecond
                    diffSeconds.toDuration(DurationUnit.SECONDS) + diffNanoseconds.toDuration(DurationUnit.NANOSECONDS)
                }.coerceAtLeast(Duration.ZERO)

                application.timetableWidgetUpdater.scheduleNextRender(
                    totalWidgetId,
                    accountToken,
                    secondsToNextRender,
                )
            }

            else -> {
            }
        }
    }
}
