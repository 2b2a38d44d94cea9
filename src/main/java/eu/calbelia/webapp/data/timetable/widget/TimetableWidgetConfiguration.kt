/*
 * Holds one widget's saved settings: the local account it shows and an optional filter, where null
 * means no filter is stored.
 */
package eu.calbelia.webapp.data.timetable.widget

data class TimetableWidgetConfiguration(
	val localAccountId: String,
	val filterBy: String? = null
)
