/*
 * Schedules the WorkManager jobs that refresh and redraw one timetable widget. scheduleUpdates
 * enqueues an immediate refresh, a 30-minute periodic refresh and an immediate render.
 * scheduleNextRender books a later render behind the current one. Every job of a widget has a
 * unique name built from its id, which lets cancelUpdates remove the three of them by name.
 */
package eu.calbelia.webapp.timetable

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder

import eu.calbelia.webapp.work.WorkManagerProvider

import java.util.concurrent.TimeUnit

import kotlin.time.Duration

import kotlinx.datetime.LocalDate

class TimetableWidgetUpdater(
    private val workManagerProvider: WorkManagerProvider,
) {
    // The only requirement is a connected network: no charging, idle, battery or storage
    // condition, no delays and no watched content URIs.
    val networkConstraints: Constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    /**
     * Calling this again for the same widget replaces the pending immediate refresh. The periodic
     * one is updated in place rather than started a second time.
     */
    fun scheduleUpdates(widgetId: Int, accountUid: String, fallbackDate: LocalDate?, shouldRefreshFirst: Boolean) {
        val inputData = TimetableWidgetUpdateWorker.createInputData(widgetId, accountUid, fallbackDate, shouldRefreshFirst)
        val oneTimeRequest = OneTimeWorkRequestBuilder<TimetableWidgetUpdateWorker>()
            .setInputData(inputData)
            .setConstraints(networkConstraints)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 15L, TimeUnit.MINUTES)
            .addTag(accountUid)
            .addTag(widgetTag(widgetId))
            .build()
        // With the 30-minute initial delay, the first periodic run comes about half an hour after
        // the one-time refresh. Failed runs retry after 15 minutes, and the wait doubles on each
        // further retry.
        val periodicRequest = PeriodicWorkRequestBuilder<TimetableWidgetUpdateWorker>(30L, TimeUnit.MINUTES)
            .setInputData(inputData)
            .setConstraints(networkConstraints)
            .setInitialDelay(30L, TimeUnit.MINUTES)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 15L, TimeUnit.MINUTES)
            .addTag(accountUid)
            .addTag(widgetTag(widgetId))
            .build()
        val instance = workManagerProvider.instance
        instance.enqueueUniqueWork(immediateWorkName(widgetId), ExistingWorkPolicy.REPLACE, oneTimeRequest)
        instance.enqueueUniquePeriodicWork(periodicWorkName(widgetId), ExistingPeriodicWorkPolicy.UPDATE, periodicRequest)
        scheduleImmediateRender(widgetId, accountUid)
    }

    fun scheduleImmediateRender(widgetId: Int, accountUid: String) {
        // REPLACE drops any render still waiting, such as one booked for a later lesson, and draws
        // now.
        enqueueRender(widgetId, accountUid, Duration.ZERO, ExistingWorkPolicy.REPLACE)
    }

    fun scheduleNextRender(widgetId: Int, accountUid: String, delay: Duration) {
        // APPEND_OR_REPLACE runs this render after a pending one instead of dropping that one. It
        // starts a new chain if the earlier render failed or was cancelled.
        enqueueRender(widgetId, accountUid, delay, ExistingWorkPolicy.APPEND_OR_REPLACE)
    }

    private fun enqueueRender(widgetId: Int, accountUid: String, delay: Duration, policy: ExistingWorkPolicy) {
        // Negative delays are clamped to zero
        val renderRequest = OneTimeWorkRequestBuilder<TimetableWidgetRenderWorker>()
            .setInputData(TimetableWidgetRenderWorker.createInputData(widgetId, accountUid))
            .setInitialDelay(delay.coerceAtLeast(Duration.ZERO).inWholeMilliseconds, TimeUnit.MILLISECONDS)
            .addTag(accountUid)
            .addTag(widgetTag(widgetId))
            .build()
        // Both kinds of render share one unique name per widget, so the policy decides what
        // happens to a render already queued.
        workManagerProvider.instance.enqueueUniqueWork(renderWorkName(widgetId), policy, renderRequest)
    }

    fun cancelUpdates(widgetId: Int) {
        val instance = workManagerProvider.instance
        instance.cancelUniqueWork(immediateWorkName(widgetId))
        instance.cancelUniqueWork(periodicWorkName(widgetId))
        instance.cancelUniqueWork(renderWorkName(widgetId))
    }

    /**
     * Added as a tag beside accountUid, so widget 7 gets "timetable-widget-7".
     */
    private fun widgetTag(widgetId: Int) = "timetable-widget-$widgetId"

    private fun immediateWorkName(widgetId: Int) = "timetable-widget-immediate-$widgetId"

    private fun periodicWorkName(widgetId: Int) = "timetable-widget-periodic-$widgetId"

    private fun renderWorkName(widgetId: Int) = "timetable-widget-render-$widgetId"
}
