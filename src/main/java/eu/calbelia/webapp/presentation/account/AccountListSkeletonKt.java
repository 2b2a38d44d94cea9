/*
 * Draws the shimmering placeholder shown in place of an account list, using Jetpack Compose.
 * SkeletonAccountList wraps its content in a ShimmerGroup, and that content builds a full-width
 * column holding a fixed number of SkeletonAccountCard rows separated by themed dividers. Each
 * card is a row with a square shimmer block and a weighted column of two shorter shimmer bars.
 * Every composable here follows the same sequence: open a restart group, work out the changed
 * flags, then run or skip the body. It then registers a block that recomposition calls to rerun it
 * with the force bit set.
 */
package eu.calbelia.webapp.presentation.account;

import androidx.compose.foundation.BorderKt$$ExternalSyntheticLambda1;
import androidx.compose.foundation.layout.Arrangement$SpacedAligned;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.Expect_jvmKt;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.AbsoluteAlignment;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.BiasAlignment$Vertical;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.ComposeUiNode$Companion$SetModifier$1;
import androidx.compose.ui.node.LayoutNode$Companion$Constructor$1;
import androidx.compose.ui.node.OwnerSnapshotObserver$onCommitAffectingLayout$1;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.text.SaversKt$$ExternalSyntheticLambda0;

import eu.calbelia.webapp.ui.CalbeLiaLogoKt$$ExternalSyntheticLambda1;
import eu.calbelia.webapp.ui.ShimmerKt;
import eu.calbelia.webapp.ui.ShimmerKt$$ExternalSyntheticLambda1;
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme;
import eu.calbelia.webapp.ui.theme.ThemeKt;

import kotlin.Unit;

public abstract class AccountListSkeletonKt {
    /**
     * The four forwarding methods below give the lambda classes a public entry into the private
     * lambda bodies; each one only passes its arguments through.
     */
    public static Unit $r8$lambda$J_lphDXjCioiy9dqye1_ybYUSZw(int i, Composer composer, int i2) {
        return SkeletonAccountListPreview$lambda$0(i, composer, i2);
    }

    public static Unit $r8$lambda$dsZRuD3mO3UdEBrnTzjGJ8AJ_dE(Modifier modifier, int i, int i2, Composer composer,
            int i3) {
        return SkeletonAccountCard$lambda$1(modifier, i, i2, composer, i3);
    }

    public static Unit $r8$lambda$iGLPmWwjuPlLvEBgggZuhEsfEDw(Modifier modifier, int i, Composer composer, int i2) {
        return SkeletonAccountList$lambda$0(modifier, i, composer, i2);
    }

    public static Unit $r8$lambda$rxnqLqHMs7KESilkRZnva8icl_w(int i, Composer composer, int i2) {
        return SkeletonAccountCardPreview$lambda$0(i, composer, i2);
    }

