@file:JvmName("WidgetModuleKt")

package eu.calbelia.webapp.di

import eu.calbelia.webapp.data.AccountManager
import eu.calbelia.webapp.presentation.timetable.widget.configuration.TimetableWidgetConfigurationViewModel
import eu.calbelia.webapp.timetable.DefaultTimetableWidgetAccountActions
import eu.calbelia.webapp.timetable.TimetableWidgetAccountActions
import eu.calbelia.webapp.timetable.TimetableWidgetAccountChangedListener
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Koin wiring for the timetable widget. One factory and two singletons are registered, all
 * unqualified and in the root scope.
 */
val widgetModule = module {
    // A factory, not a singleton, because every view model carries its own widget id. Each
    // resolution builds a fresh instance. The caller must pass an Int parameter when resolving.
    // Without it, resolution fails with NoParameterFoundException instead of returning null.
    factory { params ->
        TimetableWidgetConfigurationViewModel(
            widgetId = params.get<Int>(),
            accountManager = get(),
            configurationManager = get(),
            timetableWidgetUpdater = get(),
            timetableRepositoryProvider = get(),
        )
    }

    // Created once per Koin container and then reused by every caller. Each singleton is given
    // the Android context taken from the scope, not a context of its own.
    single<TimetableWidgetAccountActions> {
        DefaultTimetableWidgetAccountActions(
            context = androidContext(),
            timetableWidgetUpdater = get(),
            configurationManager = get(),
            timetableManager = get(),
        )
    }

    // The listener resolves TimetableWidgetAccountActions. It therefore shares the singleton
    // registered just above. It is created when Koin starts and registers itself with the shared
    // AccountManager, so account changes reach the widgets from then on.
    single(createdAtStart = true) {
        TimetableWidgetAccountChangedListener(
            context = androidContext(),
            actions = get(),
        ).apply {
            get<AccountManager>().addOnAccountChangedListener(this)
        }
    }
}
