/*
 * Holds three composable content lambdas for the back button, each built once in the static
 * initializer and handed out by the getters as the same shared instance. One body draws a 20 dp
 * back-arrow icon with a localized description and the theme's brand tertiary tint. Another
 * composes BackButton with a click handler kept in a remembered slot. A third places that button
 * inside a Surface by reading the button lambda from its static field. Each body checks the
 * Compose change flags first and skips its group when nothing needs redrawing.
 */
package eu.calbelia.webapp.ui.buttons;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.graphics.painter.Painter;

import coil3.disk.UtilsKt$$ExternalSyntheticLambda0;
import coil3.util.DrawableUtils;

import eu.calbelia.webapp.R$drawable;
import eu.calbelia.webapp.R$string;
import eu.calbelia.webapp.di.WorkModuleKt$$ExternalSyntheticLambda0;
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme;

import kotlin.ExceptionsKt;
import kotlin.Unit;
import kotlin.coroutines.CombinedContext$$ExternalSyntheticLambda0;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$BackButtonKt {
    /**
     * Single instance through which callers reach the getters below.
     */
    public static final ComposableSingletons$BackButtonKt INSTANCE = new ComposableSingletons$BackButtonKt();
    /**
     * These fields are assigned only in the static block, so every getter call returns the same
     * object and composition sees an unchanged lambda reference.
     */
    private static Function2 _lambda$_1993780655;
    private static Function2 lambda$829950391;
    private static Function2 _lambda$_704544590;

    static {
        // Each content object is wrapped in a ComposableLambdaImpl together with a fixed integer
        // key that identifies that lambda to the composer.
        WorkModuleKt$$ExternalSyntheticLambda0 backIconContent = new WorkModuleKt$$ExternalSyntheticLambda0(28);
        _lambda$_1993780655 = new ComposableLambdaImpl(-1993780655, backIconContent, false);
        WorkModuleKt$$ExternalSyntheticLambda0 backButtonContent = new WorkModuleKt$$ExternalSyntheticLambda0(29);
        lambda$829950391 = new ComposableLambdaImpl(829950391, backButtonContent, false);
        CombinedContext$$ExternalSyntheticLambda0 surfaceContent = new CombinedContext$$ExternalSyntheticLambda0(1);
        _lambda$_704544590 = new ComposableLambdaImpl(-704544590, surfaceContent, false);
    }

    /**
     * The four public static methods only forward to the private bodies below, giving outside
     * lambda objects a callable entry point.
     */
    public static Unit $r8$lambda$MubpM_wEDdn0FnJzkmSPJMsKVxk(Composer composer, int changed) {
        return lambda__704544590$lambda$0(composer, changed);
    }

    public static Unit $r8$lambda$Q6byMR_QrZc3XxEZgj_VbZxi1qo() {
        return lambda_829950391$lambda$0$0$0();
    }

    public static Unit $r8$lambda$loLyYqYMv8KS4jhd1u71JBdgWBc(Composer composer, int changed) {
        return lambda__1993780655$lambda$0(composer, changed);
    }

    public static Unit $r8$lambda$ocdHzHLt8INLp1e_JqQQWnkwySU(Composer composer, int changed) {
        return lambda_829950391$lambda$0(composer, changed);
    }

    // Back button with a remembered no-op click handler.
    private static final Unit lambda_829950391$lambda$0(Composer composer, int changed) {
        // The low two bits of changed carry the parent's change state: changed = 2 gives
        // shouldRender false and forceFlag 0, while changed = 3 gives true and 1; shouldExecute
        // then decides between running the body and skipping.
        boolean shouldRender = (changed & 3) != 2;
        int forceFlag = changed & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(forceFlag, shouldRender)) {
            // The first composition finds the slot Empty and stores a new handler, while later
            // recompositions get the same instance back, so BackButton receives a stable callback.
            Object onClick = impl.rememberedValue();
            if (onClick == Composer$Companion.Empty) {
                onClick = new UtilsKt$$ExternalSyntheticLambda0(28);
                impl.updateRememberedValue(onClick);
            }
            // The last argument 2 is 1 << 1, the default bit for the second parameter, matching
            // the null passed there.
            BackButtonKt.BackButton((Function0) onClick, null, impl, 6, 2);
        } else {
            // Skipping keeps the previously emitted content for this group unchanged.
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns Unit and does nothing else.
     */
    private static final Unit lambda_829950391$lambda$0$0$0() {
        return Unit.INSTANCE;
    }

    // Back arrow icon tinted with the brand's tertiary color.
    private static final Unit lambda__1993780655$lambda$0(Composer composer, int changed) {
        boolean shouldRender = (changed & 3) != 2;
        int forceFlag = changed & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(forceFlag, shouldRender)) {
            // Icon and description are resolved through the composer, so they follow the current
            // resources and locale.
            Painter painter = DrawableUtils.painterResource(impl, R$drawable.ic_arrow_back);
            String contentDescription = ExceptionsKt.stringResource(impl, R$string.goBack);
            // The tint is read from the theme on each execution, so a theme change recolors the
            // icon on the next recomposition.
            long tertiary_0d7_KjU = CalbeLiaAppTheme.INSTANCE.getColors(impl, 6).getBrand().getColor()
                    .getTertiary_0d7_KjU();
            IconKt.Icon_ww6aTOc(painter, contentDescription, SizeKt.size_3ABfNKs(Modifier$Companion.$$INSTANCE, 20.0F), tertiary_0d7_KjU,
                    impl, 392, 0);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    // Surface wrapping the back button content.
    private static final Unit lambda__704544590$lambda$0(Composer composer, int changed) {
        boolean shouldRender = (changed & 3) != 2;
        int forceFlag = changed & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(forceFlag, shouldRender)) {
            // The default mask 127 sets the seven low bits, one for each of the seven null or zero
            // arguments before the content. lambda$829950391 is already assigned by the static
            // block before any body can run.
            SurfaceKt.Surface_T9BRK9s(null, null, 0L, 0L, 0.0F, 0.0F, null, lambda$829950391, impl, 12582912, 127);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Getters expose the shared lambdas to code in the same module.
     */
    public final Function2 getLambda$_1993780655$app() {
        return _lambda$_1993780655;
    }

    public final Function2 getLambda$_704544590$app() {
        return _lambda$_704544590;
    }

    public final Function2 getLambda$829950391$app() {
        return lambda$829950391;
    }
}
