/*
 * Builds the preview for the app bar page container and the demo content shown inside it. The
 * preview body makes a list of three menu entries, each with its own remembered click action. It
 * then calls CalbeLiaAppBarPage with the title "Preview", a remembered action, that list and the
 * appBarPageContent lambda. That content lambda receives padding values, emits a full-size column
 * layout node that centers its children, and puts one demo text in it. Public static bridge
 * methods forward to the private bodies, and the two bodies without arguments just return Unit.
 */
package eu.calbelia.webapp.ui.container;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.TextKt;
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
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.LayoutNode$Companion$Constructor$1;
import androidx.exifinterface.media.ExifInterface$$ExternalSyntheticOutline0;
import androidx.work.OperationKt$$ExternalSyntheticLambda0;

import eu.calbelia.webapp.ui.ShimmerKt$$ExternalSyntheticLambda5;
import eu.calbelia.webapp.ui.inputs.MenuItem;
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.CombinedContext$$ExternalSyntheticLambda0;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.datetime.UtcOffsetJvmKt$$ExternalSyntheticLambda0;

public final class ComposableSingletons$CalbeLiaAppBarPageKt {
  public static final ComposableSingletons$CalbeLiaAppBarPageKt INSTANCE = new ComposableSingletons$CalbeLiaAppBarPageKt();
  private static Function3 appBarPageContent =
      new ComposableLambdaImpl(
          -1361626857,
          new ShimmerKt$$ExternalSyntheticLambda5(8),
          false);
  private static Function2 appBarPagePreview =
      new ComposableLambdaImpl(
          -486858524,
          new CombinedContext$$ExternalSyntheticLambda0(6),
          false);

  public final Function3 getLambda$_1361626857$app() {
    return appBarPageContent;
  }

  public final Function2 getLambda$_486858524$app() {
    return appBarPagePreview;
  }

  // Centered demo text filling the page below the app bar.
  private static final Unit appBarPageContent$lambda$0(PaddingValues paddingValues, Composer composer, int changed) {
    ComposerImpl impl = (ComposerImpl) composer;
    // If the caller has not already classified paddingValues (bits 2 and 4 both clear), the code
    // asks the composer whether the value differs from the last composition. It records 4 when the
    // padding changed and 2 when it did not.
    if ((changed & 6) == 0) {
      changed |= impl.changed(paddingValues) ? 4 : 2;
    }
    // 0x13 keeps bits 1, 2 and 16, and the body may be skipped only when exactly 2 and 16 are set.
    // Example: changed arrives as 16 and the padding is unchanged, so it becomes 18; 18 & 0x13 =
    // 18, and shouldRun is false. If the padding changed, it becomes 20; 20 & 0x13 = 16, and the
    // body runs.
    boolean shouldRun = (changed & 0x13) != 18;
    if (impl.shouldExecute(changed & 1, shouldRun)) {
      // The padding is applied before filling the maximum size, so the column fills whatever space
      // remains inside the padding passed in.
      Modifier modifier = OffsetKt.padding(Modifier$Companion.$$INSTANCE, paddingValues).then(SizeKt.FillWholeMaxSize);
      // A Center vertical arrangement plus CenterHorizontally alignment places the text in the
      // middle of that area.
      ColumnMeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Center,
          Alignment$Companion.CenterHorizontally, impl, 54);
      // The key hash, the composition locals and the materialized modifier are captured before the
      // node is started, because the Updater calls below write them into that node.
      int keyHash = Long.hashCode(impl.compositeKeyHashCode);
      PersistentCompositionLocalHashMap localScope = impl.currentCompositionLocalScope();
      Modifier materialized = AbsoluteAlignment.materializeModifier(impl, modifier);
      ComposeUiNode.Companion_2.getClass();
      LayoutNode$Companion$Constructor$1 constructor = ComposeUiNode$Companion.Constructor;
      // A new node is created only while the composer is inserting new content; on recomposition
      // the existing node is reused.
      impl.startReusableNode();
      if (impl.inserting) {
        impl.createNode(constructor);
      } else {
        impl.useNode();
      }
      // set_impl writes its value on insert and again whenever the value differs from the stored
      // one.
      Updater.set_impl(impl, measurePolicy, ComposeUiNode$Companion.SetMeasurePolicy);
      Updater.set_impl(impl, localScope, ComposeUiNode$Companion.SetResolvedCompositionLocals);
      // init_impl writes the key hash only when the node is first inserted.
      Updater.init_impl(impl, keyHash, ComposeUiNode$Companion.SetCompositeKeyHash);
      Updater.reconcile_impl(impl, ComposeUiNode$Companion.ApplyOnDeactivatedNodeAssertion);
      Updater.set_impl(impl, materialized, ComposeUiNode$Companion.SetModifier);
      CalbeLiaAppTheme theme = CalbeLiaAppTheme.INSTANCE;
      TextKt.Text_Nvy7gAk("CalbeLia Page Demo", null, ExifInterface$$ExternalSyntheticOutline0.m(theme, impl, 6), 0L,
          0L, null, 0L, 0, false, 0, 0, theme.getFonts(impl, 6).getBodyLarge(), impl, 6, 0, 131066);
      // end(true) closes the layout node opened by startReusableNode. It comes after the Text
      // call, so the text is emitted as the column's child.
      impl.end(true);
    } else {
      impl.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }

