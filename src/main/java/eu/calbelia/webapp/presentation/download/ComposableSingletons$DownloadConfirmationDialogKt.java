/*
 * Holds one shared composable lambda that shows DownloadConfirmationDialog in a box filling all
 * available space, fed a fixed Confirming state for a sample PDF. The lambda is created once when
 * the class loads, wrapped in ComposableLambdaImpl under a fixed key, and handed out through the
 * getter, so every caller gets the same instance. Its body emits a full-size box node, builds the
 * sample state, remembers two no-op callbacks and passes them to the dialog.
 */
package eu.calbelia.webapp.presentation.download;

import android.net.Uri;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.NeverEqualPolicy;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.AbsoluteAlignment;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.LayoutNode$Companion$Constructor$1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$DownloadConfirmationDialogKt {
    public static final ComposableSingletons$DownloadConfirmationDialogKt INSTANCE = new ComposableSingletons$DownloadConfirmationDialogKt();

    /**
     * Key -132930237 identifies this lambda in the composition; the inner Function2 unpacks the
     * composer and the changed flag and forwards them to the body.
     */
    private static Function2 _lambda$_132930237 = new ComposableLambdaImpl(-132930237, new Function2() {
        @Override
        public final Object invoke(Object composer, Object changed) {
            return ComposableSingletons$DownloadConfirmationDialogKt.lambda_132930237$lambda$2((Composer) composer, ((Integer) changed).intValue());
        }
    }, false);

    /**
     * Do-nothing callbacks handed to the dialog for confirm and dismiss.
     */
    private static final Unit lambda_132930237$lambda$2$lambda$0() {
        return Unit.INSTANCE;
    }

    private static final Unit lambda_132930237$lambda$2$lambda$1() {
        return Unit.INSTANCE;
    }

    /**
     * Skips to the group end when the low two flag bits equal 2, meaning unchanged and not forced;
     * otherwise it emits the box and the dialog.
     */
    private static final Unit lambda_132930237$lambda$2(Composer composer, int i) {
        boolean notSkipping = (i & 3) != 2;
        int forceFlag = i & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(forceFlag, notSkipping)) {
            // Full-size box hosting the dialog preview
            FillElement fillMaxSize = SizeKt.FillWholeMaxSize;
            // Top-start alignment with false for propagating minimum constraints, the combination
            // the Box helper may serve from a cache.
            MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment$Companion.TopStart, false);
            int currentCompositeKeyHash = Long.hashCode(composerImpl.compositeKeyHashCode);
            PersistentCompositionLocalHashMap currentCompositionLocalMap = composerImpl.currentCompositionLocalScope();
            Modifier materializeModifier = AbsoluteAlignment.materializeModifier(composerImpl, fillMaxSize);
            LayoutNode$Companion$Constructor$1 constructor = ComposeUiNode$Companion.Constructor;
            // Creating the node on insertion, or reusing it on recomposition, must come before the
            // Updater calls that set its measure policy, locals, key hash and modifier.
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            Updater.set_impl(composerImpl, boxMeasurePolicy, ComposeUiNode$Companion.SetMeasurePolicy);
            Updater.set_impl(composerImpl, currentCompositionLocalMap, ComposeUiNode$Companion.SetResolvedCompositionLocals);
            Updater.init_impl(composerImpl, currentCompositeKeyHash, ComposeUiNode$Companion.SetCompositeKeyHash);
            Updater.reconcile_impl(composerImpl, ComposeUiNode$Companion.ApplyOnDeactivatedNodeAssertion);
            Updater.set_impl(composerImpl, materializeModifier, ComposeUiNode$Companion.SetModifier);
            // Confirming holds the file Uri, its display name and a size of 245000. Unlike the
            // remembered callbacks below, it is rebuilt each time the body runs.
            DownloadUiState.Confirming confirming = new DownloadUiState.Confirming(Uri.parse("https://calbelia.example.org/files/timetable.pdf"), "timetable.pdf", 245000L);
            // Slots are read in order, confirm first and dismiss second. Composer.Empty marks the
            // first pass, so a lambda is created and stored for reuse on later passes.
            Object rememberedConfirm = composerImpl.rememberedValue();
            NeverEqualPolicy empty = Composer$Companion.Empty;
            if (rememberedConfirm == empty) {
                rememberedConfirm = new Function0() {
                    @Override
                    public final Object invoke() {
                        return ComposableSingletons$DownloadConfirmationDialogKt.lambda_132930237$lambda$2$lambda$0();
                    }
                };
                composerImpl.updateRememberedValue(rememberedConfirm);
            }
            Function0 onConfirm = (Function0) rememberedConfirm;
            Object rememberedDismiss = composerImpl.rememberedValue();
            if (rememberedDismiss == empty) {
                rememberedDismiss = new Function0() {
                    @Override
                    public final Object invoke() {
                        return ComposableSingletons$DownloadConfirmationDialogKt.lambda_132930237$lambda$2$lambda$1();
                    }
                };
                composerImpl.updateRememberedValue(rememberedDismiss);
            }
            // Flag 432 marks both callback arguments static, since their remembered instances
            // never change.
            DownloadConfirmationDialogKt.DownloadConfirmationDialog(confirming, onConfirm, (Function0) rememberedDismiss, composerImpl, 432);
            // Closes the box node opened above, with the dialog as its child.
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns the lambda stored when the class loaded, the same instance on every call.
     */
    public final Function2 getLambda$_132930237$app() {
        return _lambda$_132930237;
    }
}
