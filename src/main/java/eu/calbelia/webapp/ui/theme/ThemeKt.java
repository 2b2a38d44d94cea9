/*
 * Defines the app theme composable: it resolves the dark flag, picks the dark or light palette and
 * the default typography, and provides them through two static composition locals along with a
 * zero minimum touch target, then wraps the content in MaterialTheme. CalbeLiaAppTheme.getColors
 * and getFonts read the same locals. On recomposition the stored restart block re-enters
 * CalbeLiaAppTheme through the forwarding methods, which let the lambda classes reach the private
 * bodies.
 */
package eu.calbelia.webapp.ui.theme;

import androidx.compose.foundation.ImageKt;
import androidx.compose.material3.InteractiveComponentSizeKt;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.Expect_jvmKt;
import androidx.compose.ui.unit.Dp;

import eu.calbelia.webapp.ui.ShimmerKt$$ExternalSyntheticLambda2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.datetime.UtcOffsetJvmKt$$ExternalSyntheticLambda0;

public abstract class ThemeKt {
    /**
     * Static locals, so providing a new value recomposes the whole subtree under the provider
     * instead of tracking individual readers.
     */
    private static final ProvidableCompositionLocal LocalCalbeLiaColors = new StaticProvidableCompositionLocal(0, new UtcOffsetJvmKt$$ExternalSyntheticLambda0(12));
    private static final ProvidableCompositionLocal LocalCalbeLiaTypography = new StaticProvidableCompositionLocal(0, new UtcOffsetJvmKt$$ExternalSyntheticLambda0(13));

    public static Unit $r8$lambda$0gyss9Oox7ms5Q9IQFNgbAteFR0(boolean isDarkTheme, Function2 content, int $changed, int $default, Composer composer, int changed) {
        return CalbeLiaAppTheme$lambda$1(isDarkTheme, content, $changed, $default, composer, changed);
    }

    public static Unit $r8$lambda$1AXYq3ppt4je47hiGl9XSQK0F6k(Function2 content, Composer composer, int changed) {
        return CalbeLiaAppTheme$lambda$0(content, composer, changed);
    }

    public static CalbeLiaColors $r8$lambda$Cfqrkh4DhE6TOsO0a2gb7jULhgI() {
        return LocalCalbeLiaColors$lambda$0();
    }

    public static CalbeLiaTypography $r8$lambda$fGzoBj_wHsoS1Xh332LMX7jYFcw() {
        return LocalCalbeLiaTypography$lambda$0();
    }

    public static final void CalbeLiaAppTheme(boolean isDarkTheme, final Function2 content, Composer $composer, final int $changed, final int $default) {
        // Fails at once with a NullPointerException when content is null.
        content.getClass();
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        $composer2.startRestartGroup(390619310);
        int $dirty;
        // If bits under mask 6 of $changed are clear, the flag becomes 4 when isDarkTheme changed
        // and 2 otherwise, and a defaulted value always counts as 2. Example: $changed 0 and
        // $default 1 give 2; an unchanged content then adds 16, so $dirty is 18.
        if (($changed & 6) == 0) {
            $dirty = (($default & 1) == 0 && $composer2.changed(isDarkTheme) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer2.changedInstance(content) ? 32 : 16;
        }
        // With $dirty 18 the masked value equals 18, so the composer may skip the body; a set bit
        // 1, 4 or 32 makes it differ and forces a run.
        if ($composer2.shouldExecute($dirty & 1, ($dirty & 19) != 18)) {
            $composer2.startDefaults();
            // On a forced restart with valid defaults the default group is skipped and isDarkTheme
            // keeps the captured value; otherwise a defaulted flag comes from the system dark
            // setting.
            if (($changed & 1) != 0 && !$composer2.getDefaultsInvalid()) {
                $composer2.skipToGroupEnd();
            } else if (($default & 1) != 0) {
                isDarkTheme = ImageKt.isSystemInDarkTheme($composer2);
            }
            $composer2.endDefaults();
            final CalbeLiaColors colors = isDarkTheme ? CalbeLiaDarkColorsKt.getCalbeliaDarkColors() : CalbeLiaLightColorsKt.getCalbeliaLightColors();
            final CalbeLiaTypography fonts = TypographyKt.getDefaultCalbeLiaTypography();
            // A minimum interactive size of 0dp removes the extra touch-target padding of Material components
            Updater.CompositionLocalProvider(new ProvidedValue[]{LocalCalbeLiaColors.defaultProvidedValue$runtime(colors), LocalCalbeLiaTypography.defaultProvidedValue$runtime(fonts), InteractiveComponentSizeKt.LocalMinimumInteractiveComponentSize.defaultProvidedValue$runtime(new Dp(0.0f))}, Expect_jvmKt.rememberComposableLambda(-420219538, new ShimmerKt$$ExternalSyntheticLambda2(7, content), $composer2), $composer2, 56);
        } else {
            $composer2.skipToGroupEnd();
        }
        RecomposeScopeImpl endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // Captures isDarkTheme after default resolution, and the restart path adds bit 1 to
            // $changed, so a recomposition normally reuses the resolved flag.
            endRestartGroup.block = new ThemeKt$$ExternalSyntheticLambda1(isDarkTheme, content, $changed, $default);
        }
    }

    /**
     * MaterialTheme gets $default 7 (binary 111), so its first three parameters take their
     * defaults, inside the CalbeLia locals.
     */
    private static final Unit CalbeLiaAppTheme$lambda$0(Function2 content, Composer composer, int changed) {
        // shouldRun is false only when changed & 3 equals 2, and only then may the composer skip
        // MaterialTheme.
        boolean shouldRun = (changed & 3) != 2;
        int skipFlag = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(skipFlag, shouldRun)) {
            MaterialThemeKt.MaterialTheme(null, null, null, content, composerImpl, 0, 7);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit CalbeLiaAppTheme$lambda$1(boolean isDarkTheme, Function2 content, int $changed, int $default, Composer composer, int changed) {
        // Adds bit 1 to $changed so the re-entered call treats its parameters as already resolved.
        CalbeLiaAppTheme(isDarkTheme, content, composer, Updater.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    /**
     * Returns the light palette; outside this class it is reached only through
     * $r8$lambda$Cfqrkh4DhE6TOsO0a2gb7jULhgI.
     */
    private static final CalbeLiaColors LocalCalbeLiaColors$lambda$0() {
        return CalbeLiaLightColorsKt.getCalbeliaLightColors();
    }

    private static final CalbeLiaTypography LocalCalbeLiaTypography$lambda$0() {
        return TypographyKt.getDefaultCalbeLiaTypography();
    }

    public static final ProvidableCompositionLocal getLocalCalbeLiaColors() {
        return LocalCalbeLiaColors;
    }

    public static final ProvidableCompositionLocal getLocalCalbeLiaTypography() {
        return LocalCalbeLiaTypography;
    }
}
