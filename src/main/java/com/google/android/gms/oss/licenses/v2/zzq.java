/*
 * Scaffold body content that receives padding and emits one Box filling the padded area. If zza is
 * false, the Box shows a centred string resource. Otherwise it reads the zzau value in zzc and
 * shows one of three things. For zzat it shows a centred progress spinner. For zzar it shows the
 * message centred in the theme's error colour. For zzas it shows a full-size LazyColumn whose item
 * builder is remembered and rebuilt only when the loaded value or the selection callback changes.
 * Each branch sits in its own replace group, so switching state drops the previous branch's slots.
 */
package com.google.android.gms.oss.licenses.v2;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Latch$await$2$2;
import androidx.compose.runtime.MutableState;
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

import com.google.gson.ToNumberPolicy$EnumUnboxingLocalUtility;

import kotlin.ExceptionsKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class zzq implements Function3 {
    public final boolean zza;
    public final Function1 zzb;
    /**
     * Read inside invoke, so a change to the state value makes this scope recompose and pick a new
     * branch.
     */
    public final State zzc;

    public zzq(boolean isReady, Function1 onLicenseSelected, MutableState licensesState) {
        this.zza = isReady;
        this.zzb = onLicenseSelected;
        this.zzc = licensesState;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object paddingArg, Object composerArg, Object changedArg) {
        BiasAlignment center = Alignment$Companion.Center;
        int changed = ((Integer) changedArg).intValue();
        Composer composer = (Composer) composerArg;
        PaddingValues paddingValues = (PaddingValues) paddingArg;
        // getClass() on the padding throws NullPointerException at once if the scaffold passes
        // null.
        paddingValues.getClass();
        // Bits 1 and 2 of changed carry the padding's change status. When both are zero, the
        // composer is asked and 4 (changed) or 2 (unchanged) is set.
        if ((changed & 6) == 0) {
            changed |= ((ComposerImpl) composer).changed(paddingValues) ? 4 : 2;
        }
        // 19 masks bits 0, 1 and 4. The result equals 18 only when the padding is unchanged (2),
        // bit 4 is set and bit 0 is clear. For example, 18 gives false and may skip, while 20
        // gives 20 & 19 = 16 and runs.
        boolean shouldRun = (changed & 19) != 18;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(changed & 1, shouldRun)) {
            Modifier$Companion companion = Modifier$Companion.$$INSTANCE;
            Modifier padded = OffsetKt.padding(companion, paddingValues);
            FillElement fillMaxSize = SizeKt.FillWholeMaxSize;
            Modifier boxModifier = padded.then(fillMaxSize);
            // Children start at TopStart; each message or spinner is centred on its own through
            // boxScope.align.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment$Companion.TopStart, false);
            // Captured before the node starts so that the node gets the composite key hash of this
            // position in the composition.
            int compositeKeyHash = Long.hashCode(composerImpl.compositeKeyHashCode);
            PersistentCompositionLocalHashMap compositionLocals = composerImpl.currentCompositionLocalScope();
            Modifier materializeModifier = AbsoluteAlignment.materializeModifier(composerImpl, boxModifier);
            ComposeUiNode.Companion_2.getClass();
            LayoutNode$Companion$Constructor$1 nodeConstructor = ComposeUiNode$Companion.Constructor;
            // Emit the Box layout node that hosts the screen content
            composerImpl.startReusableNode();
            // inserting is true on first composition, when a new layout node is created; later
            // passes reuse the existing node.
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            // The measure policy, composition locals, key hash, deactivation check and
            // materialized modifier are written onto the node before its children are emitted.
            Updater.set_impl(composerImpl, measurePolicy, ComposeUiNode$Companion.SetMeasurePolicy);
            Updater.set_impl(composerImpl, compositionLocals, ComposeUiNode$Companion.SetResolvedCompositionLocals);
            Updater.init_impl(composerImpl, compositeKeyHash, ComposeUiNode$Companion.SetCompositeKeyHash);
            Updater.reconcile_impl(composerImpl, ComposeUiNode$Companion.ApplyOnDeactivatedNodeAssertion);
            Updater.set_impl(composerImpl, materializeModifier, ComposeUiNode$Companion.SetModifier);
            boolean isReady = this.zza;
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            if (!isReady) {
                // Distinct group keys keep the not-ready text and the ready content in separate
                // slot groups, so flipping zza replaces one with the other cleanly.
                composerImpl.startReplaceGroup(1047762394);
                // Text comes from the resource id given, so it follows the device locale.
                String stringResource = ExceptionsKt.stringResource(composerImpl, 2131820923);
                TextKt.Text_Nvy7gAk(stringResource, boxScope.align(companion, center), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262140);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(1047958438);
                // Reading getValue here subscribes this composition to zzc.
                zzau value = (zzau) this.zzc.getValue();
                if (value instanceof zzat) {
                    composerImpl.startReplaceGroup(1047999699);
                    ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(boxScope.align(companion, center), 0L, 0.0f, 0L, 0, 0.0f, composerImpl, 0, 62);
                    composerImpl.end(false);
                } else if (value instanceof zzar) {
                    composerImpl.startReplaceGroup(1048152746);
                    String message = ((zzar) value).zza;
                    // The colour comes from the ambient ColorScheme, so the error text follows the
                    // current theme.
                    long errorColor = ((ColorScheme) composerImpl.consume(ColorSchemeKt.LocalColorScheme)).error;
                    TextKt.Text_Nvy7gAk(message, boxScope.align(companion, center), errorColor, 0L, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262136);
                    composerImpl.end(false);
                } else {
                    if (!(value instanceof zzas)) {
                        // Any zzau that is not zzat, zzar or zzas throws whatever this helper
                        // returns, so a new variant needs its own branch here.
                        throw ToNumberPolicy$EnumUnboxingLocalUtility.m(composerImpl, 1280731100, false);
                    }
                    composerImpl.startReplaceGroup(1048388656);
                    // The non-short-circuit | makes both changed checks run. Each check records
                    // its value in the composer's slots, and skipping one would shift later slot
                    // reads.
                    boolean changedInstance = composerImpl.changedInstance(value);
                    Function1 onLicenseSelected = this.zzb;
                    boolean needsUpdate = changedInstance | composerImpl.changed(onLicenseSelected);
                    Object rememberedValue = composerImpl.rememberedValue();
                    // Empty marks the first composition, so the builder is created then and again
                    // only when the list value or callback instance changes.
                    if (needsUpdate || rememberedValue == Composer$Companion.Empty) {
                        // The builder captures the zzas and the selection callback, so the list
                        // items use the current licenses and click handler.
                        rememberedValue = new Latch$await$2$2(5, (zzas) value, onLicenseSelected);
                        composerImpl.updateRememberedValue(rememberedValue);
                    }
                    // The list receives the same full-size modifier as the Box, so it fills the
                    // padded area.
                    TuplesKt.LazyColumn(6, 510, null, null, null, null, null, composerImpl, null, fillMaxSize, (Function1) rememberedValue, false);
                    composerImpl.end(false);
                }
                // Closes the ready replace group opened above; the inner branch groups are already
                // closed.
                composerImpl.end(false);
            }
            // end(true) closes the Box node group started by startReusableNode.
            composerImpl.end(true);
        } else {
            // When the body is skipped, the previous Box and its children are kept as they are.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
