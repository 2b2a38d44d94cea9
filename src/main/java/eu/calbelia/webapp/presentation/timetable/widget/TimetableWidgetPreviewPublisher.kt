/*
 * The entry point runs only on API 35 and later, builds one GlanceAppWidgetManager and passes it
 * to an inline helper for the small, medium and large receivers, in that order. The helper reads
 * each receiver's provider info from the platform. It asks Glance to set a home screen preview
 * only while that category's bit is still clear, and logs the two known result codes.
 */
package eu.calbelia.webapp.presentation.timetable.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.os.Build
import androidx.collection.intSetOf
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import eu.calbelia.webapp.presentation.timetable.widget.large.TimetableWidgetLargeReceiver
import eu.calbelia.webapp.presentation.timetable.widget.medium.TimetableWidgetMediumReceiver
import eu.calbelia.webapp.presentation.timetable.widget.small.TimetableWidgetSmallReceiver
import timber.log.Timber

/**
 * Publishes generated home screen previews for the timetable widgets that don't have one yet.
 */
object TimetableWidgetPreviewPublisher {
    suspend fun publishMissingPreview(context: Context) {
        // Generated previews and generatedPreviewCategories exist only from this platform level
        // on, so older devices return without doing anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) return
        val glanceManager = GlanceAppWidgetManager(context)

        publishIfMissing<TimetableWidgetSmallReceiver>(context, glanceManager)
        publishIfMissing<TimetableWidgetMediumReceiver>(context, glanceManager)
        publishIfMissing<TimetableWidgetLargeReceiver>(context, glanceManager)
    }

    /**
     * Reified so that one type argument serves both the ComponentName lookup and the KClass that
     * setWidgetPreviews expects; a reified type needs inline.
     */
    private suspend inline fun <reified T : GlanceAppWidgetReceiver> publishIfMissing(
        context: Context,
        manager: GlanceAppWidgetManager,
    ) {
        val provider = ComponentName(context, T::class.java)
        AppWidgetManager.getInstance(context)
            .installedProviders
            .firstOrNull {
                // If no installed provider matches this component, the chain stops at null and
                // nothing is published.
                it.provider == provider
            }
            ?.takeIf {
                (it.generatedPreviewCategories and AppWidgetProviderInfo.WIDGET_CATEGORY_HOME_SCREEN) == 0
            }
            ?.let {
                // 0 = published, 1 = rate limited; other results are ignored
                when (manager.setWidgetPreviews(T::class, intSetOf(AppWidgetProviderInfo.WIDGET_CATEGORY_HOME_SCREEN))) {
                    0 -> Timber.d("Published widget preview for ${T::class.simpleName}")
                    1 -> Timber.w("Widget preview publishing was rate limited for ${T::class.simpleName}")
                }
            }
    }
}
