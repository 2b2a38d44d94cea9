/*
 * Holds a prebuilt composable lambda, exposed through a getter, for previewing a warning
 * collapsible, together with its body and a no-op function. The body renders CalbeLiaCollapsible
 * with German sample texts, the Warning type, a remembered click action, and gear and
 * warning-triangle icons. Public static bridge methods forward to the private bodies.
 */
package eu.calbelia.webapp.ui.collapsibles;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import eu.calbelia.webapp.R$drawable;

import kotlin.Unit;
import kotlin.coroutines.CombinedContext$$ExternalSyntheticLambda0;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.datetime.UtcOffsetJvmKt$$ExternalSyntheticLambda0;

public final class ComposableSingletons$CalbeLiaCollapsibleKt {
  public static final ComposableSingletons$CalbeLiaCollapsibleKt INSTANCE = new ComposableSingletons$CalbeLiaCollapsibleKt();
  private static Function2 warningPreview =
      new ComposableLambdaImpl(
          -428471236,
          new CombinedContext$$ExternalSyntheticLambda0(3),
          false);

  public final Function2 getLambda$_428471236$app() {
    return warningPreview;
  }

  // Preview of a warning collapsible with an action button.
  private static final Unit warningPreview$lambda$0(Composer composer, int changed) {
    // If the low two bits of changed equal 2, shouldRun is false and the body may be skipped. For
    // example, changed = 2 gives 2 & 3 = 2, while changed = 0 gives 0, so the body runs.
    boolean shouldRun = (changed & 3) != 2;
    ComposerImpl impl = (ComposerImpl) composer;
    if (impl.shouldExecute(changed & 1, shouldRun)) {
      // On first composition the slot holds Composer.Empty, so an action object is created and
      // stored. Later recompositions get back that same instance, which keeps the argument stable.
      Object action = impl.rememberedValue();
      if (action == Composer$Companion.Empty) {
        action = new UtcOffsetJvmKt$$ExternalSyntheticLambda0(2);
        impl.updateRememberedValue(action);
      }
      CalbeLiaCollapsibleKt.CalbeLiaCollapsible(
          null,
          "Warnung",
          CollapsibleType.Warning,
          "Dies ist ein Fehler",
          "Zu den Einstellungen",
          (Function0) action,
          R$drawable.ic_gear,
          R$drawable.ic_triangle_warning_bold,
          impl,
          224688,
          1);
    } else {
      // The composer jumps past this group and keeps what it emitted before.
      impl.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }

  /**
   * Returns Unit and does nothing else; it is reached only through the bridge method below.
   */
  private static final Unit warningPreview$lambda$0$0() {
    return Unit.INSTANCE;
  }

  public static Unit $r8$lambda$3idis8Icc9Rg_PpOH_cM3XO6e_g(Composer composer, int i) {
    return warningPreview$lambda$0(composer, i);
  }

  public static Unit $r8$lambda$jKLTNg7UaTR5FSHuQGSVEI_d7DM() {
    return warningPreview$lambda$0$0();
  }
}
