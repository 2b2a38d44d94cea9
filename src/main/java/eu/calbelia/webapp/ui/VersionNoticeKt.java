/*
 * Shows one line of version text built from the report_version_info string resource, and a preview
 * that renders it without a modifier. VersionNotice first uses changed and defaults to decide
 * whether to run, then draws the text. It then stores a restart block that re-enters with bit 0
 * set. That block carries id 2, so CalbeLiaLogoKt$$ExternalSyntheticLambda1 routes it back here.
 */
package eu.calbelia.webapp.ui;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.platform.TestTagKt;

import eu.calbelia.webapp.R$string;
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme;

import java.util.Arrays;

import kotlin.ExceptionsKt;
import kotlin.Unit;

public abstract class VersionNoticeKt {
    /**
     * Public so tests and this composable use the same tag string to find the text.
     */
    public static final String TAG_VERSION_NOTICE = "VersionNotice";

    public static Unit $r8$lambda$R7vmFmwvnGi4gb_9kLTUmcMyqes(Modifier modifier, int changed, int defaults,
            Composer composer, int ignored) {
        return VersionNotice$lambda$0(modifier, changed, defaults, composer, ignored);
    }

    public static Unit $r8$lambda$mHL1_cEzJzx_90RjJ_v8eO76zls(int changed, Composer composer, int ignored) {
        return VersionNoticePreview$lambda$0(changed, composer, ignored);
    }

    /**
     * Shows the report_version_info text in the secondary body colour and base font. Modifier
     * defaulting and the skip check follow the same bit rules as CalbeLiaLogo.
     */
    public static final void VersionNotice(Modifier modifier, Composer composer, int changed, int defaults) {
        int dirty;
        Modifier modifier2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-127509551);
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
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            if ((defaults & 1) != 0) {
                modifier2 = Modifier$Companion.$$INSTANCE;
            }
            CalbeLiaAppTheme theme = CalbeLiaAppTheme.INSTANCE;
            // String.format fills the resource with "3.3.0" and 6131580. If the resource has more
            // format specifiers than these two values, it throws a MissingFormatArgumentException;
            // extra values are ignored. The tag is added on top of the modifier the caller passed.
            TextKt.Text_Nvy7gAk(String.format(ExceptionsKt.stringResource(composerImpl, R$string.report_version_info), Arrays.copyOf(new Object[]{"3.3.0", 6131580}, 2)), TestTagKt.testTag(modifier2, TAG_VERSION_NOTICE), theme.getColors(composerImpl, 6).getBody().getColor().getSecondary_0d7_KjU(), 0L, 0L, null, 0L, 0, false, 0, 0, theme.getFonts(composerImpl, 6).getBaseMd(), composerImpl, 0, 0, 131064);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        // modifier2 may already be the default instance, but defaults is passed on unchanged, so a
        // restart takes the same default branch.
        endRestartGroup.block = new CalbeLiaLogoKt$$ExternalSyntheticLambda1(modifier2, changed, defaults, 2);
    }

    private static final Unit VersionNotice$lambda$0(Modifier modifier, int changed, int defaults, Composer composer,
            int ignored) {
        VersionNotice(modifier, composer, Updater.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static final void VersionNoticePreview(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1819249034);
        if (composerImpl.shouldExecute(changed & 1, changed != 0)) {
            // Passing null with defaults 1 uses the default branch. With changed 0, dirty becomes
            // 6, and the null modifier is replaced by Modifier$Companion.$$INSTANCE before use.
            VersionNotice(null, composerImpl, 0, 1);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        // The preview's restart block uses id 18 with the original changed value.
        endRestartGroup.block = new ShimmerKt$$ExternalSyntheticLambda1(changed, 18);
    }

    private static final Unit VersionNoticePreview$lambda$0(int changed, Composer composer, int ignored) {
        VersionNoticePreview(composer, Updater.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
