/*
 * Builds a parameterless composable lambda once, when the class loads, that renders the legal page
 * with callbacks that do nothing, and exposes it through a getter. Its body method stores both
 * callbacks in composition slots, so every recomposition passes the same instances.
 */
package eu.calbelia.webapp.presentation.legal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.NeverEqualPolicy;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import coil3.disk.UtilsKt$$ExternalSyntheticLambda0;
import coil3.svg.SvgDecoder$$ExternalSyntheticLambda0;

import eu.calbelia.webapp.di.WorkModuleKt$$ExternalSyntheticLambda0;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$LegalPageKt {
   public static final ComposableSingletons$LegalPageKt INSTANCE = new ComposableSingletons$LegalPageKt();

   private static Function2 lambda$139718690;

   static {
      WorkModuleKt$$ExternalSyntheticLambda0 content = new WorkModuleKt$$ExternalSyntheticLambda0(12);
      lambda$139718690 = new ComposableLambdaImpl(139718690, content, false);
   }

   // Called by the synthetic lambda classes.
   public static Unit $r8$lambda$2bysIQEQ6LO9pARNSjWi92obky0() {
      return lambda_139718690$lambda$0$1$0();
   }

   public static Unit $r8$lambda$Fvdz110gCvkpICIv_rSWsPfiHrU(LegalAction action) {
      return lambda_139718690$lambda$0$0$0(action);
   }

   public static Unit $r8$lambda$M3FUGDEQ_QqdaEKRM3HbFmQ_5b8(Composer composer, int changed) {
      return lambda_139718690$lambda$0(composer, changed);
   }

   private static final Unit lambda_139718690$lambda$0(Composer composer, int changed) {
      // Bits 1–2 hold 2 when nothing changed and no run is forced, so the composer may skip; for
      // example, changed 3 gives 3, not 2, and the body runs.
      boolean parametersChanged = (changed & 3) != 2;
      int skipFlag = changed & 1;
      ComposerImpl impl = (ComposerImpl) composer;
      if (impl.shouldExecute(skipFlag, parametersChanged)) {
         // The composer hands back stored slot values in call order, so these two remember blocks
         // must keep their order on every pass; Composer.Empty marks a slot not yet filled.
         Object remembered = impl.rememberedValue();
         NeverEqualPolicy empty = Composer$Companion.Empty;
         if (remembered == empty) {
            remembered = new SvgDecoder$$ExternalSyntheticLambda0(29);
            impl.updateRememberedValue(remembered);
         }
         // Reusing the stored callback keeps its identity stable, which lets LegalPage treat this
         // argument as unchanged.
         Function1 onAction = (Function1) remembered;
         Object rememberedBack = impl.rememberedValue();
         if (rememberedBack == empty) {
            rememberedBack = new UtilsKt$$ExternalSyntheticLambda0(23);
            impl.updateRememberedValue(rememberedBack);
         }
         LegalPageKt.LegalPage(onAction, (Function0) rememberedBack, null, impl, 54, 4);
      } else {
         impl.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   /**
    * Accepts any LegalAction and ignores it, as the no-argument callback below also does.
    */
   private static final Unit lambda_139718690$lambda$0$0$0(LegalAction action) {
      return Unit.INSTANCE;
   }

   private static final Unit lambda_139718690$lambda$0$1$0() {
      return Unit.INSTANCE;
   }

   public final Function2 getLambda$139718690$app() {
      return lambda$139718690;
   }
}
