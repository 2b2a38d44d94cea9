/*
 * Draws a back button as an outlined icon button 36 wide and 32 tall, with the extra-small shape
 * from the Material3 shapes in scope and a border of width 1 in the brand tertiary border color;
 * onClick is handed to that button. BackButton folds the caller's changed bits into a dirty mask,
 * skips its body when neither parameter changed, and stores a restart block built from its
 * original arguments. Content lambdas come from ComposableSingletons$BackButtonKt, and
 * BackButtonPreview renders one inside CalbeLiaAppTheme.
 */
package eu.calbelia.webapp.ui.buttons;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.ShapesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;

import eu.calbelia.webapp.ui.ShimmerKt$$ExternalSyntheticLambda1;
import eu.calbelia.webapp.ui.ShimmerKt$$ExternalSyntheticLambda4;
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme;
import eu.calbelia.webapp.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class BackButtonKt {
    /**
     * Forwards to BackButton$lambda$0, dropping the last int.
     */
    public static Unit $r8$lambda$T7cfHo_SHgAMVI4YIN_mijGWi04(Function0 onClick, Modifier modifier, int changed,
            int defaults, Composer composer, int ignored) {
        return BackButton$lambda$0(onClick, modifier, changed, defaults, composer, ignored);
    }

    public static Unit $r8$lambda$gZBLWdp9ibSZMsg1Jr_3lF2XrDI(int changed, Composer composer, int ignored) {
        return BackButtonPreview$lambda$0(changed, composer, ignored);
    }

    public static final void BackButton(Function0 onClick, Modifier modifier, Composer composer, int changed,
            int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1709235758);
        int dirty;
        // If the caller set neither of onClick's bits (mask 6), the composer compares the
        // instance: 4 marks it changed, 2 unchanged.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changedInstance(onClick) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // bit 2 of the defaults mask: modifier was not passed
        int modifierDefaulted = defaults & 2;
        if (modifierDefaulted != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            // Same scheme for modifier in the next slot: 32 changed, 16 unchanged.
            dirty |= composerImpl.changed(modifier) ? 32 : 16;
        }
        Modifier actualModifier;
        // The body is skipped only when dirty & 0x13 equals 18, meaning onClick unchanged (2),
        // modifier unchanged (16) and the low bit clear; with onClick unchanged and modifier
        // changed, dirty is 2|32 = 34, 34 & 0x13 is 2, so the button is redrawn.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            if (modifierDefaulted != 0) {
                actualModifier = Modifier$Companion.$$INSTANCE;
            } else {
                actualModifier = modifier;
            }
            RoundedCornerShape extraSmall = ((Shapes) composerImpl.consume(ShapesKt.LocalShapes)).extraSmall;
            BorderStroke stroke = ImageKt.BorderStroke_cXLIe8U(1.0F,
                    CalbeLiaAppTheme.INSTANCE.getColors(composerImpl, 6).getBrand().getBorder().getTertiary_0d7_KjU());
            CardKt.OutlinedIconButton(onClick, SizeKt.size_VpY3zN4(actualModifier, 36.0F, 32.0F), false, extraSmall,
                    null, stroke, ComposableSingletons$BackButtonKt.INSTANCE.getLambda$_1993780655$app(),
                    composerImpl, dirty & 0xe | 0xc00000);
        } else {
            // The raw argument is kept, and the restart block also gets the defaults mask, so a
            // later run resolves the default again.
            composerImpl.skipToGroupEnd();
            actualModifier = modifier;
        }
        // A block is stored only when a scope comes back; it holds the original changed and
        // defaults values for the rerun.
        RecomposeScopeImpl scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new ShimmerKt$$ExternalSyntheticLambda4(onClick, actualModifier, changed, defaults, 3);
        }
    }

    private static final Unit BackButton$lambda$0(Function0 onClick, Modifier modifier, int changed, int defaults,
            Composer composer, int ignored) {
        // ORs in the low bit before updateChangedFlags, so the rerun reaches shouldExecute with
        // dirty & 1 set.
        BackButton(onClick, modifier, composer, Updater.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    private static final void BackButtonPreview(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1193530967);
        // With no parameters, the changed value alone decides whether the themed preview runs or
        // is skipped.
        if (composerImpl.shouldExecute(changed & 1, changed != 0)) {
            ThemeKt.CalbeLiaAppTheme(false, ComposableSingletons$BackButtonKt.INSTANCE.getLambda$_704544590$app(),
                    composerImpl, 48, 1);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new ShimmerKt$$ExternalSyntheticLambda1(changed, 20);
        }
    }

    private static final Unit BackButtonPreview$lambda$0(int changed, Composer composer, int ignored) {
        BackButtonPreview(composer, Updater.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
