/*
 * Builds one Koin module for the timetable widget when the class loads, and getWidgetModule hands
 * out that same module. The static initializer fills it with three root-scope definitions: a
 * factory for the widget configuration view model, and singletons registered under the account
 * actions and account-changed listener types. The view model factory runs through
 * WidgetModuleLambda(0), which calls back into createConfigurationViewModel. Each private builder
 * resolves its collaborators from the Koin scope at the time of the request, so those types must
 * be declared in modules loaded with this one.
 */
package eu.calbelia.webapp.di;

import android.content.Context;

import coil3.util.DrawableUtils;

import com.google.android.gms.cloudmessaging.zzt;

import eu.calbelia.webapp.data.AccountManager;
import eu.calbelia.webapp.data.timetable.TimetableManager;
import eu.calbelia.webapp.data.timetable.widget.TimetableWidgetConfigurationManager;
import eu.calbelia.webapp.data.timetable.widget.TimetableWidgetDataRepositoryProvider;
import eu.calbelia.webapp.presentation.timetable.widget.configuration.TimetableWidgetConfigurationViewModel;
import eu.calbelia.webapp.timetable.DefaultTimetableWidgetAccountActions;
import eu.calbelia.webapp.timetable.TimetableWidgetAccountActions;
import eu.calbelia.webapp.timetable.TimetableWidgetAccountChangedListener;
import eu.calbelia.webapp.timetable.TimetableWidgetUpdater;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.scope.Scope;
import org.koin.ext.KClassExtKt;

public abstract class WidgetModuleKt {
    /**
     * Assigned once by the static initializer, so every caller of getWidgetModule receives this
     * same Module instance.
     */
    private static final Module widgetModule;

    static {
        Module module = new Module();
        // Definitions are added before the field is assigned, so the field never holds a partly
        // filled module once class initialization has finished.
        registerWidgetDefinitions(module);
        widgetModule = module;
    }

    // Entry points used by the shared lambda classes that back the Koin definitions.
    public static TimetableWidgetConfigurationViewModel createConfigurationViewModel(Scope scope, ParametersHolder holder) {
        return createConfigurationViewModel$lambda$0(scope, holder);
    }

    public static TimetableWidgetAccountChangedListener createAccountChangedListener(Scope scope, ParametersHolder holder) {
        return createAccountChangedListener$lambda$2(scope, holder);
    }

    public static TimetableWidgetAccountActions createAccountActions(Scope scope, ParametersHolder holder) {
        return createAccountActions$lambda$1(scope, holder);
    }

    public static final Module getWidgetModule() {
        return widgetModule;
    }

