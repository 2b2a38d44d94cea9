/*
 * Glance receiver for the small widget size: each call to getGlanceAppWidget builds a new
 * TimetableWidget set to the Small variant, so rendering and layout are handled by that class.
 */
package eu.calbelia.webapp.presentation.timetable.widget.small;

import androidx.glance.appwidget.GlanceAppWidget;
import androidx.glance.appwidget.GlanceAppWidgetReceiver;

import eu.calbelia.webapp.presentation.timetable.widget.TimetableWidget;
import eu.calbelia.webapp.presentation.timetable.widget.models.TimetableWidgetVariant;

public final class TimetableWidgetSmallReceiver extends GlanceAppWidgetReceiver {
    public static final int $stable = GlanceAppWidgetReceiver.$stable;

    @Override
    public GlanceAppWidget getGlanceAppWidget() {
        return new TimetableWidget(TimetableWidgetVariant.Small);
    }
}
