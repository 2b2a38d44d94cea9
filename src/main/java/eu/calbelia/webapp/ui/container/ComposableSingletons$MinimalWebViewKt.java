/*
 * Provides a prebuilt composable lambda, exposed through a getter, that renders the
 * network-unreachable error string. The body reads the string resource and the theme's baseLg font
 * through the composer and draws them with Text, using a color obtained from the theme by a
 * helper. A public static bridge forwards to the private body.
 */
package eu.calbelia.webapp.ui.container;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.text.TextStyle;
import androidx.exifinterface.media.ExifInterface$$ExternalSyntheticOutline0;

import eu.calbelia.webapp.R$string;
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme;

import kotlin.ExceptionsKt;
import kotlin.Unit;
import kotlin.coroutines.CombinedContext$$ExternalSyntheticLambda0;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$MinimalWebViewKt {
  public static final ComposableSingletons$MinimalWebViewKt INSTANCE = new ComposableSingletons$MinimalWebViewKt();
  private static Function2 minimalWebViewPreview =
      new ComposableLambdaImpl(
          -1047445365,
          new CombinedContext$$ExternalSyntheticLambda0(7),
          false);

  public final Function2 getLambda$_1047445365$app() {
    return minimalWebViewPreview;
  }

  // Shows the "network unreachable" error text.
  private static final Unit minimalWebViewPreview$lambda$0(Composer composer, int changed) {
    // The body may be skipped only when the low two bits of changed equal 2. For example, changed
    // = 0 gives 0 != 2, so shouldRun is true.
    boolean shouldRun = (changed & 3) != 2;
    ComposerImpl impl = (ComposerImpl) composer;
    if (impl.shouldExecute(changed & 1, shouldRun)) {
      String message = ExceptionsKt.stringResource(impl, R$string.error_network_unreachable);
      CalbeLiaAppTheme theme = CalbeLiaAppTheme.INSTANCE;
      TextStyle baseLg = theme.getFonts(impl, 6).getBaseLg();
      TextKt.Text_Nvy7gAk(message, null, ExifInterface$$ExternalSyntheticOutline0.m(theme, impl, 6), 0L, 0L, null, 0L,
          0, false, 0, 0, baseLg, impl, 0, 0, 131066);
    } else {
      // The text emitted earlier stays as it was.
      impl.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }

  public static Unit $r8$lambda$25CiXqA5CXmoKwvgTomHT86noSc(Composer composer, int i) {
    return minimalWebViewPreview$lambda$0(composer, i);
  }
}