  // Preview of an app bar page with three menu entries.
  private static final Unit appBarPagePreview$lambda$0(Composer composer, int changed) {
    boolean shouldRun = (changed & 3) != 2;
    ComposerImpl impl = (ComposerImpl) composer;
    if (impl.shouldExecute(changed & 1, shouldRun)) {
      // Composer.Empty marks a slot with nothing stored yet, so each action object is created once
      // and reused on later recompositions.
      Object remembered = impl.rememberedValue();
      NeverEqualPolicy empty = Composer$Companion.Empty;
      if (remembered == empty) {
        remembered = new UtcOffsetJvmKt$$ExternalSyntheticLambda0(3);
        impl.updateRememberedValue(remembered);
      }
      Function0 previewAction = (Function0) remembered;
      // The entry loop runs inside its own replace group, closed by end(false) after the loop,
      // which keeps its three remembered slots together.
      impl.startReplaceGroup(280397445);
      ArrayList<MenuItem> entries = new ArrayList<>(3);
      for (int index = 0; index < 3; index++) {
        String name = OperationKt$$ExternalSyntheticLambda0.m(index, "Entry ");
        // Each pass reads the next slot in order, so the three entries hold three separate
        // remembered actions, one per index.
        Object rememberedEntryAction = impl.rememberedValue();
        if (rememberedEntryAction == empty) {
          rememberedEntryAction = new UtcOffsetJvmKt$$ExternalSyntheticLambda0(4);
          impl.updateRememberedValue(rememberedEntryAction);
        }
        Function0 entryClickAction = (Function0) rememberedEntryAction;
        entries.add(new MenuItem(name, entryClickAction));
      }
      impl.end(false);
      // appBarPageContent is the field above, so the page body is the centered demo text.
      CalbeLiaAppBarPageKt.CalbeLiaAppBarPage("Preview", null, previewAction, entries, null, appBarPageContent, impl, 196998,
          18);
    } else {
      impl.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }

  /**
   * No-op that returns Unit; it is reached only through the bridge method below.
   */
  private static final Unit previewAction() {
    return Unit.INSTANCE;
  }

  /**
   * No-op that returns Unit; it is reached only through the bridge method below.
   */
  private static final Unit previewEntryAction() {
    return Unit.INSTANCE;
  }

  public static Unit $r8$lambda$58At5CWMn6RliBwTWiu_FrrE_sE() {
    return previewEntryAction();
  }

  public static Unit $r8$lambda$GSs0AZYBe9V8iCBRnjuK30WzWaE(Composer composer, int i) {
    return appBarPagePreview$lambda$0(composer, i);
  }

  public static Unit $r8$lambda$WRPaVT1K3JoBzmuIuhk89LHVK1g(PaddingValues values, Composer composer, int i) {
    return appBarPageContent$lambda$0(values, composer, i);
  }

  public static Unit $r8$lambda$xc15ty6cD8dYpYPDI00ieggA3lQ() {
    return previewAction();
  }
}
