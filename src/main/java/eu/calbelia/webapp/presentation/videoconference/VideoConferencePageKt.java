/*
 * Renders a video conference page: a Scaffold whose body is a MinimalWebView that loads the
 * conference URL in the padded area, while a lifecycle resume effect hides the hosting Activity's
 * system bars. VideoConferencePage compares its three arguments with the previous composition and
 * skips the body when none changed. content is the Scaffold body, which applies the inner padding.
 * recompose is the restart path, calling VideoConferencePage again. The three static forwarders at
 * the top pass their arguments straight to recompose, onResumeEffect and content.
 */
package eu.calbelia.webapp.presentation.videoconference;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.activity.compose.LocalActivityKt;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.WindowInsetsHolder;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.Expect_jvmKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.graphics.Color;
import androidx.core.view.WindowInsetsControllerCompat$Impl26;
import androidx.core.view.WindowInsetsControllerCompat$Impl35;
import androidx.datastore.core.AtomicInt;
import androidx.glance.layout.BoxKt$$ExternalSyntheticLambda2;
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;

import coil3.disk.DiskLruCache$$ExternalSyntheticLambda0;

import eu.calbelia.webapp.presentation.login.LoginPageKt$$ExternalSyntheticLambda8;
import eu.calbelia.webapp.ui.container.BasicWebViewClient;
import eu.calbelia.webapp.ui.container.MinimalWebViewKt;
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme;

