/*
 * Builds the Koin module that supplies a DataStore for timetable widget settings and the
 * TimetableWidgetConfigurationManager built on it, both as root-scope singletons. The DataStore is
 * registered under a string qualifier, and the manager factory resolves it with the same string;
 * if the two differ, resolution fails. The module is created once in the static initializer and
 * returned by getPreferencesModule.
 */
package eu.calbelia.webapp.di;

import androidx.datastore.core.DataStore;

import eu.calbelia.webapp.data.timetable.widget.TimetableWidgetConfigurationManager;
import eu.calbelia.webapp.data.timetable.widget.local.PreferenceTimetableWidgetConfigurationManager;
import eu.calbelia.webapp.data.timetable.widget.local.PreferenceTimetableWidgetConfigurationManagerKt;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.scope.Scope;

public abstract class PreferencesModuleKt {
      /**
       * Public so other code can resolve the same DataStore. Changing the value changes the key
       * under which the store is registered.
       */
      @NotNull
      public static final String TIMETABLE_WIDGET_CONFIGURATION_DATA_STORE_QUALIFIER = "timetableWidgetConfigurationDataStore";
      private static final org.koin.core.module.Module preferencesModule;
      
      static {
            org.koin.core.module.Module module = new org.koin.core.module.Module();
            configurePreferencesModule(module);
            preferencesModule = module;
      }
      
      @NotNull
      public static final org.koin.core.module.Module getPreferencesModule() {
            return preferencesModule;
      }
      
      private final static Unit configurePreferencesModule(org.koin.core.module.Module module) {
            // Unlike the database definitions, this one carries a qualifier, so looking up
            // DataStore by type alone does not find it.
            StringQualifier qualifier = new StringQualifier(TIMETABLE_WIDGET_CONFIGURATION_DATA_STORE_QUALIFIER);
            StringQualifier rootScopeQualifier = ScopeRegistry.rootScopeQualifier;
            Kind kind = Kind.Singleton;
            // The definition names the raw DataStore type, so its element type is not checked
            // here.
            BeanDefinition<DataStore> dataStoreDefinition = new BeanDefinition<DataStore>(rootScopeQualifier,
                        Reflection.getOrCreateKotlinClass(DataStore.class), qualifier, PreferencesModuleKt::createWidgetDataStore, kind);
            module.indexPrimaryType(new SingleInstanceFactory<DataStore>(dataStoreDefinition));
            BeanDefinition<TimetableWidgetConfigurationManager> managerDefinition = new BeanDefinition<TimetableWidgetConfigurationManager>(rootScopeQualifier,
                        Reflection.getOrCreateKotlinClass(TimetableWidgetConfigurationManager.class), null,
                        PreferencesModuleKt::createWidgetConfigurationManager, kind);
            module.indexPrimaryType(new SingleInstanceFactory<TimetableWidgetConfigurationManager>(managerDefinition));
            return Unit.INSTANCE;
      }
      
      /**
       * Takes the Android context from Koin, so that context must have been supplied when Koin
       * started.
       */
      private final static DataStore createWidgetDataStore(Scope scope, ParametersHolder holder) {
            return PreferenceTimetableWidgetConfigurationManagerKt.getTimetableWidgetConfigurationDataStore(ModuleExtKt.androidContext(scope));
      }
      
      private final static TimetableWidgetConfigurationManager createWidgetConfigurationManager(Scope scope, ParametersHolder holder) {
            // A new StringQualifier holding the same string equals the one used at registration,
            // because qualifiers compare by value.
            StringQualifier qualifier = new StringQualifier(TIMETABLE_WIDGET_CONFIGURATION_DATA_STORE_QUALIFIER);
            // The cast is unchecked and yields whatever store
            // getTimetableWidgetConfigurationDataStore produced for the app context.
            DataStore store = (DataStore) scope.resolve(Reflection.getOrCreateKotlinClass(DataStore.class), null, qualifier);
            return new PreferenceTimetableWidgetConfigurationManager(store);
      }
}
