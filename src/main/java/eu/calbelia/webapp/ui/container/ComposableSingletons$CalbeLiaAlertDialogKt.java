/*
 * Holds two prebuilt composable lambdas for the alert dialog area, each exposed through its own
 * getter. Whatever their names suggest, both bodies render the same thing: the login help
 * description string resource, drawn as Text in the theme's baseMd font. The two public static
 * bridge methods pass composer and flags on to the matching private body.
 */
package eu.calbelia.webapp.ui.container;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import eu.calbelia.webapp.R$string;
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme;

import kotlin.ExceptionsKt;
import kotlin.Unit;
import kotlin.coroutines.CombinedContext$$ExternalSyntheticLambda0;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$CalbeLiaAlertDialogKt {
  public static final ComposableSingletons$CalbeLiaAlertDialogKt INSTANCE = new ComposableSingletons$CalbeLiaAlertDialogKt();
  private static Function2 alertDialogPreview =
      new ComposableLambdaImpl(
          -530549573,
          new CombinedContext$$ExternalSyntheticLambda0(4),
          false);
  private static Function2 helpDescriptionPreview =
      new ComposableLambdaImpl(
          1124867863,
          new CombinedContext$$ExternalSyntheticLambda0(5),
          false);

  public final Function2 getLambda$_530549573$app() {
    return alertDialogPreview;
  }

  public final Function2 getLambda$1124867863$app() {
    return helpDescriptionPreview;
  }

  private static final Unit alertDialogPreview$lambda$0(Composer composer, int changed) {
    // The body may be skipped only when the low two bits of changed equal 2. For example, changed
    // = 0 gives 0 != 2, so shouldRun is true.
    boolean shouldRun = (changed & 3) != 2;
    ComposerImpl impl = (ComposerImpl) composer;
    if (impl.shouldExecute(changed & 1, shouldRun)) {
      // Only the resource text and the theme's baseMd style are given here; the other parameters
      // are passed as zeros, nulls and false.
      TextKt.Text_Nvy7gAk(ExceptionsKt.stringResource(impl, R$string.login_help_description), null, 0L, 0L, 0L,
          null, 0L, 0, false, 0, 0, CalbeLiaAppTheme.INSTANCE.getFonts(impl, 6).getBaseMd(), impl, 0, 0, 131070);
    } else {
      // The text emitted earlier is kept unchanged.
      impl.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }

  private static final Unit helpDescriptionPreview$lambda$0(Composer composer, int changed) {
    boolean shouldRun = (changed & 3) != 2;
    ComposerImpl impl = (ComposerImpl) composer;
    if (impl.shouldExecute(changed & 1, shouldRun)) {
      // Same as the body above: the same string resource, font and arguments.
      TextKt.Text_Nvy7gAk(ExceptionsKt.stringResource(impl, R$string.login_help_description), null, 0L, 0L, 0L,
          null, 0L, 0, false, 0, 0, CalbeLiaAppTheme.INSTANCE.getFonts(impl, 6).getBaseMd(), impl, 0, 0, 131070);
    } else {
      impl.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }

  public static Unit $r8$lambda$3FLBvMaIXhlmFqAqEHh_a_2iEzU(Composer composer, int i) {
    return alertDialogPreview$lambda$0(composer, i);
  }

  public static Unit $r8$lambda$mLUDS3O7pWkMMP_t_Uv6ywt89XE(Composer composer, int i) {
    return helpDescriptionPreview$lambda$0(composer, i);
  }
}