    /**
     * Adds the definitions in a fixed order, each under the root scope qualifier and with no extra
     * qualifier, which is the null argument. indexPrimaryType indexes each factory by the class it
     * was given: the configuration view model, TimetableWidgetAccountActions and
     * TimetableWidgetAccountChangedListener.
     */
    private static final Unit registerWidgetDefinitions(Module $this$module) {
        WidgetModuleLambda viewModelDefinition = new WidgetModuleLambda(0);
        StringQualifier rootScopeQualifier = ScopeRegistry.rootScopeQualifier;
        // Kind.Factory makes Koin run the definition on every request, so each configuration
        // screen gets a fresh view model bound to its own widget id.
        FactoryInstanceFactory factory = new FactoryInstanceFactory(new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(TimetableWidgetConfigurationViewModel.class), null, viewModelDefinition, Kind.Factory));
        $this$module.indexPrimaryType(factory);
        WorkModuleKt$$ExternalSyntheticLambda0 accountActionsDefinition = new WorkModuleKt$$ExternalSyntheticLambda0(1);
        // Kind.Singleton makes the definition run at most once, and later lookups return the
        // cached instance.
        SingleInstanceFactory singleFactory = new SingleInstanceFactory(new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(TimetableWidgetAccountActions.class), null, accountActionsDefinition, Kind.Singleton));
        $this$module.indexPrimaryType(singleFactory);
        WorkModuleKt$$ExternalSyntheticLambda0 accountChangedListenerDefinition = new WorkModuleKt$$ExternalSyntheticLambda0(2);
        SingleInstanceFactory singleFactory2 = new SingleInstanceFactory(new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(TimetableWidgetAccountChangedListener.class), null, accountChangedListenerDefinition, Kind.Singleton));
        $this$module.indexPrimaryType(singleFactory2);
        return Unit.INSTANCE;
    }

    /**
     * The widget id comes from the parameters supplied at injection time, matched by type rather
     * than by position. For example, a request with parameters (42) yields a view model for widget
     * 42. A request with no Integer parameter throws before any dependency is resolved.
     */
    private static final TimetableWidgetConfigurationViewModel createConfigurationViewModel$lambda$0(Scope $this$singleOf, ParametersHolder it) {
        Object widgetIdParam = it.getOrNull(Reflection.getOrCreateKotlinClass(Integer.class));
        if (widgetIdParam == null) {
            StringBuilder append = new StringBuilder().append("No value found for type '");
            String fullName = KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(Integer.class));
            // rethrowUnchecked throws by itself, so the outer throw never runs and only ends the
            // branch for the compiler. The message embeds the full name of the Integer class.
            throw rethrowUnchecked(new zzt(append.append(fullName).append("'").toString(), 6));
        }
        // getOrNull matched the Integer type, so this cast to Number and the unboxing cannot fail
        // here.
        int widgetId = ((Number) widgetIdParam).intValue();
        return new TimetableWidgetConfigurationViewModel(widgetId, (AccountManager) $this$singleOf.resolve(Reflection.getOrCreateKotlinClass(AccountManager.class), null, null), (TimetableWidgetConfigurationManager) $this$singleOf.resolve(Reflection.getOrCreateKotlinClass(TimetableWidgetConfigurationManager.class), null, null), (TimetableWidgetUpdater) $this$singleOf.resolve(Reflection.getOrCreateKotlinClass(TimetableWidgetUpdater.class), null, null), (TimetableWidgetDataRepositoryProvider) $this$singleOf.resolve(Reflection.getOrCreateKotlinClass(TimetableWidgetDataRepositoryProvider.class), null, null));
    }

    private static final TimetableWidgetAccountActions createAccountActions$lambda$1(Scope $this$singleOf, ParametersHolder it) {
        // The Android Context is taken from the Koin scope. The concrete
        // DefaultTimetableWidgetAccountActions is returned under the TimetableWidgetAccountActions
        // type.
        Context context = DrawableUtils.androidContext($this$singleOf);
        return new DefaultTimetableWidgetAccountActions(context, (TimetableWidgetUpdater) $this$singleOf.resolve(Reflection.getOrCreateKotlinClass(TimetableWidgetUpdater.class), null, null), (TimetableWidgetConfigurationManager) $this$singleOf.resolve(Reflection.getOrCreateKotlinClass(TimetableWidgetConfigurationManager.class), null, null), (TimetableManager) $this$singleOf.resolve(Reflection.getOrCreateKotlinClass(TimetableManager.class), null, null));
    }

    private static final TimetableWidgetAccountChangedListener createAccountChangedListener$lambda$2(Scope $this$singleOf, ParametersHolder it) {
        Context context = DrawableUtils.androidContext($this$singleOf);
        // The listener receives whatever Koin resolves for TimetableWidgetAccountActions, which is
        // a single shared instance when the singleton definition above is the one in use.
        return new TimetableWidgetAccountChangedListener(context, (TimetableWidgetAccountActions) $this$singleOf.resolve(Reflection.getOrCreateKotlinClass(TimetableWidgetAccountActions.class), null, null));
    }

    // Throws the given exception without requiring a checked-exception declaration.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the given throwable, checked or not, propagates
        // unchanged and this method never returns normally.
        throw (T) thrown;
    }
}
