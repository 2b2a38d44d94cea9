/*
 * Shows a Compose error dialog for an ErrorUiState, plus a preview. ErrorDialog shows nothing
 * unless the state is ShowingError. In that case it resolves the error's title and remembers a
 * dismiss callback built from onDismiss and the state. It passes both, with a content lambda for
 * the message text, to CalbeLiaAlertDialog as a Danger dialog. Each composable registers a restart
 * block on its recompose scope that calls it again through the static accessors, using the
 * original flags plus bit 1. The preview wraps a fixed DialogError in CalbeLiaAppTheme inside a
 * full-size box.
 */
package eu.calbelia.webapp.presentation.error;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.Expect_jvmKt;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.AbsoluteAlignment;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.LayoutNode$Companion$Constructor$1;
import androidx.glance.layout.SpacerKt$$ExternalSyntheticLambda1;

import coil3.svg.SvgDecoder$$ExternalSyntheticLambda0;

import eu.calbelia.webapp.ui.ShimmerKt$$ExternalSyntheticLambda1;
import eu.calbelia.webapp.ui.container.DialogType;
import eu.calbelia.webapp.ui.container.CalbeLiaAlertDialogKt;
import eu.calbelia.webapp.ui.theme.ThemeKt;
import eu.calbelia.webapp.util.TextResource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.Regex$$ExternalSyntheticLambda0;

public abstract class ErrorDialogKt {

    // Accessors invoked by the synthetic lambda classes.
    public static Unit $r8$lambda$1FCFxGD_CqCA5iYC34wQ2Fjn7nM(DialogError dialogError, Composer composer, int i) {
        return ErrorDialogPreview$lambda$0(dialogError, composer, i);
    }

    public static Unit $r8$lambda$OlCfvcnXAoE49HKRSUHKjwtX8iY(int i, Composer composer, int i2) {
        return ErrorDialogPreview$lambda$1(i, composer, i2);
    }

    public static Unit $r8$lambda$WkOqhxesApxixYmtnVHEIkCEzBk(DialogError dialogError) {
        return ErrorDialogPreview$lambda$0$0$0$0(dialogError);
    }

    public static Unit $r8$lambda$_tDfc_o_GjtFMA6hZf61sp__rfw(ErrorUiState state, Composer composer, int i) {
        return ErrorDialog$lambda$2(state, composer, i);
    }

    /**
     * Reached from ErrorDialogKt$$ExternalSyntheticLambda0 for any classId other than 0.
     */
    public static Unit $r8$lambda$br_aBRWt9D_tHxxyMwkwcv9YkZU(ErrorUiState state, Function1 function1, int i,
            Composer composer, int i2) {
        return ErrorDialog$lambda$3(state, function1, i, composer, i2);
    }

    public static Unit $r8$lambda$tiQ2WSw_CCeO_z54YH57kIRbHKc(Function1 function1, ErrorUiState state) {
        return ErrorDialog$lambda$1$0(function1, state);
    }

    /**
     * Reached from ErrorDialogKt$$ExternalSyntheticLambda0 when classId is 0.
     */
    public static Unit $r8$lambda$xXTs4APosxXiydci7W_LHOQ5cUA(ErrorUiState state, Function1 function1, int i,
            Composer composer, int i2) {
        return ErrorDialog$lambda$0(state, function1, i, composer, i2);
    }

    public static final void ErrorDialog(ErrorUiState state,
                                         Function1<DialogError, Unit> onDismiss, Composer composer, int $changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(845918812);
        int $dirty = $changed;
        // Bits 6 of $changed carry what the caller knows about state; when they are 0, the state
        // is compared here and recorded as 4 (changed) or 2 (same).
        if (($changed & 6) == 0) {
            $dirty |= (($changed & 8) == 0 ? composerImpl.changed(state) : composerImpl.changedInstance(state)) ? 4 : 2;
        }
        // Bits 48 play the same role for onDismiss, recorded as 32 (changed) or 16 (same).
        if (($changed & 48) == 0) {
            $dirty |= composerImpl.changedInstance(onDismiss) ? 32 : 16;
        }
        RecomposeScopeImpl endRestartGroup;
        // ($dirty & 19) == 18 only when both parameters were recorded as unchanged (2 | 16) and
        // bit 1 is clear. For example, $dirty = 18 gives false here, so the earlier output can be
        // kept.
        if (composerImpl.shouldExecute($dirty & 1, ($dirty & 19) != 18)) {
            // Nothing is shown unless an error is present.
            if (!(state instanceof ErrorUiState.ShowingError)) {
                endRestartGroup = composerImpl.endRestartGroup();
                if (endRestartGroup != null) {
                    endRestartGroup.block = new ErrorDialogKt$$ExternalSyntheticLambda0(state, onDismiss, $changed, 0);
                }
                return;
            }
            // The cast holds because of the instanceof check above; the title is resolved against
            // the composer.
            String asString = ((ErrorUiState.ShowingError) state).getError().getTitle().asString(composerImpl, 0);
            DialogType dialogType = DialogType.Danger;
            // The state counts as changed when its recorded bits equal 4, or when bit 8 is set and
            // changedInstance reports a change.
            boolean invalid$iv = ($dirty & 14) == 4 || (($dirty & 8) != 0 && composerImpl.changedInstance(state));
            boolean invalid$iv2 = ($dirty & 112) == 32;
            Object it$iv = composerImpl.rememberedValue();
            // The dismiss callback is rebuilt on first composition (Empty) or when state or
            // onDismiss changed, so it never keeps an old error or callback.
            if (invalid$iv || invalid$iv2 || it$iv == Composer$Companion.Empty) {
                Object obj = new Regex$$ExternalSyntheticLambda0(1, onDismiss, state);
                composerImpl.updateRememberedValue(obj);
                it$iv = obj;
            }
            Function0 function0 = (Function0) it$iv;
            // The dialog body is a remembered composable lambda under a fixed key, built from the
            // current state.
            CalbeLiaAlertDialogKt.CalbeLiaAlertDialog(asString, dialogType, function0, null, null,
                    Expect_jvmKt.rememberComposableLambda(-178925435, new SpacerKt$$ExternalSyntheticLambda1(27, state),
                    composerImpl), composerImpl, 196656, 24);
        } else {
            // Reached only when shouldExecute refuses; the group's previous output is reused.
            composerImpl.skipToGroupEnd();
        }
        endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        // Stores the caller's original $changed, not $dirty, so a restart compares the parameters
        // again.
        endRestartGroup.block = new ErrorDialogKt$$ExternalSyntheticLambda0(state, onDismiss, $changed, 1);
    }

