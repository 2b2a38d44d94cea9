/*
 * Builds the delete-account confirmation dialog in Jetpack Compose, plus a preview of it with
 * sample account data. DeleteAccountDialog works out which of its arguments changed, then hands
 * CalbeLiaAlertDialog the title, a Danger type, both callbacks, a test-tagged modifier and a
 * remembered content body. That body, dialogContent$lambda$2, lays out a column with the
 * confirmation text and an AccountCard. The preview nests theme, Surface and dialog through
 * DeleteAccountDialogKt$$ExternalSyntheticLambda0 selectors 1, 2 and 0. Each restartable function
 * registers a block on its restart scope that calls it again with the force bit set.
 */
package eu.calbelia.webapp.presentation.account;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.NeverEqualPolicy;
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
import androidx.compose.ui.platform.TestTagKt;

import eu.calbelia.webapp.R$string;
import eu.calbelia.webapp.ui.container.DialogType;
import eu.calbelia.webapp.ui.container.CalbeLiaAlertDialogKt;
import eu.calbelia.webapp.ui.theme.ThemeKt;

import kotlin.ExceptionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class DeleteAccountDialogKt {

    /**
     * Runs the column body unless the low two flag bits equal 2, the value that lets the composer
     * skip an unchanged call; in that case it jumps to the group end and keeps the earlier output.
     */
    public static final Unit dialogContent$lambda$2(AccountState state, Composer composer, int i) {
        boolean notSkipping = (i & 3) != 2;
        int forceFlag = i & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(forceFlag, notSkipping)) {
            // Column holding the confirmation message and the account card
            ColumnMeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment$Companion.Start, composerImpl, 0);
            int compositeKeyHash = Long.hashCode(composerImpl.compositeKeyHashCode);
            PersistentCompositionLocalHashMap localMap = composerImpl.currentCompositionLocalScope();
            Modifier materializedModifier = AbsoluteAlignment.materializeModifier(composerImpl, Modifier$Companion.$$INSTANCE);
            LayoutNode$Companion$Constructor$1 constructor = ComposeUiNode$Companion.Constructor;
            // The node is started, then created on first insertion or reused on recomposition,
            // before the Updater calls below. Those calls apply the measure policy, locals, key
            // hash and modifier to that node, so moving them ahead of creation would leave no node
            // to update.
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
            // The last flag, 262142, sets bits 1 through 17, so every Text argument after the
            // resolved string takes its default.
            TextKt.Text_Nvy7gAk(ExceptionsKt.stringResource(composerImpl, R$string.message_delete_account_confirmation), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
            // Mask 30 sets bits 1 to 4, so only state is given and the next four arguments keep
            // their defaults.
            AccountCardKt.AccountCard(state, null, null, null, null, composerImpl, 0, 30);
            // Closes the node opened by startReusableNode; the text and card above become its
            // children.
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Flags in i use three bits per argument, starting at bit 1. For state, 2 means unchanged, 4
     * changed and 6 static, and the same values shifted by 3 bits serve each later argument. Bit 3
     * of i2 says modifier was omitted. When a caller flag is 0, changed or changedInstance fills
     * it in.
     */
    public static final void DeleteAccountDialog(final AccountState state, final Function0 onConfirm, final Function0 onDismiss, Modifier modifier, Composer composer, final int i, final int i2) {
        int i3;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1318963814);
        if ((i & 6) == 0) {
            i3 = (composerImpl.changed(state) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i & 48) == 0) {
            i3 |= composerImpl.changedInstance(onConfirm) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i3 |= composerImpl.changedInstance(onDismiss) ? 256 : 128;
        }
        // An omitted modifier is marked 3072, the static value, because the default it receives
        // below never changes.
        if ((i2 & 8) != 0) {
            i3 |= 3072;
        } else if ((i & 3072) == 0) {
            i3 |= composerImpl.changed(modifier) ? 2048 : 1024;
        }
        // Mask 1171 picks the force bit and the low bit of each argument's flag; only 1170 means
        // all four are unchanged or static with force clear, so only then may the body be skipped.
        // Example: 2|16|128|1024 = 1170 skips, while a changed state gives 4|16|128|1024, which
        // masks to 1168 and runs.
        if (composerImpl.shouldExecute(i3 & 1, (i3 & 1171) != 1170)) {
            if ((i2 & 8) != 0) {
                modifier = Modifier$Companion.$$INSTANCE;
            }
            // onDismiss's bits (896) keep their position in CalbeLiaAlertDialog's flags. onConfirm's
            // move left 9 into 57344 (bits 13-15). 196656 marks the constant type (48) and the
            // remembered content lambda (196608) as static.
            CalbeLiaAlertDialogKt.CalbeLiaAlertDialog(ExceptionsKt.stringResource(composerImpl, R$string.title_delete_account_confirmation), DialogType.Danger, onDismiss, TestTagKt.testTag(modifier, "AlertDialog"), onConfirm, Expect_jvmKt.rememberComposableLambda(-1655837423, new DeleteAccountDialogKt$$ExternalSyntheticLambda0(state, 0), composerImpl), composerImpl, ((i3 << 9) & 57344) | 196656 | (i3 & 896), 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // Copied to a final local so the restart block below captures the modifier after its
        // default has been applied.
        final Modifier modifier2 = modifier;
        RecomposeScopeImpl endRestartGroup = composerImpl.endRestartGroup();
        // The block is set only when a restart scope exists; a null scope leaves nothing to
        // restart.
        if (endRestartGroup != null) {
            // Recompose with the same arguments when the scope is invalidated
            endRestartGroup.block = new Function2() {
                @Override
                public final Object invoke(Object composer1, Object changed) {
                    return DeleteAccountDialogKt.DeleteAccountDialog$lambda$4(state, onConfirm, onDismiss, modifier2, i, i2, (Composer) composer1, ((Integer) changed).intValue());
                }
            };
        }
    }

    /**
     * Replays DeleteAccountDialog with the captured arguments. updateChangedFlags(i | 1) sets the
     * force bit so the restarted call runs its body rather than skipping, and its own changed
     * argument i3 goes unused.
     */
    private static final Unit DeleteAccountDialog$lambda$4(AccountState state, Function0 onConfirm, Function0 onDismiss, Modifier modifier, int i, int i2, Composer composer, int i3) {
        DeleteAccountDialog(state, onConfirm, onDismiss, modifier, composer, Updater.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * The body runs when any caller flag bit is set or the composer is not skipping.
     */
    public static final void DeleteAccountDialogPreview(Composer composer, final int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-456723461);
        if (composerImpl.shouldExecute(i & 1, i != 0)) {
            // Sample account data; the trailing 48 and null follow Kotlin's default-argument
            // convention, where bits 4 and 5 leave the fifth and sixth arguments at their
            // defaults.
            AccountState accountState = new AccountState("preview-uuid", "Velociraptor", "calbelia.example.com", true, null, null, 48, null);
            // Themes the preview with a selector 1 content lambda, remembered under a fixed key so
            // recompositions reuse it; 48 marks that lambda static.
            ThemeKt.CalbeLiaAppTheme(false, Expect_jvmKt.rememberComposableLambda(1934088150, new DeleteAccountDialogKt$$ExternalSyntheticLambda0(accountState, 1), composerImpl), composerImpl, 48, 1);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new Function2() {
                @Override
                public final Object invoke(Object composer1, Object changed) {
                    return DeleteAccountDialogKt.DeleteAccountDialogPreview$lambda$10(i, (Composer) composer1, ((Integer) changed).intValue());
                }
            };
        }
    }

    public static final Unit DeleteAccountDialogPreview$lambda$9(AccountState accountState, Composer composer, int i) {
        boolean notSkipping = (i & 3) != 2;
        int forceFlag = i & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(forceFlag, notSkipping)) {
            // Mask 127 sets bits 0 to 6, so the first seven Surface arguments use defaults, and
            // 12582912 marks the eighth, the selector 2 content lambda, as static.
            SurfaceKt.Surface_T9BRK9s(null, null, 0L, 0L, 0.0f, 0.0f, null, Expect_jvmKt.rememberComposableLambda(831936347, new DeleteAccountDialogKt$$ExternalSyntheticLambda0(accountState, 2), composerImpl), composerImpl, 12582912, 127);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit DeleteAccountDialogPreview$lambda$9$lambda$8(AccountState accountState, Composer composer, int i) {
        boolean notSkipping = (i & 3) != 2;
        int forceFlag = i & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(forceFlag, notSkipping)) {
            // Slot reads are positional: the first remembered slot holds the confirm callback and
            // the second the dismiss callback, so their order must stay fixed. Composer.Empty
            // means nothing is stored yet, so a new no-op lambda is saved and later passes reuse
            // the same instance.
            Object rememberedConfirm = composerImpl.rememberedValue();
            NeverEqualPolicy empty = Composer$Companion.Empty;
            if (rememberedConfirm == empty) {
                rememberedConfirm = new Function0() {
                    @Override
                    public final Object invoke() {
                        return DeleteAccountDialogKt.DeleteAccountDialogPreview$lambda$9$lambda$8$lambda$6();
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
                        return DeleteAccountDialogKt.DeleteAccountDialogPreview$lambda$9$lambda$8$lambda$7();
                    }
                };
                composerImpl.updateRememberedValue(rememberedDismiss);
            }
            // 432 marks both callbacks static, and i2 = 8 flags modifier as omitted so
            // DeleteAccountDialog supplies its default.
            DeleteAccountDialog(accountState, onConfirm, (Function0) rememberedDismiss, null, composerImpl, 432, 8);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Confirm callback for the preview; it does nothing.
     */
    private static final Unit DeleteAccountDialogPreview$lambda$9$lambda$8$lambda$6() {
        return Unit.INSTANCE;
    }

    /**
     * Dismiss callback for the preview; it does nothing.
     */
    private static final Unit DeleteAccountDialogPreview$lambda$9$lambda$8$lambda$7() {
        return Unit.INSTANCE;
    }

    /**
     * Replays the preview with the force bit set; the restart's own changed flag i2 goes unused.
     */
    private static final Unit DeleteAccountDialogPreview$lambda$10(int i, Composer composer, int i2) {
        DeleteAccountDialogPreview(composer, Updater.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }
}