    /**
     * Bit 0 of i2 marks the modifier as defaulted. Bits 1-2 of i tell what the caller knows about
     * the modifier: 2 means unchanged, 4 means changed, and 6 is set when the default is used.
     */
    public static final void SkeletonAccountCard(Modifier modifier, Composer composer, int i, int i2) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1231800178);
        int modifierDefault = i2 & 1;
        int i3;
        Modifier modifier2;
        // A defaulted modifier is marked 6 and never compared. When the caller passes no
        // information (bits 1-2 zero), the composer compares the modifier with the previous one
        // and records 4 if it changed or 2 if it is the same.
        if (modifierDefault != 0) {
            i3 = i | 6;
            modifier2 = modifier;
        } else if ((i & 6) == 0) {
            modifier2 = modifier;
            i3 = (composerImpl.changed(modifier) ? 4 : 2) | i;
        } else {
            modifier2 = modifier;
            i3 = i;
        }
        // The body is skipped only when bits 0-1 equal 2, meaning the modifier is known unchanged
        // and the force bit is clear. Example: i = 0 with an unchanged modifier gives i3 = 2, so
        // the previous output is reused. A restart passes i | 1, giving 3, so the body runs.
        if (composerImpl.shouldExecute(i3 & 1, (i3 & 3) != 2)) {
            Modifier$Companion companion = Modifier$Companion.$$INSTANCE;
            // The default is resolved only inside the executing branch, so a skipped call keeps
            // the modifier exactly as passed.
            if (modifierDefault != 0) {
                modifier2 = companion;
            }
            // The caller's modifier comes first, then full width, then 8 dp padding on every side.
            Modifier rowModifier = OffsetKt.padding_3ABfNKs(SizeKt.fillMaxWidth(modifier2, 1.0F), 8.0F);
            BiasAlignment$Vertical centerVertically = Alignment$Companion.CenterVertically;
            // Children are spaced 12 dp apart and centered vertically.
            RowMeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(new Arrangement$SpacedAligned(12.0F,
                    new SaversKt$$ExternalSyntheticLambda0(2)), centerVertically, composerImpl, 54);
            // Layout node emission: the key hash, current composition locals and materialized
            // modifier are captured before the node is created or reused. They are then written to
            // the node in a fixed order, and a matching end(true) closes it later.
            int compositeKeyHash = Long.hashCode(composerImpl.compositeKeyHashCode);
            PersistentCompositionLocalHashMap currentCompositionLocalScope = composerImpl.currentCompositionLocalScope();
            Modifier materializeModifier = AbsoluteAlignment.materializeModifier(composerImpl, rowModifier);
            ComposeUiNode.Companion_2.getClass();
            LayoutNode$Companion$Constructor$1 constructor = ComposeUiNode$Companion.Constructor;
            composerImpl.startReusableNode();
            // A node is created only the first time this slot is composed; later passes reuse the
            // existing node.
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            ComposeUiNode$Companion$SetModifier$1 setMeasurePolicy = ComposeUiNode$Companion.SetMeasurePolicy;
            Updater.set_impl(composerImpl, rowMeasurePolicy, setMeasurePolicy);
            ComposeUiNode$Companion$SetModifier$1 setResolvedCompositionLocals = ComposeUiNode$Companion.SetResolvedCompositionLocals;
            Updater.set_impl(composerImpl, currentCompositionLocalScope, setResolvedCompositionLocals);
            Integer compositeKeyHashValue = compositeKeyHash;
            ComposeUiNode$Companion$SetModifier$1 setCompositeKeyHash = ComposeUiNode$Companion.SetCompositeKeyHash;
            Updater.init_impl(composerImpl, compositeKeyHashValue, setCompositeKeyHash);
            OwnerSnapshotObserver$onCommitAffectingLayout$1 applyOnDeactivatedNodeAssertion = ComposeUiNode$Companion.ApplyOnDeactivatedNodeAssertion;
            Updater.reconcile_impl(composerImpl, applyOnDeactivatedNodeAssertion);
            ComposeUiNode$Companion$SetModifier$1 setModifier = ComposeUiNode$Companion.SetModifier;
            Updater.set_impl(composerImpl, materializeModifier, setModifier);
            // The leading placeholder is a 40 dp square with 2 dp rounded corners.
            ShimmerKt.ShimmerBox(SizeKt.size_3ABfNKs(companion, 40.0F),
                    RoundedCornerShapeKt.RoundedCornerShape_0680j_4(2.0F), composerImpl, 6, 0);
            // Weight 1 with fill makes the text column take all the width left after the square
            // and the spacing.
            LayoutWeightElement layoutWeightElement = new LayoutWeightElement(1.0F, true);
            ColumnMeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(new Arrangement$SpacedAligned(6.0F,
                    new SaversKt$$ExternalSyntheticLambda0(2)), Alignment$Companion.Start, composerImpl, 6);
            int compositeKeyHash2 = Long.hashCode(composerImpl.compositeKeyHashCode);
            PersistentCompositionLocalHashMap currentCompositionLocalScope2 = composerImpl.currentCompositionLocalScope();
            Modifier materializeModifier2 = AbsoluteAlignment.materializeModifier(composerImpl, layoutWeightElement);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            Updater.set_impl(composerImpl, columnMeasurePolicy, setMeasurePolicy);
            Updater.set_impl(composerImpl, currentCompositionLocalScope2, setResolvedCompositionLocals);
            Updater.init_impl(composerImpl, compositeKeyHash2, setCompositeKeyHash);
            Updater.reconcile_impl(composerImpl, applyOnDeactivatedNodeAssertion);
            Updater.set_impl(composerImpl, materializeModifier2, setModifier);
            // Two bars of 70% and 40% of the column width, 18 dp and 14 dp tall, passing null for
            // the shape.
            ShimmerKt.ShimmerBox(SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth(companion, 0.7F), 18.0F), null, composerImpl, 6, 2);
            ShimmerKt.ShimmerBox(SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth(companion, 0.4F), 14.0F), null, composerImpl, 6, 2);
            // The first end closes the inner column node and the second closes the row, matching
            // the two startReusableNode calls in reverse order.
            composerImpl.end(true);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // A null scope means there is nothing to restart, so no block is stored.
        RecomposeScopeImpl endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new CalbeLiaLogoKt$$ExternalSyntheticLambda1(modifier2, i, i2, 1);
        }
    }

    /**
     * The restart entry ORs in bit 0 so the rerun gets past the skip check, and keeps the original
     * default mask i2.
     */
    private static final Unit SkeletonAccountCard$lambda$1(Modifier modifier, int i, int i2, Composer composer, int i3) {
        SkeletonAccountCard(modifier, composer, Updater.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    public static final void SkeletonAccountCardPreview(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1744830925);
        // The preview takes no parameters, so any nonzero flag, including the force bit, makes the
        // body run.
        if (composerImpl.shouldExecute(i & 1, i != 0)) {
            ThemeKt.CalbeLiaAppTheme(false, ComposableSingletons$AccountListSkeletonKt.INSTANCE.getLambda$645980686$app(),
                    composerImpl, 48, 1);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ShimmerKt$$ExternalSyntheticLambda1(i, 3);
        }
    }

    private static final Unit SkeletonAccountCardPreview$lambda$0(int i, Composer composer, int i2) {
        SkeletonAccountCardPreview(composer, Updater.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * i is the number of placeholder cards. In i3, bit 0 defaults the modifier and bit 1 defaults
     * the count. In i2, bits 1-2 describe the modifier and bits 4-5 describe the count, using the
     * same encoding shifted three bits: 16 unchanged, 32 changed, 48 defaulted.
     */
    public static final void SkeletonAccountList(Modifier modifier, int i, Composer composer, int i2, int i3) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1014455005);
        int modifierDefault = i3 & 1;
        int i4;
        if (modifierDefault != 0) {
            i4 = i2 | 6;
        } else if ((i2 & 6) == 0) {
            i4 = (composerImpl.changed(modifier) ? 4 : 2) | i2;
        } else {
            i4 = i2;
        }
        int countDefault = i3 & 2;
        if (countDefault != 0) {
            i4 |= 48;
        } else if ((i2 & 48) == 0) {
            i4 |= composerImpl.changed(i) ? 32 : 16;
        }
        // Mask 19 covers the force bit and both "unchanged" bits, and only the value 18 lets the
        // composer skip. Example: i2 = 0 with the same modifier and count yields 2 | 16 = 18, so
        // the body is skipped.
        if (composerImpl.shouldExecute(i4 & 1, (i4 & 19) != 18)) {
            if (modifierDefault != 0) {
                modifier = Modifier$Companion.$$INSTANCE;
            }
            // Default number of placeholder cards
            if (countDefault != 0) {
                i = 10;
            }
            // rememberComposableLambda keeps one lambda instance under this key across
            // recompositions. ShimmerGroup invokes it, which runs SkeletonAccountList$lambda$0
            // with the resolved modifier and count.
            ShimmerKt.ShimmerGroup(Expect_jvmKt.rememberComposableLambda(-153605576,
                    new AccountListSkeletonKt$$ExternalSyntheticLambda3(modifier, i), composerImpl), composerImpl, 6);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // The values are copied to effectively final locals so the restart lambda can capture
            // the resolved modifier and count.
            Modifier modifier2 = modifier;
            int i5 = i;
            endRestartGroup.block = (obj, obj2) -> SkeletonAccountList$lambda$1(modifier2, i5, i2, i3, (Composer) obj,
                    (Integer) obj2);
        }
    }

    /**
     * This is the list body; i is the card count and i2 holds the flags passed by ShimmerGroup.
     */
    private static final Unit SkeletonAccountList$lambda$0(Modifier modifier, int i, Composer composer, int i2) {
        boolean shouldRun = (i2 & 3) != 2;
        int i3 = i2 & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(i3, shouldRun)) {
            // The column is full width with merged descendant semantics, and the test tag lets UI
            // tests locate it.
            Modifier columnModifier = TestTagKt.testTag(SemanticsModifierKt.semantics(SizeKt.fillMaxWidth(modifier, 1.0F),
                    true, new BorderKt$$ExternalSyntheticLambda1(27)), "SkeletonAccountList");
            // Children are stacked from the top with no spacing; only the dividers separate the
            // cards.
            ColumnMeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment$Companion.Start, composerImpl, 0);
            int compositeKeyHash = Long.hashCode(composerImpl.compositeKeyHashCode);
            PersistentCompositionLocalHashMap currentCompositionLocalScope = composerImpl.currentCompositionLocalScope();
            Modifier materializeModifier = AbsoluteAlignment.materializeModifier(composerImpl, columnModifier);
            ComposeUiNode.Companion_2.getClass();
            LayoutNode$Companion$Constructor$1 constructor = ComposeUiNode$Companion.Constructor;
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            Updater.set_impl(composerImpl, columnMeasurePolicy, ComposeUiNode$Companion.SetMeasurePolicy);
            Updater.set_impl(composerImpl, currentCompositionLocalScope, ComposeUiNode$Companion.SetResolvedCompositionLocals);
            Updater.init_impl(composerImpl, compositeKeyHash, ComposeUiNode$Companion.SetCompositeKeyHash);
            Updater.reconcile_impl(composerImpl, ComposeUiNode$Companion.ApplyOnDeactivatedNodeAssertion);
            Updater.set_impl(composerImpl, materializeModifier, ComposeUiNode$Companion.SetModifier);
            // The whole loop sits in one replace group, so the card count can differ between
            // compositions.
            composerImpl.startReplaceGroup(-640999590);
            // With i zero or negative, no card is drawn and the column stays empty. Example: i = 3
            // draws cards 0, 1 and 2 with dividers after 0 and 1, two dividers in all.
            for (int index = 0; index < i; index++) {
                // A null modifier with default mask 1 makes each card fall back to the plain
                // Modifier.
                SkeletonAccountCard(null, composerImpl, 0, 1);
                // Divider between cards, not after the last one
                if (index < i - 1) {
                    // The divider branch and the empty branch use distinct group keys. When the
                    // count changes and a different card becomes last, its slot is replaced rather
                    // than mismatched.
                    composerImpl.startReplaceGroup(1417869524);
                    // The divider colour comes from the theme's secondary body border colour.
                    CardKt.HorizontalDivider_9IZ8Weo(null, 0.0F,
                            CalbeLiaAppTheme.INSTANCE.getColors(composerImpl, 6).getBody().getBorder().getSecondary_0d7_KjU(),
                            composerImpl, 0, 3);
                    composerImpl.end(false);
                } else {
                    composerImpl.startReplaceGroup(1418019440);
                    composerImpl.end(false);
                }
            }
            // These calls close the loop's replace group and then the column node.
            composerImpl.end(false);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * The restart entry forces the rerun with bit 0 and passes the original default mask i3 again.
     */
    private static final Unit SkeletonAccountList$lambda$1(Modifier modifier, int i, int i2, int i3, Composer composer,
            int i4) {
        SkeletonAccountList(modifier, i, composer, Updater.updateChangedFlags(i2 | 1), i3);
        return Unit.INSTANCE;
    }

    /**
     * This preview renders its content inside the app theme and uses the same force-flag rule as
     * the card preview.
     */
    public static final void SkeletonAccountListPreview(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1983136703);
        if (composerImpl.shouldExecute(i & 1, i != 0)) {
            ThemeKt.CalbeLiaAppTheme(false, ComposableSingletons$AccountListSkeletonKt.INSTANCE.getLambda$407674908$app(),
                    composerImpl, 48, 1);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ShimmerKt$$ExternalSyntheticLambda1(i, 2);
        }
    }

    private static final Unit SkeletonAccountListPreview$lambda$0(int i, Composer composer, int i2) {
        SkeletonAccountListPreview(composer, Updater.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }
}
