/*
 * Links timetable widgets to a local account. It lists the widget ids, keeps those whose stored
 * configuration names the account, and then either deletes their configurations along with the
 * account's timetable data, or reschedules their updates. The widget-to-account match is read
 * fresh from the configuration manager on every call, and a separate method asks TimetableWidget
 * to refresh all widgets.
 */
package eu.calbelia.webapp.timetable

import android.content.Context

import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.data.timetable.TimetableManager
import eu.calbelia.webapp.data.timetable.widget.TimetableWidgetConfigurationManager
import eu.calbelia.webapp.presentation.timetable.widget.TimetableWidget
import eu.calbelia.webapp.presentation.timetable.widget.helpers.timetableWidgetIds

class DefaultTimetableWidgetAccountActions(
    context: Context,
    private val timetableWidgetUpdater: TimetableWidgetUpdater,
    private val configurationManager: TimetableWidgetConfigurationManager,
    private val timetableManager: TimetableManager,
) : TimetableWidgetAccountActions {
    private val applicationContext = context.applicationContext

    override suspend fun clearConfigurations(auth: Auth) {
        forEachWidgetForAccount(auth.localAccountId) { widgetId ->
            configurationManager.deleteForWidget(widgetId)
        }
        // Runs after the loop, so the account's timetable data is deleted even when no widget
        // matched.
        timetableManager.deleteForAccount(auth.localAccountId)
    }

    override suspend fun refreshWidgets() {
        TimetableWidget().refreshAll(applicationContext)
    }

    override suspend fun restoreUpdates(auth: Auth) {
        forEachWidgetForAccount(auth.localAccountId) { widgetId ->
            timetableWidgetUpdater.scheduleUpdates(widgetId, auth.localAccountId, null, true)
        }
    }

    private suspend fun forEachWidgetForAccount(localAccountId: String, function: suspend (appWidgetId: Int) -> Unit) {
        getWidgetIds().forEach { widgetId ->
            if (configurationManager.get(widgetId)?.localAccountId == localAccountId) {
                function(widgetId)
            }
        }
    }

    private suspend fun getWidgetIds() = timetableWidgetIds(applicationContext)
}
