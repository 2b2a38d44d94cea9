/*
 * Caches two composable lambdas built when the class loads. One shows LoadingIndicator, and the
 * other places that first lambda inside a Material3 Surface. Both bodies use the same skip check:
 * they run their content only when shouldExecute allows and otherwise skip to the group end. The
 * static block must create the indicator lambda before the Surface lambda can render, because the
 * Surface body reads the indicator field as its content.
 */
package eu.calbelia.webapp.ui;

import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import eu.calbelia.webapp.di.WorkModuleKt$$ExternalSyntheticLambda0;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$LoadingIndicatorKt {
   public static final ComposableSingletons$LoadingIndicatorKt INSTANCE = new ComposableSingletons$LoadingIndicatorKt();
   private static Function2 _lambda$_2109831882;
   private static Function2 lambda$1190004401;

   static {
      WorkModuleKt$$ExternalSyntheticLambda0 indicatorLambda = new WorkModuleKt$$ExternalSyntheticLambda0(22);
      // Assigned first because the Surface body passes this field as its content. If the order
      // were reversed, the field could still be null when the Surface body reads it.
      _lambda$_2109831882 = new ComposableLambdaImpl(-2109831882, indicatorLambda, false);
      WorkModuleKt$$ExternalSyntheticLambda0 surfaceLambda = new WorkModuleKt$$ExternalSyntheticLambda0(23);
      lambda$1190004401 = new ComposableLambdaImpl(1190004401, surfaceLambda, false);
   }

   public static Unit $r8$lambda$9xaQGStNQT1Voh1pulxqdvBKFLc(Composer composer, int changed) {
      return lambda__2109831882$lambda$0(composer, changed);
   }

   public static Unit $r8$lambda$D2XBNYtjOuXb3WZ5Gzq_MVRFGkI(Composer composer, int changed) {
      return lambda_1190004401$lambda$0(composer, changed);
   }

   private static final Unit lambda_1190004401$lambda$0(Composer composer, int changed) {
      boolean shouldCompose = (changed & 3) != 2;
      int forceFlag = changed & 1;
      ComposerImpl composerImpl = (ComposerImpl)composer;
      if (composerImpl.shouldExecute(forceFlag, shouldCompose)) {
         // Passes the cached indicator lambda as the Surface content, with every other argument
         // left null or zero.
         SurfaceKt.Surface_T9BRK9s(null, null, 0L, 0L, 0.0F, 0.0F, null, _lambda$_2109831882, composerImpl, 12582912, 127);
      } else {
         composerImpl.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   private static final Unit lambda__2109831882$lambda$0(Composer composer, int changed) {
      boolean shouldCompose = (changed & 3) != 2;
      int forceFlag = changed & 1;
      ComposerImpl composerImpl = (ComposerImpl)composer;
      if (composerImpl.shouldExecute(forceFlag, shouldCompose)) {
         // A changed value of 0 passes no parameter state, so the indicator decides for itself
         // whether to recompose.
         LoadingIndicatorKt.LoadingIndicator(composerImpl, 0);
      } else {
         composerImpl.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   /**
    * Both getters return the same instance each time, so callers always receive a stable lambda
    * object rather than a new one per composition.
    */
   public final Function2 getLambda$_2109831882$app() {
      return _lambda$_2109831882;
   }

   public final Function2 getLambda$1190004401$app() {
      return lambda$1190004401;
   }
}
