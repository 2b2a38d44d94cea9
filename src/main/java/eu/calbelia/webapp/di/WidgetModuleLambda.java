/*
 * Dispatches Koin definition calls for several modules through one Function2 class. invoke casts
 * its two arguments to the Koin Scope and ParametersHolder and forwards them to the builder
 * selected by $r8$classId, which the constructor fixes. Id 0 builds the widget configuration view
 * model. Ids 1 to 28 forward to methods of the network, notification, permission, preferences and
 * repository module classes. Every other id, including negative ones, reaches the default
 * repository builder.
 */
package eu.calbelia.webapp.di;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

// Shared Koin definition lambda; $r8$classId selects the definition to build.
public final class WidgetModuleLambda implements Function2 {
    /**
     * Final and set only in the constructor, so a given instance always runs the same builder.
     */
    public final int $r8$classId;

    public WidgetModuleLambda(int id) {
        this.$r8$classId = id;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg0, Object arg1) {
        // Ids select builders by number, so renumbering a case changes what every construction
        // site, such as new WidgetModuleLambda(0), gets back.
        int id = this.$r8$classId;
        // Koin passes the scope first and the parameters second. The result is returned as a plain
        // Object typed by whichever builder runs.
        Scope scope = (Scope) arg0;
        ParametersHolder holder = (ParametersHolder) arg1;
        switch (id) {
            case 0:
                return WidgetModuleKt.createConfigurationViewModel(scope, holder);
            case 1:
                return NetworkModuleKt.$r8$lambda$iZUA7TBchdyS4dXJYV1depfz75k(scope, holder);
            case 2:
                return NetworkModuleKt.$r8$lambda$Rpf6g8bWQYvxVmhYaa07L29VGU0(scope, holder);
            case 3:
                return NetworkModuleKt.$r8$lambda$DC1NRa_B3GcWzq3alehpknMEkM4(scope, holder);
            case 4:
                return NetworkModuleKt.$r8$lambda$IV8e_jibjXUI7gPx0ZORlY9PWO0(scope, holder);
            case 5:
                return NotificationModuleKt.$r8$lambda$jwuw2SdDunZ1AqjZ9yHtfDwftV8(scope, holder);
            case 6:
                return NotificationModuleKt.$r8$lambda$HV3W0lj4EYraQ_oynrP3ZhvoYP8(scope, holder);
            case 7:
                return NotificationModuleKt.$r8$lambda$Y_JJ4PZxsNa8WrrkghdF61SupwQ(scope, holder);
            case 8:
                return NotificationModuleKt.$r8$lambda$0K4a5tsbZKpiWMG1PPgfywne45k(scope, holder);
            case 9:
                return NotificationModuleKt.$r8$lambda$gUojuj9e0XUyAR52Giq576GwU3A(scope, holder);
            case 10:
                return NotificationModuleKt.$r8$lambda$JHJPp2_RZTMrhI9_64z6oJr9tVk(scope, holder);
            case 11:
                return NotificationModuleKt.$r8$lambda$fndWB9Rc_oRWOLpWPnuGUanBCx0(scope, holder);
            case 12:
                return NotificationModuleKt.$r8$lambda$KkNqNSL2ol_Edp7BLzz6zGMmEHA(scope, holder);
            case 13:
                return NotificationModuleKt.$r8$lambda$xVc2wg5oNHqJ2k3tnRCXntmxxYQ(scope, holder);
            case 14:
                return NotificationModuleKt.$r8$lambda$AdkOCD9Vw08It8nq_KDmC7SQ7V8(scope, holder);
            case 15:
                return NotificationModuleKt.$r8$lambda$ulgJyGVujjWZcggXJVvVSXymloo(scope, holder);
            case 16:
                return PermissionModuleKt.$r8$lambda$XTpeFdnCYQvpXi1hdYgD62qq6zA(scope, holder);
            case 17:
                return PermissionModuleKt.$r8$lambda$8DFd9WKn_M3Y0hYZBN8kIw_YjkY(scope, holder);
            case 18:
                return PermissionModuleKt.$r8$lambda$Q_6FJFOOaVQPHtO1VCL0L3rbWNE(scope, holder);
            case 19:
                return PreferencesModuleKt.$r8$lambda$Kjsgs5HAGvts_9KFS6qSQaiK_Lk(scope, holder);
            case 20:
                return PreferencesModuleKt.$r8$lambda$nu5r9kwVOyVRz9zkiXB6_tQXIs4(scope, holder);
            case 21:
                return RepositoryModuleKt.$r8$lambda$iyYaa1Eo9WcEvTlw4uCvjsveO4Q(scope, holder);
            case 22:
                return RepositoryModuleKt.$r8$lambda$VRUBgs3Ca19K9B3RmbkSpWkVlOY(scope, holder);
            case 23:
                return RepositoryModuleKt.$r8$lambda$yVxlmgHnZ4y92XSjnMxRpKwY_J4(scope, holder);
            case 24:
                return RepositoryModuleKt.$r8$lambda$0PIcYiRFUvIb6BvJ2xJAcleS0Ew(scope, holder);
            case 25:
                return RepositoryModuleKt.$r8$lambda$V1MRj_JtdVRu7eRyK_p8kMF4agc(scope, holder);
            case 26:
                return RepositoryModuleKt.$r8$lambda$XYZHJ1HUR_F3tZqJ3V_PiUuffB0(scope, holder);
            case 27:
                return RepositoryModuleKt.$r8$lambda$fuFRpXcUt5W8h9IjmgVzSUtZ4hQ(scope, holder);
            case 28:
                return RepositoryModuleKt.$r8$lambda$OcLE42sH0_zQWEt12INAXlPmlJc(scope, holder);
            // Covers every id outside 0 to 28, so such an id does not fail and builds this
            // definition instead.
            default:
                return RepositoryModuleKt.$r8$lambda$dbDox6fgoQzU56X4r4JtcM4HlEo(scope, holder);
        }
    }
}