import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.UnsignedKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public abstract class VideoConferencePageKt {
    /**
     * Same arguments as recompose, which ignores the trailing int.
     */
    public static Unit $r8$lambda$N4j1QKP2i6FUTNM2pCa3qagxZc4(Uri uri, BasicWebViewClient basicWebViewClient, Function1 function1, int changed, Composer composer, int ignored) {
        return recompose(uri, basicWebViewClient, function1, changed, composer, ignored);
    }

    public static LifecyclePauseOrDisposeEffectResult $r8$lambda$ktSV5tNkN_BcxFqmVBkBpxVaa5M(Activity activity, LifecycleResumePauseEffectScope scope) {
        return onResumeEffect(activity, scope);
    }

    public static Unit $r8$lambda$nZmvFUjrjV8_VKTZyOw4Nxos2bM(Uri uri, BasicWebViewClient basicWebViewClient, Function1 function1, PaddingValues innerPadding, Composer composer, int changed) {
        return content(uri, basicWebViewClient, function1, innerPadding, composer, changed);
    }

    /**
     * The int i is a changed bitmask: bit 0 forces execution, and each argument has a 3-bit slot,
     * with bits 1-2 (mask 6) for the URL, 4-5 (mask 48) for the web client and 7-8 (mask 384) for
     * the chrome client.
     */
    public static final void VideoConferencePage(final Uri videoConferenceUrl, final BasicWebViewClient webViewClient, final kotlin.jvm.functions.Function1 webChromeClient, Composer composer, final int i) {
        int i2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1459862048);
        // If the caller left the URL slot empty, the argument is compared with the stored
        // instance: 4 means changed, 2 means the same.
        if ((i & 6) == 0) {
            i2 = (composerImpl.changedInstance(videoConferenceUrl) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composerImpl.changedInstance(webViewClient) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composerImpl.changedInstance(webChromeClient) ? 256 : 128;
        }
        // With 147 = 1|2|16|128, the result equals 146 only when all three arguments are known
        // unchanged and bit 0 is clear. For example, i2 = 2|16|128 skips the body; any 4, 32 or
        // 256 bit runs it.
        if (composerImpl.shouldExecute(i2 & 1, (i2 & 147) != 146)) {
            Activity activity = (Activity) composerImpl.consume(LocalActivityKt.LocalActivity);
            // The effect lambda is remembered and rebuilt only when the Activity instance changes
            // or nothing has been stored yet.
            boolean changedInstance = composerImpl.changedInstance(activity);
            Object rememberedValue = composerImpl.rememberedValue();
            if (changedInstance || rememberedValue == Composer$Companion.Empty) {
                rememberedValue = new DiskLruCache$$ExternalSyntheticLambda0(22, activity);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            RangesKt.LifecycleResumeEffect(null, (kotlin.jvm.functions.Function1) rememberedValue, composerImpl, 6);
            long j = Color.Unspecified;
            WeakHashMap viewMap = WindowInsetsHolder.viewMap;
            // The Scaffold gets only the status-bar insets and a body lambda that captures the URL
            // and both clients.
            CardKt.Scaffold_TvnljyQ(null, null, null, null, null, 0, j, 0L, OffsetKt.current(composerImpl).statusBars, Expect_jvmKt.rememberComposableLambda(393650993, new LoginPageKt$$ExternalSyntheticLambda8(videoConferenceUrl, webViewClient, webChromeClient, 5), composerImpl), composerImpl, 806879232, 191);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // The restart block captures the original i, not i2, so a rerun compares the arguments
        // again.
        RecomposeScopeImpl endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new BoxKt$$ExternalSyntheticLambda2(i, 15, videoConferenceUrl, webViewClient, webChromeClient);
        }
    }

    /**
     * Bars are hidden on each resume, but only when an Activity is present. The returned
     * pause/dispose callback does nothing, so the bars are not restored here.
     */
    private static final LifecyclePauseOrDisposeEffectResult onResumeEffect(final Activity activity, final LifecycleResumePauseEffectScope LifecycleResumeEffect) {
        if (activity != null) {
            Window window = activity.getWindow();
            hideNavigationBars(window);
        }
        return new LifecyclePauseOrDisposeEffectResult() {
            @Override
            public void runPauseOrOnDisposeEffect() {
            }
        };
    }

    private static final Unit content(Uri uri, BasicWebViewClient basicWebViewClient, kotlin.jvm.functions.Function1 function1, PaddingValues innerPadding, Composer composer, int i) {
        // Only innerPadding is checked. The body is skipped only when i & 19 equals 18 (bits 2 and
        // 16 set, bits 1 and 4 clear).
        if ((i & 6) == 0) {
            i |= ((ComposerImpl) composer).changed(innerPadding) ? 4 : 2;
        }
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(i & 1, (i & 19) != 18)) {
            Modifier padding = OffsetKt.padding(Modifier$Companion.$$INSTANCE, innerPadding);
            // The WebView fills all remaining space after padding. It gets the URI as a string and
            // the theme's fixed-white color.
            MinimalWebViewKt.MinimalWebView_uDo3WH8(padding.then(SizeKt.FillWholeMaxSize), uri.toString(), basicWebViewClient, CalbeLiaAppTheme.INSTANCE.getColors(composerImpl, 6).getFixWhite_0d7_KjU(), function1, composerImpl, 0, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit recompose(Uri uri, BasicWebViewClient basicWebViewClient, kotlin.jvm.functions.Function1 function1, int i, Composer composer, int i2) {
        // Setting bit 0 (i | 1) forces the rerun to execute its body after
        // Updater.updateChangedFlags processes the flags.
        VideoConferencePage(uri, basicWebViewClient, function1, composer, Updater.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    // Hides the system bars and switches the status bar icons to their light-on-dark variant.
    private static final void hideNavigationBars(Window window) {
        View decorView = window.getDecorView();
        // The controller is chosen by API level: Impl35 from 35, and Impl26 for 30 to 34 and for
        // older levels, which differ only in the last argument.
        UnsignedKt insetsController = Build.VERSION.SDK_INT >= 35 ? new WindowInsetsControllerCompat$Impl35(window, new AtomicInt(decorView), 1) : Build.VERSION.SDK_INT >= 30 ? new WindowInsetsControllerCompat$Impl26(window, new AtomicInt(decorView), 1) : new WindowInsetsControllerCompat$Impl26(window, new AtomicInt(decorView), 0);
        insetsController.hide();
        insetsController.setSystemBarsBehavior();
        insetsController.setAppearanceLightStatusBars(false);
    }
}
