/*
 * Caches two composable lambdas for a shimmer placeholder. The inner one lays out a padded column
 * of three ShimmerBox shapes, and the outer one places that column inside a Material3 Surface. The
 * inner body builds the column's layout node directly: it creates or reuses the node, sets the
 * measure policy, composition locals, key hash and modifier, emits the three children, and closes
 * the node with end(true). Static initialization creates the inner lambda first because the outer
 * body reads it.
 */
package eu.calbelia.webapp.ui;

import androidx.compose.foundation.layout.Arrangement$SpacedAligned;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.AbsoluteAlignment;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.LayoutNode$Companion$Constructor$1;
import androidx.compose.ui.text.SaversKt$$ExternalSyntheticLambda0;

import eu.calbelia.webapp.di.WorkModuleKt$$ExternalSyntheticLambda0;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$ShimmerKt {
   public static final ComposableSingletons$ShimmerKt INSTANCE = new ComposableSingletons$ShimmerKt();
   private static Function2 lambda$1182181083;
   private static Function2 _lambda$_1026441536;

   static {
      WorkModuleKt$$ExternalSyntheticLambda0 contentLambda = new WorkModuleKt$$ExternalSyntheticLambda0(24);
      lambda$1182181083 = new ComposableLambdaImpl(1182181083, contentLambda, false);
      WorkModuleKt$$ExternalSyntheticLambda0 surfaceLambda = new WorkModuleKt$$ExternalSyntheticLambda0(25);
      // Created second. Its body references lambda$1182181083, which is already set by this point.
      _lambda$_1026441536 = new ComposableLambdaImpl(-1026441536, surfaceLambda, false);
   }

   public static Unit $r8$lambda$EqLjTuuLTRIrYF0eSu8qrLhJSsE(Composer composer, int changed) {
      return lambda__1026441536$lambda$0(composer, changed);
   }

   public static Unit $r8$lambda$yejeNUErsJa44iLXAUVo_OC84E4(Composer composer, int changed) {
      return lambda_1182181083$lambda$0(composer, changed);
   }

   private static final Unit lambda_1182181083$lambda$0(Composer composer, int changed) {
      boolean shouldCompose = (changed & 3) != 2;
      int forceFlag = changed & 1;
      ComposerImpl composerImpl = (ComposerImpl)composer;
      if (composerImpl.shouldExecute(forceFlag, shouldCompose)) {
         Modifier$Companion companion = Modifier$Companion.$$INSTANCE;
         // Applies 16 dp of padding on every side of the column.
         Modifier modifier = OffsetKt.padding_3ABfNKs(companion, 16.0F);
         // Column with 8dp spacing holding the placeholder boxes
         ColumnMeasurePolicy policy = ColumnKt.columnMeasurePolicy(new Arrangement$SpacedAligned(8.0F,
               new SaversKt$$ExternalSyntheticLambda0(2)), Alignment$Companion.Start, composerImpl, 6);
         // The composite key hash is read before the node starts and is written into it, so the
         // node is tied to its position in the composition.
         int keyHash = Long.hashCode(composerImpl.compositeKeyHashCode);
         PersistentCompositionLocalHashMap localMap = composerImpl.currentCompositionLocalScope();
         Modifier materializedModifier = AbsoluteAlignment.materializeModifier(composerImpl, modifier);
         LayoutNode$Companion$Constructor$1 nodeFactory = ComposeUiNode$Companion.Constructor;
         // inserting is true on the first composition, when a new node must be created. On
         // recomposition the existing node is reused instead.
         composerImpl.startReusableNode();
         if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory);
         } else {
            composerImpl.useNode();
         }
         // set_impl writes only on creation or when the value differs from the last one. init_impl
         // writes the key hash only when the node is created, and reconcile_impl runs its check on
         // every pass.
         Updater.set_impl(composerImpl, policy, ComposeUiNode$Companion.SetMeasurePolicy);
         Updater.set_impl(composerImpl, localMap, ComposeUiNode$Companion.SetResolvedCompositionLocals);
         Updater.init_impl(composerImpl, keyHash, ComposeUiNode$Companion.SetCompositeKeyHash);
         Updater.reconcile_impl(composerImpl, ComposeUiNode$Companion.ApplyOnDeactivatedNodeAssertion);
         Updater.set_impl(composerImpl, materializedModifier, ComposeUiNode$Companion.SetModifier);
         ShimmerKt.ShimmerBox(SizeKt.size_3ABfNKs(companion, 40.0F), null, composerImpl, 6, 2);
         ShimmerKt.ShimmerBox(SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth(companion, 1.0F), 16.0F), null, composerImpl, 6, 2);
         ShimmerKt.ShimmerBox(SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth(companion, 0.6F), 14.0F), null, composerImpl, 6, 2);
         // Closes the node opened by startReusableNode. Every start needs this matching end, or
         // the composer's group structure becomes unbalanced.
         composerImpl.end(true);
      } else {
         composerImpl.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   private static final Unit lambda__1026441536$lambda$0(Composer composer, int changed) {
      boolean shouldCompose = (changed & 3) != 2;
      int forceFlag = changed & 1;
      ComposerImpl composerImpl = (ComposerImpl)composer;
      if (composerImpl.shouldExecute(forceFlag, shouldCompose)) {
         // Passes the cached column lambda as the Surface content, with every other argument left
         // null or zero.
         SurfaceKt.Surface_T9BRK9s(null, null, 0L, 0L, 0.0F, 0.0F, null, lambda$1182181083, composerImpl, 12582912, 127);
      } else {
         composerImpl.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   /**
    * Both getters return the cached instance, so the same lambda object is handed out on every
    * call.
    */
   public final Function2 getLambda$_1026441536$app() {
      return _lambda$_1026441536;
   }

   public final Function2 getLambda$1182181083$app() {
      return lambda$1182181083;
   }
}
