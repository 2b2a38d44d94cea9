/*
 * Binds the large widget receiver to the shared TimetableWidget class, configured with the Large
 * variant.
 */
package eu.calbelia.webapp.presentation.timetable.widget.large;

import androidx.glance.appwidget.GlanceAppWidget;
import androidx.glance.appwidget.GlanceAppWidgetReceiver;

import eu.calbelia.webapp.presentation.timetable.widget.TimetableWidget;
import eu.calbelia.webapp.presentation.timetable.widget.models.TimetableWidgetVariant;

public final class TimetableWidgetLargeReceiver extends GlanceAppWidgetReceiver {
    public static final int $stable = GlanceAppWidgetReceiver.$stable;

    @Override // androidx.glance.appwidget.GlanceAppWidgetReceiver
    public GlanceAppWidget getGlanceAppWidget() {
        // A new widget instance is created on each call, and the variant is its only configuration
        // here.
        return new TimetableWidget(TimetableWidgetVariant.Large);
    }
}