    private static final Unit ErrorDialog$lambda$0(ErrorUiState state, Function1 function1, int i, Composer composer,
            int i2) {
        ErrorDialog(state, function1, composer, Updater.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * Sends the shown error to the caller's callback. The state passed here must be ShowingError
     * or the cast throws.
     */
    private static final Unit ErrorDialog$lambda$1$0(Function1 function1, ErrorUiState state) {
        function1.invoke(((ErrorUiState.ShowingError) state).getError());
        return Unit.INSTANCE;
    }

    /**
     * Body of the dialog: shows the resolved message text, or skips when shouldExecute refuses.
     */
    private static final Unit ErrorDialog$lambda$2(ErrorUiState state, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(i & 1, (i & 3) != 2)) {
            TextKt.Text_Nvy7gAk(((ErrorUiState.ShowingError) state).getError().getMessage().asString(composerImpl, 0), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit ErrorDialog$lambda$3(ErrorUiState state, Function1 function1, int i, Composer composer,
            int i2) {
        ErrorDialog(state, function1, composer, Updater.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * Preview that needs no outside data: an anonymous DialogError returns fixed raw title and
     * message text, and is themed with CalbeLiaAppTheme(false, ...).
     */
    private static final void ErrorDialogPreview(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1832165290);
        if (composerImpl.shouldExecute(i & 1, i != 0)) {
            final DialogError dialogError = new DialogError() {
                private final TextResource.Raw title = new TextResource.Raw("Error");
                private final TextResource.Raw message = new TextResource.Raw("Something went wrong.");

                @Override
                public TextResource.Raw getMessage() {
                    return this.message;
                }

                @Override
                public TextResource.Raw getTitle() {
                    return this.title;
                }
            };
            ThemeKt.CalbeLiaAppTheme(false,
                    Expect_jvmKt.rememberComposableLambda(-1117252367, new SpacerKt$$ExternalSyntheticLambda1(28, dialogError),
                    composerImpl), composerImpl, 48, 1);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        // Registers a restart for the preview, built from its incoming flags i.
        endRestartGroup.block = new ShimmerKt$$ExternalSyntheticLambda1(i, 6);
    }

    /**
     * Emits a layout node that fills the maximum size with TopStart alignment, then composes
     * ErrorDialog inside it.
     */
    private static final Unit ErrorDialogPreview$lambda$0(DialogError dialogError, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(i & 1, (i & 3) != 2)) {
            FillElement element = SizeKt.FillWholeMaxSize;
            MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment$Companion.TopStart, false);
            int hashCode = Long.hashCode(composerImpl.compositeKeyHashCode);
            PersistentCompositionLocalHashMap localMap = composerImpl.currentCompositionLocalScope();
            Modifier modifier = AbsoluteAlignment.materializeModifier(composerImpl, element);
            LayoutNode$Companion$Constructor$1 constructor = ComposeUiNode$Companion.Constructor;
            composerImpl.startReusableNode();
            // A new node is created on first insertion; on later passes the existing node is
            // reused and only its properties are updated below.
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            Updater.set_impl(composerImpl, policy, ComposeUiNode$Companion.SetMeasurePolicy);
            Updater.set_impl(composerImpl, localMap, ComposeUiNode$Companion.SetResolvedCompositionLocals);
            Updater.init_impl(composerImpl, hashCode, ComposeUiNode$Companion.SetCompositeKeyHash);
            Updater.reconcile_impl(composerImpl, ComposeUiNode$Companion.ApplyOnDeactivatedNodeAssertion);
            Updater.set_impl(composerImpl, modifier, ComposeUiNode$Companion.SetModifier);
            // Wrapping the fixed error in ShowingError makes ErrorDialog take its visible branch.
            ErrorUiState.ShowingError showingError = new ErrorUiState.ShowingError(dialogError);
            Object onDismiss = composerImpl.rememberedValue();
            // The callback is created once and then reused, so ErrorDialog does not see a new
            // onDismiss instance on each pass.
            if (onDismiss == Composer$Companion.Empty) {
                onDismiss = new SvgDecoder$$ExternalSyntheticLambda0(27);
                composerImpl.updateRememberedValue(onDismiss);
            }
            ErrorDialog(showingError, (Function1) onDismiss, composerImpl, 48);
            // Closes the node started by startReusableNode.
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Ignores its argument and only returns Unit.
     */
    private static final Unit ErrorDialogPreview$lambda$0$0$0$0(DialogError dialogError) {
        return Unit.INSTANCE;
    }

    /**
     * Restart path of the preview: flags OR 1 force the preview to run again.
     */
    private static final Unit ErrorDialogPreview$lambda$1(int i, Composer composer, int i2) {
        ErrorDialogPreview(composer, Updater.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }
}
