/*
 * Provides one shared composable lambda, created once in the static initializer, that lays out a
 * Column filled with the theme's secondary body background. The Column holds two CheckboxWithText
 * samples, the first unchecked and the second checked. The Column is emitted node by node: the
 * body creates or reuses a layout node and applies measure policy, composition locals, key hash
 * and modifier through Updater. It then composes the two checkboxes as children and closes the
 * node with end. Each checkbox gets a change callback kept in its own remembered slot.
 */
package eu.calbelia.webapp.ui.buttons;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.OffsetKt;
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
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt$RectangleShape$1;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.LayoutNode$Companion$Constructor$1;

import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme;

import kotlin.Unit;
import kotlin.coroutines.CombinedContext$$ExternalSyntheticLambda0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import okhttp3.internal.LinkedTags$$ExternalSyntheticLambda0;

public final class ComposableSingletons$CheckboxWithTextKt {
    public static final ComposableSingletons$CheckboxWithTextKt INSTANCE = new ComposableSingletons$CheckboxWithTextKt();
    /**
     * Assigned only in the static block, so the getter always returns this one wrapper.
     */
    private static Function2 _lambda$_583521544;

    static {
        CombinedContext$$ExternalSyntheticLambda0 previewContent = new CombinedContext$$ExternalSyntheticLambda0(2);
        // The integer key identifies this lambda to the composer.
        _lambda$_583521544 = new ComposableLambdaImpl(-583521544, previewContent, false);
    }

    /**
     * These public static methods forward to the private callbacks, giving outside lambda objects
     * an entry point.
     */
    public static Unit $r8$lambda$6Lun6n0ZZ_zbUCpSSvnic3IREhA(boolean checked) {
        return lambda__583521544$lambda$0$0$0$0(checked);
    }

    public static Unit $r8$lambda$cMw_DokqEwXJma5Vx8pmoRtzcyI(Composer composer, int changed) {
        return lambda__583521544$lambda$0(composer, changed);
    }

    public static Unit $r8$lambda$tBwJcpbwSf3kD07vlCtFydKZsL0(boolean checked) {
        return lambda__583521544$lambda$0$0$1$0(checked);
    }

    // Column on the secondary background with an unchecked and a checked sample checkbox.
    private static final Unit lambda__583521544$lambda$0(Composer composer, int changed) {
        // changed = 2 makes shouldRender false with forceFlag 0, letting shouldExecute skip the
        // whole Column; any other low-bit pattern makes shouldRender true.
        boolean shouldRender = (changed & 3) != 2;
        int forceFlag = changed & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(forceFlag, shouldRender)) {
            // The background color comes from the theme at composition time, drawn with a
            // rectangle shape.
            long secondary_0d7_KjU = CalbeLiaAppTheme.INSTANCE.getColors(impl, 6).getBody().getBg().getSecondary_0d7_KjU();
            RectangleShapeKt$RectangleShape$1 shape = ColorKt.RectangleShape;
            Modifier modifier = ImageKt.background_bw27NRU(Modifier$Companion.$$INSTANCE, secondary_0d7_KjU, shape);
            // Children are stacked from the top and aligned to the start edge.
            ColumnMeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment$Companion.Start, impl, 0);
            // The 64-bit composite key is folded into an int with Long.hashCode for the node's key
            // hash.
            int compositeKeyHash = Long.hashCode(impl.compositeKeyHashCode);
            PersistentCompositionLocalHashMap localMap = impl.currentCompositionLocalScope();
            // The modifier is materialized against this composer before it is stored on the node.
            Modifier materializedModifier = AbsoluteAlignment.materializeModifier(impl, modifier);
            ComposeUiNode.Companion_2.getClass();
            LayoutNode$Companion$Constructor$1 nodeFactory = ComposeUiNode$Companion.Constructor;
            // This opens the node group, which must be closed by the end(true) call after the
            // children; an unmatched start corrupts the slot table.
            impl.startReusableNode();
            // On first composition the node is created from the factory; on recomposition the
            // existing node is reused.
            if (impl.inserting) {
                impl.createNode(nodeFactory);
            } else {
                impl.useNode();
            }
            // set_impl writes a value only when the node is new or the value differs, while
            // init_impl sets the key hash only once when the node is created.
            Updater.set_impl(impl, measurePolicy, ComposeUiNode$Companion.SetMeasurePolicy);
            Updater.set_impl(impl, localMap, ComposeUiNode$Companion.SetResolvedCompositionLocals);
            Updater.init_impl(impl, compositeKeyHash, ComposeUiNode$Companion.SetCompositeKeyHash);
            Updater.reconcile_impl(impl, ComposeUiNode$Companion.ApplyOnDeactivatedNodeAssertion);
            Updater.set_impl(impl, materializedModifier, ComposeUiNode$Companion.SetModifier);
            // Remembered slots are matched by position, so the two lookups must keep this order;
            // swapping or inserting calls between them would hand each checkbox the other's stored
            // callback.
            Object onCheckedChangeFirst = impl.rememberedValue();
            NeverEqualPolicy empty = Composer$Companion.Empty;
            if (onCheckedChangeFirst == empty) {
                onCheckedChangeFirst = new LinkedTags$$ExternalSyntheticLambda0(10);
                impl.updateRememberedValue(onCheckedChangeFirst);
            }
            // The final 8 is 1 << 3, the default bit for the fourth parameter, which receives null
            // here.
            CheckboxWithTextKt.CheckboxWithText(false, (Function1) onCheckedChangeFirst, "Check this out.", null, impl, 438, 8);
            Object onCheckedChangeSecond = impl.rememberedValue();
            if (onCheckedChangeSecond == empty) {
                onCheckedChangeSecond = new LinkedTags$$ExternalSyntheticLambda0(11);
                impl.updateRememberedValue(onCheckedChangeSecond);
            }
            CheckboxWithTextKt.CheckboxWithText(true, (Function1) onCheckedChangeSecond, "Ich checks net.", null, impl, 438, 8);
            // The true argument closes the node group opened by startReusableNode.
            impl.end(true);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Both callbacks discard the boolean they receive and return Unit.
     */
    private static final Unit lambda__583521544$lambda$0$0$0$0(boolean checked) {
        return Unit.INSTANCE;
    }

    private static final Unit lambda__583521544$lambda$0$0$1$0(boolean checked) {
        return Unit.INSTANCE;
    }

    /**
     * Returns the single shared wrapper built in the static block.
     */
    public final Function2 getLambda$_583521544$app() {
        return _lambda$_583521544;
    }
}
