/*
 * Builds one composable lambda when the class loads and hands it out through a getter, so all
 * callers share one instance. The body method below lays out a single web view, padded by the
 * insets it receives.
 */
package eu.calbelia.webapp.presentation.imprint;

import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier$Companion;

import eu.calbelia.webapp.ui.ShimmerKt$$ExternalSyntheticLambda5;
import eu.calbelia.webapp.ui.container.MinimalWebViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons$ImprintActivityKt {
   public static final ComposableSingletons$ImprintActivityKt INSTANCE = new ComposableSingletons$ImprintActivityKt();

   private static Function3 _lambda$_1563688019;

   static {
      ShimmerKt$$ExternalSyntheticLambda5 content = new ShimmerKt$$ExternalSyntheticLambda5(7);
      _lambda$_1563688019 = new ComposableLambdaImpl(-1563688019, content, false);
   }

   // Called by the synthetic lambda class.
   public static Unit $r8$lambda$wJhw_E5lSu7E5fNGnPcYaAJcELw(PaddingValues values, Composer composer, int changed) {
      return lambda__1563688019$lambda$0(values, composer, changed);
   }

   private static final Unit lambda__1563688019$lambda$0(PaddingValues values, Composer composer, int changed) {
      // When bits 1–2 are clear, the caller did not say whether values changed, so the composer is
      // asked and 4 (changed) or 2 (same) is recorded.
      if ((changed & 6) == 0) {
         changed |= ((ComposerImpl) composer).changed(values) ? 4 : 2;
      }
      // For example, changed 18 (values same, no forced run) gives 18 & 0x13 = 18, so
      // parametersChanged is false and the body may be skipped; changed 20 gives 16, so it runs.
      boolean parametersChanged = (changed & 0x13) != 18;
      int skipFlag = changed & 1;
      ComposerImpl impl = (ComposerImpl) composer;
      if (impl.shouldExecute(skipFlag, parametersChanged)) {
         // Padding comes before the size fill, so the view fills what is left inside the insets
         // rather than running under them.
         MinimalWebViewKt.MinimalWebView_uDo3WH8(OffsetKt.padding(Modifier$Companion.$$INSTANCE, values)
               .then(SizeKt.FillWholeMaxSize), "https://vendor.example/impressum", null, 0L, null, impl, 48, 28);
      } else {
         impl.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   public final Function3 getLambda$_1563688019$app() {
      return _lambda$_1563688019;
   }
}
