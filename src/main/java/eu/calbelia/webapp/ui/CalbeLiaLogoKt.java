/*
 * Draws the app logo as an image, and supplies a preview that wraps content in CalbeLiaAppTheme.
 * CalbeLiaLogo uses its changed and defaults bits to decide whether it must run, and picks a white
 * tint only under dark theme. It then stores a restart block so the runtime can call it again. The
 * private lambda functions are the re-entry points, and each passes changed with bit 0 set.
 */
package eu.calbelia.webapp.ui;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.graphics.BlendModeColorFilter;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;

import coil3.util.DrawableUtils;

import eu.calbelia.webapp.R$drawable;
import eu.calbelia.webapp.R$string;
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme;
import eu.calbelia.webapp.ui.theme.ThemeKt;

import kotlin.ExceptionsKt;
import kotlin.Unit;

public abstract class CalbeLiaLogoKt {
    public static Unit $r8$lambda$ZUg7bAQ243fLAR8bpns_adfAF9Q(int changed, Composer composer, int ignored) {
        return CalbeLiaLogoPreview$lambda$0(changed, composer, ignored);
    }

    public static Unit $r8$lambda$oTila2HNjImzsOr2dnQ1GBv5YcM(Modifier modifier, int changed, int defaults,
            Composer composer, int ignored) {
        return CalbeLiaLogo$lambda$1(modifier, changed, defaults, composer, ignored);
    }

    /**
     * Bit 0 of defaults means the caller left out modifier, so it is replaced by
     * Modifier$Companion.$$INSTANCE. Bits 1 and 2 of changed hold the modifier's change state: 4
     * for changed, 2 for unchanged, and 0 when the caller does not know.
     */
    public static final void CalbeLiaLogo(Modifier modifier, Composer composer, int changed, int defaults) {
        Modifier modifier2;
        int dirty;
        Painter painterResource;
        Color tint;
        BlendModeColorFilter colorFilter;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-626271459);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
            modifier2 = modifier;
        } else if ((changed & 6) == 0) {
            modifier2 = modifier;
            dirty = (composerImpl.changed(modifier2) ? 4 : 2) | changed;
        } else {
            modifier2 = modifier;
            dirty = changed;
        }
        // Dirty 2 gives (2 & 3) == 2, which lets the composer skip unless bit 0 is set. Dirty 4
        // gives 0, so the body runs.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            if ((defaults & 1) != 0) {
                modifier2 = Modifier$Companion.$$INSTANCE;
            }
            // The logo is tinted white in dark theme
            if (ImageKt.isSystemInDarkTheme(composerImpl)) {
                // Each branch opens and closes its own replace group under its own key, so the
                // slot layout stays consistent when the theme changes between calls.
                composerImpl.startReplaceGroup(-551445819);
                long fixWhite = CalbeLiaAppTheme.INSTANCE.getColors(composerImpl, 6).getFixWhite_0d7_KjU();
                composerImpl.end(false);
                tint = new Color(fixWhite);
            } else {
                composerImpl.startReplaceGroup(85062560);
                composerImpl.end(false);
                tint = null;
            }
            painterResource = DrawableUtils.painterResource(composerImpl, R$drawable.logo_light);
            String contentDescription = ExceptionsKt.stringResource(composerImpl, R$string.calbelia_menu_home);
            // A null tint leaves colorFilter null, so light theme draws the drawable's own
            // colours. Otherwise the tint is applied with blend mode 5.
            if (tint != null) {
                colorFilter = new BlendModeColorFilter(tint.value, 5);
            } else {
                colorFilter = null;
            }
            // Shifting dirty by 6 moves the modifier's change bits to the Image's modifier slot,
            // and the mask keeps bits 7 to 9. For dirty 4 this gives 256, so the flags become 264.
            ImageKt.Image(painterResource, contentDescription, modifier2, null, null, 0.0f, colorFilter, composerImpl, 8 | ((dirty << 6) & 896), 56);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        // Id 0 makes the shared restart block call back into CalbeLiaLogo with the captured
        // arguments.
        endRestartGroup.block = new CalbeLiaLogoKt$$ExternalSyntheticLambda1(modifier2, changed, defaults, 0);
    }

    private static final Unit CalbeLiaLogo$lambda$1(Modifier modifier, int changed, int defaults, Composer composer,
            int ignored) {
        // OR-ing 1 sets bit 0 before updateChangedFlags; on re-entry, shouldExecute receives that
        // bit as its first argument.
        CalbeLiaLogo(modifier, composer, Updater.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static final void CalbeLiaLogoPreview(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1892234954);
        if (composerImpl.shouldExecute(changed & 1, changed != 0)) {
            ThemeKt.CalbeLiaAppTheme(false, ComposableSingletons$CalbeLiaLogoKt.INSTANCE.getLambda$859412817$app(), composerImpl, 48, 1);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        // The preview's restart block is ShimmerKt$$ExternalSyntheticLambda1 with id 15 and the
        // original changed value.
        endRestartGroup.block = new ShimmerKt$$ExternalSyntheticLambda1(changed, 15);
    }

    private static final Unit CalbeLiaLogoPreview$lambda$0(int changed, Composer composer, int ignored) {
        CalbeLiaLogoPreview(composer, Updater.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
