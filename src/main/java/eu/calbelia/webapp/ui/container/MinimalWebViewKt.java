/*
 * Renders a full-size WebView inside a Box, driven by a BasicWebViewClient whose state flow is
 * collected as Compose state. That state decides two overlays: an error alert dialog while it
 * holds a dialog, and a centered circular progress indicator while it reports loading. The WebView
 * comes from a remembered factory that attaches the client, applies the optional configure
 * callback, syncs the day/night theme and starts loading the URL. The factory is rebuilt only when
 * url, client or configure change. MinimalWebView_uDo3WH8$lambda$1$0 clears the client's dialog,
 * which flows back through the same collected state.
 */
package eu.calbelia.webapp.ui.container;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.NeverEqualPolicy;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.AbsoluteAlignment;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.LayoutNode$Companion$Constructor$1;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import androidx.exifinterface.media.ExifInterface$$ExternalSyntheticOutline0;

import coil3.compose.internal.UtilsKt$$ExternalSyntheticLambda0;
import coil3.svg.SvgDecoder$$ExternalSyntheticLambda2;

import eu.calbelia.webapp.R$string;
import eu.calbelia.webapp.presentation.webview.WebViewSettingsConfiguratorKt;
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme;

import kotlin.ExceptionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class MinimalWebViewKt {
    /**
     * Public bridge to MinimalWebView_uDo3WH8$lambda$1$0, which clears the client's dialog and
     * returns Unit.
     */
    public static Unit $r8$lambda$bhsaddMF4UCRutIKPQCXnLixYgA(BasicWebViewClient client) {
        return MinimalWebView_uDo3WH8$lambda$1$0(client);
    }

    /**
     * Public bridge to the WebView factory MinimalWebView_uDo3WH8$lambda$2$0$0, passing the same
     * arguments through.
     */
    public static WebView $r8$lambda$hgj9Q7vHg_03jzWzrUHfJOSAw64(BasicWebViewClient client, Function1 configure,
            String url, Context context) {
        return MinimalWebView_uDo3WH8$lambda$2$0$0(client, configure, url, context);
    }

    /**
     * changed packs three bits per parameter in parameter order (modifier 0x6, url 0x30, client
     * 0x180, color 0xc00, configure 0xe000) plus bit 0 for a forced restart; defaults has one bit
     * per parameter (1, 2, 4, 8, 0x10) asking for the default value instead.
     */
    public static final void MinimalWebView_uDo3WH8(Modifier modifier, String url, BasicWebViewClient client,
            long loadingIndicatorColor, Function1 configure, Composer composer, int changed, int defaults) {
        int flags = changed;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(698875293);
        // A defaulted modifier is marked static (6); otherwise, when the caller supplied no info,
        // the composer is asked and the slot records 4 for changed or 2 for same.
        int modifierDefault = defaults & 1;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            flags = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            flags = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        int urlDefault = defaults & 2;
        String currentUrl;
        if (urlDefault != 0) {
            flags |= 0x30;
            currentUrl = url;
        } else if ((changed & 0x30) == 0) {
            currentUrl = url;
            flags |= composerImpl.changed(url) ? 32 : 16;
        } else {
            currentUrl = url;
        }
        BasicWebViewClient currentClient;
        // The client is compared by instance; a defaulted client is first marked unchanged (128),
        // and that slot is cleared later if a fresh instance is created.
        if ((changed & 0x180) == 0) {
            int clientFlag;
            if ((defaults & 4) == 0) {
                currentClient = client;
                if (composerImpl.changedInstance(client)) {
                    clientFlag = 256;
                } else {
                    clientFlag = 128;
                }
            } else {
                currentClient = client;
                clientFlag = 128;
            }
            flags |= clientFlag;
        } else {
            currentClient = client;
        }
        // A defaulted color skips the comparison and is marked unchanged; its slot is cleared
        // again if the theme default is resolved below.
        if ((changed & 0xc00) == 0) {
            int colorFlag;
            if ((defaults & 8) == 0 && composerImpl.changed(loadingIndicatorColor)) {
                colorFlag = 2048;
            } else {
                colorFlag = 1024;
            }
            flags |= colorFlag;
        }
        int configureDefault = defaults & 0x10;
        Function1 currentConfigure;
        if (configureDefault != 0) {
            flags |= 0x6000;
            currentConfigure = configure;
        } else if ((changed & 0x6000) == 0) {
            currentConfigure = configure;
            flags |= composerImpl.changedInstance(configure) ? 16384 : 8192;
        } else {
            currentConfigure = configure;
        }
        // 0x2493 selects bit 0 and the low bit of each slot; the result equals 9362 only when
        // every slot reports unchanged (2+16+128+1024+8192) and the restart bit is clear, the only
        // case where the body may be skipped.
        if (composerImpl.shouldExecute(flags & 1, (flags & 0x2493) != 9362)) {
            composerImpl.startDefaults();
            Modifier emptyModifier = Modifier$Companion.$$INSTANCE;
            // On a restart with valid defaults, the already resolved values passed back in are
            // kept, and only the slot bits for a defaulted client and color are cleared.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    flags &= ~0x380;
                }
                flags = (defaults & 8) != 0 ? flags & ~0x1c00 : flags;
            } else {
                // First composition or invalid defaults: each defaulted argument is resolved here.
                // A null URL means no page is loaded, and a null configure means no extra setup.
                if (modifierDefault != 0) {
                    currentModifier = emptyModifier;
                }
                if (urlDefault != 0) {
                    currentUrl = null;
                }
                if ((defaults & 4) != 0) {
                    // A defaulted client is a new instance on each resolution, so its slot is
                    // cleared and later checks compare it instead of trusting the flag.
                    currentClient = new BasicWebViewClient();
                    flags &= ~0x380;
                }
                if ((defaults & 8) != 0) {
                    loadingIndicatorColor = ExifInterface$$ExternalSyntheticOutline0.m(CalbeLiaAppTheme.INSTANCE,
                            composerImpl, 6);
                    flags &= ~0x1c00;
                }
                if (configureDefault != 0) {
                    currentConfigure = null;
                }
            }
            composerImpl.endDefaults();
            // Collecting the client's state makes any change to its dialog or loading flag
            // recompose this function.
            MutableState mutableState = Updater.collectAsState(currentClient.getState(), composerImpl);
            WebViewState.Dialog dialog = MinimalWebView_uDo3WH8$lambda$0(mutableState).getDialog();
            NeverEqualPolicy empty = Composer$Companion.Empty;
            // Show an error dialog while the client reports one
            if (dialog != null) {
                composerImpl.startReplaceGroup(-1807233334);
                String title = ExceptionsKt.stringResource(composerImpl, R$string.calbelia_load_error);
                DialogType type = DialogType.Danger;
                // The callback handed to the dialog is remembered and rebuilt only when the client
                // instance changes or nothing is stored yet.
                boolean changedInstance = composerImpl.changedInstance(currentClient);
                Object rememberedValue = composerImpl.rememberedValue();
                if (changedInstance || rememberedValue == empty) {
                    rememberedValue = new SvgDecoder$$ExternalSyntheticLambda2(27, currentClient);
                    composerImpl.updateRememberedValue(rememberedValue);
                }
                CalbeLiaAlertDialogKt.CalbeLiaAlertDialog(title, type, (Function0) rememberedValue, null, null,
                        ComposableSingletons$MinimalWebViewKt.INSTANCE.getLambda$_1047445365$app(), composerImpl,
                        196656, 24);
                composerImpl.end(false);
            } else {
                // The empty replace group keeps the group structure parallel between the dialog
                // and no-dialog branches.
                composerImpl.startReplaceGroup(-1806807611);
                composerImpl.end(false);
            }
            // The Box node is created on first insertion and reused afterwards, with measure
            // policy, composition locals, key hash and modifier applied through Updater.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment$Companion.TopStart, false);
            int compositeKeyHash = Long.hashCode(composerImpl.compositeKeyHashCode);
            PersistentCompositionLocalHashMap localMap = composerImpl.currentCompositionLocalScope();
            Modifier materializedModifier = AbsoluteAlignment.materializeModifier(composerImpl, currentModifier);
            ComposeUiNode.Companion_2.getClass();
            LayoutNode$Companion$Constructor$1 constructor = ComposeUiNode$Companion.Constructor;
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            Updater.set_impl(composerImpl, measurePolicy, ComposeUiNode$Companion.SetMeasurePolicy);
            Updater.set_impl(composerImpl, localMap, ComposeUiNode$Companion.SetResolvedCompositionLocals);
            Updater.init_impl(composerImpl, compositeKeyHash, ComposeUiNode$Companion.SetCompositeKeyHash);
            Updater.reconcile_impl(composerImpl, ComposeUiNode$Companion.ApplyOnDeactivatedNodeAssertion);
            Updater.set_impl(composerImpl, materializedModifier, ComposeUiNode$Companion.SetModifier);
            // The factory is rebuilt when configure reports changed (16384 in its slot), the
            // client instance differs, or url reports changed (32).
            boolean changedInstance2 = (flags & 0xe000) == 16384 | composerImpl.changedInstance(currentClient)
                    | (flags & 0x70) == 32;
            Object rememberedValue2 = composerImpl.rememberedValue();
            if (changedInstance2 || rememberedValue2 == empty) {
                rememberedValue2 = new UtilsKt$$ExternalSyntheticLambda0(currentClient, currentConfigure, currentUrl,
                        24);
                composerImpl.updateRememberedValue(rememberedValue2);
            }
            // Emitted before the indicator, so inside the Box the indicator is drawn on top of the
            // WebView.
            AndroidView_androidKt.AndroidView((Function1) rememberedValue2, SizeKt.FillWholeMaxSize, null,
                    composerImpl, 48);
            if (MinimalWebView_uDo3WH8$lambda$0(mutableState).isLoading()) {
                composerImpl.startReplaceGroup(-261529576);
                BiasAlignment center = Alignment$Companion.Center;
                // flags >> 6 & 0x70 moves the color slot (bits 10-12) into the second-parameter
                // slot (bits 4-6); for example, an unchanged color 1024 becomes 16.
                ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(BoxScopeInstance.INSTANCE.align(emptyModifier,
                        center), loadingIndicatorColor, 0.0F, 0L, 0, 0.0F, composerImpl, flags >> 6 & 0x70, 60);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-261378389);
                composerImpl.end(false);
            }
            // Closes the Box node opened by startReusableNode.
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // The restart block captures the resolved values, so a restart re-enters with concrete
        // arguments alongside the original defaults mask.
        RecomposeScopeImpl endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier modifier2 = currentModifier;
            String url2 = currentUrl;
            BasicWebViewClient client2 = currentClient;
            long loadingIndicatorColor2 = loadingIndicatorColor;
            Function1 configure2 = currentConfigure;
            endRestartGroup.block = (composer2, changed2) -> MinimalWebView_uDo3WH8$lambda$3(modifier2, url2, client2,
                    loadingIndicatorColor2, configure2, changed, defaults, (Composer) composer2, (Integer) changed2);
        }
    }

    /**
     * Unwraps the collected state; both the dialog check and the loading check read through it.
     */
    private static final WebViewState MinimalWebView_uDo3WH8$lambda$0(State state) {
        return (WebViewState) state.getValue();
    }

    /**
     * Clearing the dialog on the client removes the alert on the next recomposition via the
     * collected state.
     */
    private static final Unit MinimalWebView_uDo3WH8$lambda$1$0(BasicWebViewClient basicWebViewClient) {
        basicWebViewClient.setDialog(null);
        return Unit.INSTANCE;
    }

    private static final WebView MinimalWebView_uDo3WH8$lambda$2$0$0(BasicWebViewClient basicWebViewClient,
            Function1 function1, String str, Context context) {
        // Throws NullPointerException when context is null.
        context.getClass();
        WebView webView = new WebView(context);
        webView.setWebViewClient(basicWebViewClient);
        // -1 is MATCH_PARENT for width and height, so the view fills the AndroidView slot.
        webView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        // configure runs on the new view before the theme sync and the first load.
        if (function1 != null) {
            function1.invoke(webView);
        }
        WebViewSettingsConfiguratorKt.updateDayNightTheme(webView, webView.getResources().getConfiguration().uiMode);
        // Loading is set on the client before loadUrl, so the indicator shows at once; with a null
        // URL the view stays blank and loading is left untouched.
        if (str != null) {
            basicWebViewClient.setLoading(true);
            webView.loadUrl(str);
        }
        return webView;
    }

    private static final Unit MinimalWebView_uDo3WH8$lambda$3(Modifier modifier, String url, BasicWebViewClient client,
            long loadingIndicatorColor, Function1 configure, int changed, int defaults, Composer composer,
            int changed2) {
        // changed | 1 sets the restart bit, so the defaults branch keeps the captured values;
        // changed2 is ignored.
        MinimalWebView_uDo3WH8(modifier, url, client, loadingIndicatorColor, configure, composer,
                Updater.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
