/*
 * Redraws one timetable home-screen widget as a WorkManager coroutine job. createInputData packs
 * the widget ID and local account ID, and doWork reads and checks both. It then passes them, with
 * the injected account, configuration, repository and updater objects, to
 * TimetableWidgetRenderAction.render. Missing input ends the work as failed, while an exception
 * thrown during rendering asks WorkManager to retry.
 */
package eu.calbelia.webapp.timetable

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import eu.calbelia.webapp.data.AccountManager
import eu.calbelia.webapp.data.timetable.widget.TimetableWidgetConfigurationManager
import eu.calbelia.webapp.data.timetable.widget.TimetableWidgetDataRepositoryProvider
import java.util.concurrent.CancellationException
import timber.log.Timber

/**
 * The constructor needs more than Context and WorkerParameters, so WorkManager's default
 * reflective factory cannot build it, and a custom WorkerFactory has to supply these dependencies.
 */
class TimetableWidgetRenderWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val accountManager: AccountManager,
    private val configurationManager: TimetableWidgetConfigurationManager,
    private val repositoryProvider: TimetableWidgetDataRepositoryProvider,
    private val timetableWidgetUpdater: TimetableWidgetUpdater
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // The invalid ID is both the default and the rejection value, so input whose widget ID is
        // absent fails too.
        val widgetId = inputData.getInt(INPUT_WIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            Timber.e("Refusing to render timetable widget because widget ID is missing")
            // Failure rather than retry, because a rerun would read the same input data and fail
            // again.
            return Result.failure()
        }

        // Older work requests stored the account under a legacy key
        val localAccountId = inputData.getString(INPUT_LOCAL_ACCOUNT_ID)
            ?: inputData.getString(LEGACY_INPUT_ACCOUNT_TOKEN)
        // Reached only when neither the current key nor the legacy key holds a string.
        if (localAccountId == null) {
            Timber.e("Refusing to render timetable widget because local account ID is missing")
            return Result.failure()
        }

        return try {
            TimetableWidgetRenderAction.render(
                context = applicationContext,
                widgetId = widgetId,
                localAccountId = localAccountId,
                accountManager = accountManager,
                configurationManager = configurationManager,
                repositoryProvider = repositoryProvider,
                timetableWidgetUpdater = timetableWidgetUpdater
            )
            Result.success()
        } catch (exception: CancellationException) {
            // Let coroutine cancellation propagate instead of retrying
            throw exception
        } catch (exception: Exception) {
            Timber.w(exception, "Failed to render timetable widget $widgetId")
            // WorkManager reschedules the work using the backoff policy set on the request.
            Result.retry()
        }
    }

    companion object {
        const val INPUT_WIDGET_ID = "widget_id"
        const val INPUT_LOCAL_ACCOUNT_ID = "local_account_id"
        /**
         * Private and only read as a fallback, so new requests never write it.
         */
        private const val LEGACY_INPUT_ACCOUNT_TOKEN = "account_token"

        /**
         * For example, createInputData(42, "a1") writes widget_id=42 and local_account_id="a1".
         */
        fun createInputData(widgetId: Int, localAccountId: String) = workDataOf(
            INPUT_WIDGET_ID to widgetId,
            INPUT_LOCAL_ACCOUNT_ID to localAccountId
        )
    }
}
