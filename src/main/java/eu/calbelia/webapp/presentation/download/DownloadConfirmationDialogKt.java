/*
 * Shows a confirmation dialog for a pending download when the given state is Confirming, and draws
 * nothing otherwise. DownloadConfirmationDialog checks the state, builds an optional size suffix
 * and passes the title, both callbacks and a content lambda to CalbeLiaAlertDialog. That lambda
 * calls confirmationContent, which lays out a column with the question, a warning when Wi-Fi is
 * not connected, and the file name with its size. Each composable installs a restart block so
 * Compose can call it again with the same arguments when it recomposes.
 */
package eu.calbelia.webapp.presentation.download;

import android.content.Context;
import android.text.format.Formatter;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.Expect_jvmKt;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.AbsoluteAlignment;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.LayoutNode$Companion$Constructor$1;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import eu.calbelia.webapp.R$string;
import eu.calbelia.webapp.ui.container.DialogType;
import eu.calbelia.webapp.ui.container.CalbeLiaAlertDialogKt;
import eu.calbelia.webapp.ui.theme.ThemeKt;
import eu.calbelia.webapp.util.ConnectivityUtil;

import kotlin.ExceptionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class DownloadConfirmationDialogKt {
    /**
     * changed holds Compose's per-parameter change flags: bit 0 forces execution, and each
     * parameter gets three bits starting at bit 1, in argument order.
     */
    public static final void DownloadConfirmationDialog(final DownloadUiState state, final Function0 onConfirm, final Function0 onDismiss, Composer parent, final int changed) {
        state.getClass();
        onConfirm.getClass();
        onDismiss.getClass();
        ComposerImpl impl = (ComposerImpl) parent;
        impl.startRestartGroup(-962024381);
        int dirty = changed;
        // If the caller has not already settled state's slot, compare it here: 4 means changed and
        // 2 means unchanged, and bit 8 selects an instance comparison instead of equality.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? impl.changed(state) : impl.changedInstance(state)) ? 4 : 2) | changed;
        }
        // onConfirm's slot is bits 4 to 6, so 32 means changed and 16 means unchanged. onDismiss
        // follows with 256 and 128.
        if ((changed & 48) == 0) {
            dirty |= impl.changedInstance(onConfirm) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= impl.changedInstance(onDismiss) ? 256 : 128;
        }
        // 146 is 2 | 16 | 128, meaning all three parameters are known to be unchanged. The body
        // may be skipped only in that case and only when the force bit is clear.
        if (!impl.shouldExecute(1 & dirty, (147 & dirty) != 146)) {
            impl.skipToGroupEnd();
        } else if (!(state instanceof DownloadUiState.Confirming)) {
            RecomposeScopeImpl endRestartGroup = impl.endRestartGroup();
            if (endRestartGroup != null) {
                endRestartGroup.block = new Function2() {
                    @Override
                    public Object invoke(Object obj, Object obj2) {
                        Composer composer = (Composer) obj;
                        DownloadConfirmationDialogKt.DownloadConfirmationDialog(state, onConfirm, onDismiss, composer, Updater.updateChangedFlags(changed | 1));
                        return Unit.INSTANCE;
                    }
                };
            }
            return;
        } else {
            final Context context = (Context) impl.consume(AndroidCompositionLocals_androidKt.LocalContext);
            // The suffix is added only for a positive byte count, as a human-readable size in
            // parentheses. A size of 0 or below leaves the suffix empty, so only the file name
            // shows.
            final String fileSize = ((DownloadUiState.Confirming) state).getFileSize() > 0L ? " (" + Formatter.formatFileSize(context, ((DownloadUiState.Confirming) state).getFileSize()) + ")" : "";
            DialogType dialogType = DialogType.Plain;
            String stringResource = ExceptionsKt.stringResource(impl, R$string.download_action);
            // In the flags argument, onDismiss's bits stay in the third slot (mask 896).
            // onConfirm's bits are shifted left by 9, from the second slot into the fifth, which
            // matches each callback's position in CalbeLiaAlertDialog's parameters.
            CalbeLiaAlertDialogKt.CalbeLiaAlertDialog(stringResource, dialogType, onDismiss, null, onConfirm, Expect_jvmKt.rememberComposableLambda(555641516, new Function2() {
                public final Unit invoke(Composer composer, int i) {
                    return DownloadConfirmationDialogKt.confirmationContent(context, state, fileSize, composer, i);
                }

                @Override
                public Object invoke(Object obj, Object obj2) {
                    return invoke((Composer) obj, ((Number) obj2).intValue());
                }
            }, impl), impl, dirty & 896 | 196656 | dirty << 9 & 57344, 8);
        }
        // Reached after the dialog is emitted or skipped. The restart block replays this call with
        // the force bit set.
        RecomposeScopeImpl endRestartGroup2 = impl.endRestartGroup();
        if (endRestartGroup2 != null) {
            endRestartGroup2.block = new Function2() {
                @Override
                public Object invoke(Object obj, Object obj2) {
                    Composer composer = (Composer) obj;
                    DownloadConfirmationDialogKt.DownloadConfirmationDialog(state, onConfirm, onDismiss, composer, Updater.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            };
        }
    }

    /**
     * Builds the dialog body. It casts state to Confirming, so it must only be called from the
     * Confirming branch above.
     */
    private static final Unit confirmationContent(Context context, DownloadUiState state, String fileSize, Composer composer, int i) {
        ComposerImpl impl = (ComposerImpl) composer;
        // Only two flag bits matter here: the body is skipped when the call is not forced and the
        // lambda's inputs are reported unchanged (i & 3 == 2).
        if (!impl.shouldExecute(1 & i, (i & 3) != 2)) {
            impl.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        Modifier$Companion companion = Modifier$Companion.$$INSTANCE;
        ColumnMeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment$Companion.Start, impl, 0);
        int compositeKeyHash = Long.hashCode(impl.compositeKeyHashCode);
        PersistentCompositionLocalHashMap localMap = impl.currentCompositionLocalScope();
        Modifier materializeModifier = AbsoluteAlignment.materializeModifier(impl, companion);
        LayoutNode$Companion$Constructor$1 constructor = ComposeUiNode$Companion.Constructor;
        // Opens a column layout node, creating it on first composition and reusing it afterwards.
        // The matching end(true) at the bottom closes it.
        impl.startReusableNode();
        if (impl.inserting) {
            impl.createNode(constructor);
        } else {
            impl.useNode();
        }
        Updater.set_impl(impl, columnMeasurePolicy, ComposeUiNode$Companion.SetMeasurePolicy);
        Updater.set_impl(impl, localMap, ComposeUiNode$Companion.SetResolvedCompositionLocals);
        Updater.init_impl(impl, compositeKeyHash, ComposeUiNode$Companion.SetCompositeKeyHash);
        Updater.reconcile_impl(impl, ComposeUiNode$Companion.ApplyOnDeactivatedNodeAssertion);
        Updater.set_impl(impl, materializeModifier, ComposeUiNode$Companion.SetModifier);
        String question = ExceptionsKt.stringResource(impl, R$string.question_download_file);
        TextKt.Text_Nvy7gAk(question, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, impl, 0, 0, 262142);
        // Warn about possible mobile data usage when not on Wi-Fi
        ConnectivityUtil connectivityUtil = ConnectivityUtil.INSTANCE;
        // The two branches use distinct replace groups, so switching between Wi-Fi and other
        // connectivity swaps the warning's slot cleanly without disturbing the content after it.
        if (connectivityUtil.isWifiConnected(context)) {
            impl.startReplaceGroup(-2013252660);
            impl.end(false);
        } else {
            impl.startReplaceGroup(-2013326657);
            String noWifiWarning = ExceptionsKt.stringResource(impl, R$string.nowifi_warning);
            TextKt.Text_Nvy7gAk(noWifiWarning, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, impl, 0, 0, 262142);
            impl.end(false);
        }
        // Adds 16 dp of vertical space between the question or warning and the file name line.
        OffsetKt.Spacer(impl, SizeKt.height_3ABfNKs(companion, 16.0F));
        // For example, a file name "report.pdf" with the suffix " (1.2 MB)" shows "report.pdf (1.2
        // MB)". With an empty suffix it shows "report.pdf".
        String str = ((DownloadUiState.Confirming) state).getFileName() + fileSize;
        TextKt.Text_Nvy7gAk(str, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, impl, 0, 0, 262142);
        impl.end(true);
        return Unit.INSTANCE;
    }

    /**
     * A preview that calls the app theme with a fixed first argument of false and a stored
     * singleton content lambda. It installs its own restart block like the main composable.
     */
    private static final void DownloadConfirmationDialogPreview(Composer parent, final int changed) {
        ComposerImpl impl = (ComposerImpl) parent;
        impl.startRestartGroup(118364798);
        if (impl.shouldExecute(1 & changed, changed != 0)) {
            ThemeKt.CalbeLiaAppTheme(false, ComposableSingletons$DownloadConfirmationDialogKt.INSTANCE.getLambda$_132930237$app(), impl, 48, 1);
        } else {
            impl.skipToGroupEnd();
        }
        RecomposeScopeImpl endRestartGroup = impl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new Function2() {
                @Override
                public Object invoke(Object obj, Object obj2) {
                    Composer composer = (Composer) obj;
                    DownloadConfirmationDialogKt.DownloadConfirmationDialogPreview(composer, Updater.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            };
        }
    }
}
