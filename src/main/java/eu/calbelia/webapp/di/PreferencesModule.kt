@file:JvmName("PreferencesModuleKt")

package eu.calbelia.webapp.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import eu.calbelia.webapp.data.timetable.widget.TimetableWidgetConfigurationManager
import eu.calbelia.webapp.data.timetable.widget.local.PreferenceTimetableWidgetConfigurationManager
import eu.calbelia.webapp.data.timetable.widget.local.timetableWidgetConfigurationDataStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Public so that other modules can resolve the same qualified DataStore. The string must match at
 * registration and at every resolve.
 */
const val TIMETABLE_WIDGET_CONFIGURATION_DATA_STORE_QUALIFIER = "timetableWidgetConfigurationDataStore"

/**
 * Koin module for DataStore-backed preferences, currently the timetable widget configuration.
 */
val preferencesModule = module {
    // The qualifier keeps this DataStore apart from any other DataStore definition. Without it, an
    // unqualified resolve of DataStore could pick up this one or clash with another.
    // Singleton, so one DataStore object is shared per root scope instead of a new one being
    // opened on each resolve.
    single<DataStore<Preferences>>(named(TIMETABLE_WIDGET_CONFIGURATION_DATA_STORE_QUALIFIER)) {
        androidContext().timetableWidgetConfigurationDataStore
    }
    single<TimetableWidgetConfigurationManager> {
        // Must use the same qualifier as the registration above. A different or missing qualifier
        // makes resolve fail, because no unqualified DataStore is registered here.
        PreferenceTimetableWidgetConfigurationManager(
            get(named(TIMETABLE_WIDGET_CONFIGURATION_DATA_STORE_QUALIFIER))
        )
    }
}
