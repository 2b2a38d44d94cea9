/*
 * Declares per-widget-id storage of timetable widget configurations: get may return null, and
 * updateFilterByIfAccountMatches also takes an account id and returns a Boolean.
 */
package eu.calbelia.webapp.data.timetable.widget

interface TimetableWidgetConfigurationManager {

    suspend fun get(widgetId: Int): TimetableWidgetConfiguration?

    suspend fun setConfiguration(widgetId: Int, configuration: TimetableWidgetConfiguration)

    suspend fun deleteForWidget(widgetId: Int)

    suspend fun updateFilterByIfAccountMatches(
        widgetId: Int,
        localAccountId: String,
        filterBy: String
    ): Boolean
}
