/*
 * Finds the placed timetable widgets and tells which receiver each one was placed through. The
 * first function asks Glance for every GlanceId of TimetableWidget and turns each into its Android
 * app widget id. The second looks up that id's provider class name and maps it to a variant.
 */
package eu.calbelia.webapp.presentation.timetable.widget.helpers

import android.appwidget.AppWidgetManager
import android.content.Context

import androidx.glance.appwidget.GlanceAppWidgetManager

import eu.calbelia.webapp.presentation.timetable.widget.TimetableWidget
import eu.calbelia.webapp.presentation.timetable.widget.large.TimetableWidgetLargeReceiver
import eu.calbelia.webapp.presentation.timetable.widget.medium.TimetableWidgetMediumReceiver
import eu.calbelia.webapp.presentation.timetable.widget.models.TimetableWidgetVariant

/**
 * Returns all placed CalbeLia timetable widgets regardless of medium/large variant.
 */
internal suspend fun timetableWidgetIds(context: Context): IntArray {
    val manager = GlanceAppWidgetManager(context)
    return manager
        .getGlanceIds(TimetableWidget::class.java)
        .map { manager.getAppWidgetId(it) }
        .toIntArray()
}

/**
 * Resolves the variant of a concrete placed widget from Android's widget metadata.
 */
internal fun timetableWidgetVariant(context: Context, appWidgetId: Int): TimetableWidgetVariant {
    val className = AppWidgetManager.getInstance(context)
        .getAppWidgetInfo(appWidgetId)
        ?.provider
        ?.className
    // An id with no widget info, or with a provider other than the medium and large receivers,
    // falls through to Small.
    return when (className) {
        TimetableWidgetMediumReceiver::class.java.name -> TimetableWidgetVariant.Medium
        TimetableWidgetLargeReceiver::class.java.name -> TimetableWidgetVariant.Large
        else -> TimetableWidgetVariant.Small
    }
}
