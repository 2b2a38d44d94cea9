/*
 * Shows a centred circular progress spinner with a spacer below it, fills all available size, and
 * is tagged "LoadingIndicator" for tests; a preview wraps content in CalbeLiaAppTheme.
 * LoadingIndicator builds its Column layout node step by step. It computes a measure policy and
 * opens a reusable node. It then sets the node's measure policy, composition locals, key hash and
 * modifier, emits the children, and closes the node. Both functions register restart blocks, which
 * re-enter through the private lambda helpers with bit 0 of changed set.
 */
package eu.calbelia.webapp.ui;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.AbsoluteAlignment;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.BiasAlignment$Horizontal;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.LayoutNode$Companion$Constructor$1;
import androidx.compose.ui.platform.TestTagKt;

import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme;
import eu.calbelia.webapp.ui.theme.ThemeKt;

import kotlin.Unit;

public abstract class LoadingIndicatorKt {
    public static Unit $r8$lambda$G4MPL3SVETZb1NWq5eu7lLWiGRc(int changed, Composer composer, int ignored) {
        return LoadingIndicator$lambda$1(changed, composer, ignored);
    }

    public static Unit $r8$lambda$pHTTRwmlYxisMTrPImHbX6fLI_k(int changed, Composer composer, int ignored) {
        return LoadingIndicatorPreview$lambda$0(changed, composer, ignored);
    }

    public static final void LoadingIndicator(Composer composer, int changed) {
        ColumnMeasurePolicy columnMeasurePolicy;
        Modifier modifier;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-649380976);
        // The function has no parameters, so any nonzero changed makes the body run. Changed 0
        // lets the composer skip.
        if (composerImpl.shouldExecute(changed & 1, changed != 0)) {
            Modifier testTag = TestTagKt.testTag(SizeKt.FillWholeMaxSize, "LoadingIndicator");
            BiasAlignment$Horizontal horizontal = Alignment$Companion.CenterHorizontally;
            columnMeasurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Center, horizontal, composerImpl, 54);
            // compositeKeyHashCode is a long, so Long.hashCode folds it to the int the node
            // stores.
            int compositeKeyHash = Long.hashCode(composerImpl.compositeKeyHashCode);
            PersistentCompositionLocalHashMap currentCompositionLocalScope = composerImpl.currentCompositionLocalScope();
            // The modifier is materialized against this composer before the node opens, so the
            // node receives the resolved form.
            modifier = AbsoluteAlignment.materializeModifier(composerImpl, testTag);
            ComposeUiNode.Companion_2.getClass();
            LayoutNode$Companion$Constructor$1 constructor = ComposeUiNode$Companion.Constructor;
            // startReusableNode has to come before createNode or useNode. While inserting, a new
            // node is built from the constructor; otherwise the node already at this position is
            // reused.
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            // These updates run after the node is opened and before its children are emitted, so
            // they apply to this Column node.
            Updater.set_impl(composerImpl, columnMeasurePolicy, ComposeUiNode$Companion.SetMeasurePolicy);
            Updater.set_impl(composerImpl, currentCompositionLocalScope, ComposeUiNode$Companion.SetResolvedCompositionLocals);
            Updater.init_impl(composerImpl, compositeKeyHash, ComposeUiNode$Companion.SetCompositeKeyHash);
            Updater.reconcile_impl(composerImpl, ComposeUiNode$Companion.ApplyOnDeactivatedNodeAssertion);
            Updater.set_impl(composerImpl, modifier, ComposeUiNode$Companion.SetModifier);
            // The spinner colour is the theme's tertiary brand background, read through this
            // composer so a theme change reaches it.
            long j = CalbeLiaAppTheme.INSTANCE.getColors(composerImpl, 6).getBrand().getBg().getTertiary_0d7_KjU();
            Modifier$Companion companion2 = Modifier$Companion.$$INSTANCE;
            // The spinner is sized 50 in each direction, and the spacer below it is 16 high.
            ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(SizeKt.size_3ABfNKs(companion2, 50.0f), j, 0.0f, 0L, 0, 0.0f, composerImpl, 6, 60);
            OffsetKt.Spacer(composerImpl, SizeKt.height_3ABfNKs(companion2, 16.0f));
            // end(true) closes the node opened by startReusableNode. Without it, the group nesting
            // would not match.
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        // The restart block is ShimmerKt$$ExternalSyntheticLambda1 with id 17 and the original
        // changed value.
        endRestartGroup.block = new ShimmerKt$$ExternalSyntheticLambda1(changed, 17);
    }

    private static final Unit LoadingIndicator$lambda$1(int changed, Composer composer, int ignored) {
        LoadingIndicator(composer, Updater.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    public static final void LoadingIndicatorPreview(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(234029526);
        if (composerImpl.shouldExecute(changed & 1, changed != 0)) {
            // Passes false and the content lambda from ComposableSingletons$LoadingIndicatorKt to
            // CalbeLiaAppTheme.
            ThemeKt.CalbeLiaAppTheme(false, ComposableSingletons$LoadingIndicatorKt.INSTANCE.getLambda$1190004401$app(), composerImpl, 48, 1);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        // The preview's restart block uses id 16 with the original changed value.
        endRestartGroup.block = new ShimmerKt$$ExternalSyntheticLambda1(changed, 16);
    }

    private static final Unit LoadingIndicatorPreview$lambda$0(int changed, Composer composer, int ignored) {
        LoadingIndicatorPreview(composer, Updater.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
