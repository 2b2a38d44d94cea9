/*
 * Holds one composable lambda, created once when the class loads and exposed through a getter. The
 * body method below draws the app logo. It first asks the composer whether the group must run, and
 * if not, it skips to the group end and keeps the previous output.
 */
package eu.calbelia.webapp.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import eu.calbelia.webapp.di.WorkModuleKt$$ExternalSyntheticLambda0;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$CalbeLiaLogoKt {
   public static final ComposableSingletons$CalbeLiaLogoKt INSTANCE = new ComposableSingletons$CalbeLiaLogoKt();
   private static Function2 lambda$859412817;

   static {
      WorkModuleKt$$ExternalSyntheticLambda0 logoLambda = new WorkModuleKt$$ExternalSyntheticLambda0(21);
      lambda$859412817 = new ComposableLambdaImpl(859412817, logoLambda, false);
   }

   public static Unit $r8$lambda$o9p4qSKiG_W8bxCX4ro1GSQD7B8(Composer composer, int changed) {
      return lambda_859412817$lambda$0(composer, changed);
   }

   private static final Unit lambda_859412817$lambda$0(Composer composer, int changed) {
      // shouldExecute runs the body unless the low change bits report that nothing changed and the
      // composer is allowed to skip. In that case skipToGroupEnd reuses the earlier output.
      boolean shouldCompose = (changed & 3) != 2;
      int forceFlag = changed & 1;
      ComposerImpl composerImpl = (ComposerImpl)composer;
      if (composerImpl.shouldExecute(forceFlag, shouldCompose)) {
         // The trailing 1 asks CalbeLiaLogo to use the default for its first parameter instead of
         // the null passed here.
         CalbeLiaLogoKt.CalbeLiaLogo(null, composerImpl, 0, 1);
      } else {
         composerImpl.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   public final Function2 getLambda$859412817$app() {
      return lambda$859412817;
   }
}
