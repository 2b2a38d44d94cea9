/*
 * Draws an alert banner with Jetpack Compose: a full-width container in the alert type's colors
 * holding a padded row with an optional type icon, the message, an optional small action button
 * and an optional close button. CalbeLiaAlert picks the container. When compact it uses a Card
 * with extra-small corners and an optional 1 dp border; otherwise it uses a Surface. Both
 * containers hand a content lambda that ends in AlertContent. Each composable folds its parameters
 * into a dirty bit mask, skips its body when nothing changed, and registers a restart block that
 * calls it again with the same arguments.
 */
package eu.calbelia.webapp.ui.alerts;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement$SpacedAligned;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.ShapesKt;
import androidx.compose.material3.SurfaceKt;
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
import androidx.compose.ui.BiasAlignment$Vertical;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.LayoutNode$Companion$Constructor$1;
import androidx.compose.ui.text.SaversKt$$ExternalSyntheticLambda0;
import androidx.compose.ui.text.TextStyle;

import coil3.util.DrawableUtils;

import eu.calbelia.webapp.ui.buttons.ButtonSize;
import eu.calbelia.webapp.ui.buttons.ButtonType;
import eu.calbelia.webapp.ui.buttons.CalbeLiaButtonKt;
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme;
import eu.calbelia.webapp.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class CalbeLiaAlertKt {
    /**
     * Callers pass 'changed' with one three-bit slot per parameter above bit 0, in parameter
     * order. They pass 'defaults' with bits 3 to 7 set for each omitted modifier, onClose,
     * actionText, onAction and actionIcon. Slots left at zero are resolved here by asking the
     * composer, and the resulting 'dirty' mask decides whether the body runs at all.
     */
    public static final void CalbeLiaAlert(String text, AlertType alertType, boolean isCompact, Modifier modifier, Function0<Unit> onClose, String actionText, Function0<Unit> onAction, Integer actionIcon, Composer composer, int changed, int defaults) {
        int dirty = changed;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-996235985);
        if ((changed & 6) == 0) {
            // Slot 0 holds text: 4 means changed and 2 means the same as the last composition. A
            // non-zero incoming slot is kept as it is.
            dirty = (composerImpl.changed(text) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            // alertType is compared by ordinal, so two enum values count as equal only at the same
            // position.
            dirty |= composerImpl.changed(alertType.ordinal()) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changed(isCompact) ? 256 : 128;
        }
        int modifierDefault = defaults & 8;
        Modifier currentModifier = modifier;
        if (modifierDefault != 0) {
            // An omitted parameter gets both slot bits (static), since its default never changes
            // between compositions.
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changed(modifier) ? 2048 : 1024;
        }
        int onCloseDefault = defaults & 0x10;
        Function0<Unit> currentOnClose = onClose;
        if (onCloseDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.changedInstance(onClose) ? 16384 : 8192;
        }
        int actionTextDefault = defaults & 0x20;
        String currentActionText = actionText;
        if (actionTextDefault != 0) {
            dirty |= 0x30000;
        } else if ((0x30000 & changed) == 0) {
            dirty |= composerImpl.changed(actionText) ? 131072 : 65536;
        }
        int onActionDefault = defaults & 0x40;
        if (onActionDefault != 0) {
            dirty |= 0x180000;
        } else if ((0x180000 & changed) == 0) {
            dirty |= composerImpl.changedInstance(onAction) ? 1048576 : 524288;
        }
        int actionIconDefault = defaults & 0x80;
        if (actionIconDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= composerImpl.changed(actionIcon) ? 8388608 : 4194304;
        }
        Function0<Unit> currentOnAction;
        Integer currentActionIcon;
        // Mask 0x492493 keeps bit 0 and the low bit of each of the eight slots. The body may be
        // skipped only when the result equals 0x492492, meaning every parameter is the same or
        // static. If text changed, slot 0 reads 4, its low bit is clear, the result is 0x492490
        // and the body runs.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x492493) != 4793490)) {
            // Defaults are applied only in the executing branch. The restart block passes
            // 'defaults' again, so a rerun reapplies them even though a skipped pass captures the
            // raw arguments.
            if (modifierDefault != 0) {
                currentModifier = Modifier$Companion.$$INSTANCE;
            }
            if (onCloseDefault != 0) {
                currentOnClose = null;
            }
            if (actionTextDefault != 0) {
                currentActionText = null;
            }
            if (onActionDefault != 0) {
                currentOnAction = null;
            } else {
                currentOnAction = onAction;
            }
            if (actionIconDefault != 0) {
                currentActionIcon = null;
            } else {
                currentActionIcon = actionIcon;
            }
            Function0<Unit> contentOnClose = currentOnClose;
            String contentActionText = currentActionText;
            Function0<Unit> contentOnAction = currentOnAction;
            Integer contentActionIcon = currentActionIcon;
            // The two branches use different group keys, so toggling isCompact replaces the
            // container subtree instead of reusing it.
            if (isCompact) {
                composerImpl.startReplaceGroup(-641914995);
                Modifier fillMaxWidth = SizeKt.fillMaxWidth(currentModifier, 1.0F);
                RoundedCornerShape extraSmall = ((Shapes) composerImpl.consume(ShapesKt.LocalShapes)).extraSmall;
                // Moves alertType's slot (bits 4 to 6, mask 0x70) down to slot 0 (mask 0xe) so the
                // color getters see whether the type changed; for example, 'same' 16 becomes 2.
                int typeChanged = dirty >> 3 & 0xe;
                CardColors colors = CardKt.cardColors_ro_MJ88(alertType.getBackgroundColor(composerImpl, typeChanged),
                        alertType.getContentColor(composerImpl, typeChanged), composerImpl);
                Color borderColor = alertType.getBorderColor(composerImpl, typeChanged);
                // Card variant: only draws a border when the alert type defines a border color
                CardKt.Card(fillMaxWidth, extraSmall, colors, null,
                        borderColor != null ? ImageKt.BorderStroke_cXLIe8U(1.0F, borderColor.value) : null,
                        Expect_jvmKt.rememberComposableLambda(736311676,
                        new CalbeLiaAlertLambda(text, contentOnClose, alertType, contentActionText, contentOnAction,
                        contentActionIcon), composerImpl), composerImpl, 196608, 8);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-641335667);
                Modifier fillMaxWidth = SizeKt.fillMaxWidth(currentModifier, 1.0F);
                int typeChanged = dirty >> 3 & 0xe;
                // Non-compact variant: a Surface filled with the alert type's colors. The defaults
                // mask 114 leaves its shape, elevations and border at Surface's defaults.
                SurfaceKt.Surface_T9BRK9s(fillMaxWidth, null, alertType.getBackgroundColor(composerImpl, typeChanged),
                        alertType.getContentColor(composerImpl, typeChanged), 0.0F, 0.0F, null,
                        Expect_jvmKt.rememberComposableLambda(-192228498,
                        (Function2) (surfaceComposer, surfaceChanged) -> alertIconContent(text, contentOnClose,
                        alertType, contentActionText, contentOnAction, contentActionIcon, (Composer) surfaceComposer,
                        (Integer) surfaceChanged), composerImpl),
                        composerImpl, 12582912, 114);
                composerImpl.end(false);
            }
        } else {
            // Nothing changed, so the previous output stays. The raw onAction and actionIcon are
            // kept so the restart block below has values to capture.
            composerImpl.skipToGroupEnd();
            currentOnAction = onAction;
            currentActionIcon = actionIcon;
        }
        // The scope is non-null only when this group can be recomposed by itself. Its block reruns
        // CalbeLiaAlert with the captured arguments and the original changed and defaults.
        RecomposeScopeImpl scope = composerImpl.endRestartGroup();
        if (scope != null) {
            Modifier restartModifier = currentModifier;
            Function0<Unit> restartOnClose = currentOnClose;
            String restartActionText = currentActionText;
            Function0<Unit> restartOnAction = currentOnAction;
            Integer restartActionIcon = currentActionIcon;
            scope.block = (nextComposer, nextChanged) -> restartAlert(text, alertType, isCompact, restartModifier,
                    restartOnClose, restartActionText, restartOnAction, restartActionIcon, changed, defaults,
                    (Composer) nextComposer, (Integer) nextChanged);
        }
    }

    /**
     * Lays out the alert body using six flag slots in parameter order. Both callers pass 0, so
     * every slot is resolved here. icon comes from the alert type and actionIcon from the caller.
     */
    private static final void AlertContent(String text, Function0<Unit> onClose, Integer icon, String actionText, Function0<Unit> onAction, Integer actionIcon, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(377776973);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changedInstance(onClose) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changed(icon) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changed(actionText) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.changedInstance(onAction) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composerImpl.changed(actionIcon) ? 131072 : 65536;
        }
        // Mask 0x12493 covers bit 0 and the low bit of the six slots. A result equal to 0x12492
        // means all of them are unchanged, so the row may be skipped.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x12493) != 74898)) {
            // Row layout: optional icon, text, optional action button and optional close button
            Modifier$Companion companion = Modifier$Companion.$$INSTANCE;
            // Adds 8 dp of padding around the row and 8 dp between children, all centered
            // vertically.
            Modifier padding = OffsetKt.padding_3ABfNKs(companion, 8.0F);
            BiasAlignment$Vertical centerVertically = Alignment$Companion.CenterVertically;
            RowMeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(new Arrangement$SpacedAligned(8.0F,
                    new SaversKt$$ExternalSyntheticLambda0(2)), centerVertically, composerImpl, 54);
            int compositeKeyHash = Long.hashCode(composerImpl.compositeKeyHashCode);
            PersistentCompositionLocalHashMap localMap = composerImpl.currentCompositionLocalScope();
            Modifier materialized = AbsoluteAlignment.materializeModifier(composerImpl, padding);
            LayoutNode$Companion$Constructor$1 constructor = ComposeUiNode$Companion.Constructor;
            // Emits one layout node, created on the first composition and reused afterwards, then
            // sets its measure policy, composition locals, key hash and modifier. The node's group
            // stays open until end(true) below.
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
            Updater.set_impl(composerImpl, materialized, ComposeUiNode$Companion.SetModifier);
            // An empty group with its own key keeps the group structure stable whether or not an
            // icon is present.
            if (icon == null) {
                composerImpl.startReplaceGroup(-355623585);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-355623584);
                // Draws a 20 dp icon with no content description from the resource id the alert
                // type supplies.
                IconKt.Icon_ww6aTOc(DrawableUtils.painterResource(composerImpl, icon.intValue()), null,
                        SizeKt.size_3ABfNKs(companion, 20.0F), 0L, composerImpl, 440, 8);
                composerImpl.end(false);
            }
            TextStyle baseMd = CalbeLiaAppTheme.INSTANCE.getFonts(composerImpl, 6).getBaseMd();
            // Weight 1 with fill set lets the text take all the width left by the icon and
            // buttons, which pushes them to the end. dirty & 0xe hands text's slot to Text's first
            // slot.
            TextKt.Text_Nvy7gAk(text, new LayoutWeightElement(1.0F, true), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, baseMd,
                    composerImpl, dirty & 0xe, 0, 131068);
            // The action button needs both actionText and onAction; with only one of them, nothing
            // is shown.
            if (actionText != null && onAction != null) {
                composerImpl.startReplaceGroup(-355220243);
                ButtonType buttonType = ButtonType.PlainFilled;
                ButtonSize buttonSize = ButtonSize.ExtraSmall;
                // Remaps these flags to CalbeLiaButton's parameter order. onAction's slot moves to
                // slot 0, 0x1b0 marks buttonType and buttonSize static, actionText moves to slot 7
                // and actionIcon to slot 9. Reordering either parameter list requires updating
                // these shifts.
                int shifted = dirty << 12;
                // For example, onAction known as changed sets 16384 in dirty. 16384 >> 12 is 4,
                // the changed code in the button's slot 0.
                CalbeLiaButtonKt.CalbeLiaButton(onAction, buttonType, buttonSize, null, false, null, null, actionText, null,
                        actionIcon, null, composerImpl,
                        dirty >> 12 & 0xe | 0x1b0 | 0x1c00000 & shifted | shifted & 0x70000000, 0, 1400);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-354983527);
                composerImpl.end(false);
            }
            // The close button appears only when onClose is non-null.
            if (onClose != null) {
                composerImpl.startReplaceGroup(-354941956);
                // This is true only when onClose's slot reads changed (32). In that case, or on
                // the first composition when the slot holds Empty, a new click wrapper is stored.
                // Otherwise the remembered one is reused, so IconButton sees the same instance.
                boolean onCloseChanged = (dirty & 0x70) == 32;
                Object onCloseClick = composerImpl.rememberedValue();
                if (onCloseChanged || onCloseClick == Composer$Companion.Empty) {
                    onCloseClick = (Function0<Unit>) () -> invokeOnClick(onClose);
                    composerImpl.updateRememberedValue(onCloseClick);
                }
                // A 24 dp button whose content is a shared singleton lambda; flags 1572912 mark
                // the modifier and content slots as static.
                CardKt.IconButton((Function0) onCloseClick, SizeKt.size_3ABfNKs(companion, 24.0F), false, null, null,
                        ComposableSingletons$CalbeLiaAlertKt.INSTANCE.getLambda$_954185607$app(), composerImpl, 1572912, 60);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-354575815);
                composerImpl.end(false);
            }
            // Closes the layout node opened by startReusableNode.
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = (nextComposer, nextChanged) -> restartAlertContent(text, onClose, icon, actionText, onAction,
                    actionIcon, changed, (Composer) nextComposer, (Integer) nextChanged);
        }
    }

    /**
     * Runs the callback and returns Unit, serving as the body of the remembered close-click
     * wrapper.
     */
    private static final Unit invokeOnClick(Function0 function0) {
        function0.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Previews the alert inside the app theme, called with false as its first argument; the
     * content shown is a shared singleton lambda.
     */
    private static final void CalbeLiaAlertPreview(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1461758967);
        // With no parameters, 'changed' itself serves as the change test, and bit 0 forces a
        // rerun.
        if (composerImpl.shouldExecute(changed & 1, changed != 0)) {
            ThemeKt.CalbeLiaAppTheme(false, ComposableSingletons$CalbeLiaAlertKt.INSTANCE.getLambda$_691703218$app(),
                    composerImpl, 48, 1);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = (nextComposer, nextChanged) -> restartPreview(changed, (Composer) nextComposer,
                    (Integer) nextChanged);
        }
    }

    /**
     * Restart entry that reruns AlertContent with the originally captured flags plus bit 0, which
     * forces the body to execute.
     */
    private static final Unit restartAlertContent(String text, Function0 onClose, Integer icon, String actionText, Function0 onAction, Integer actionIcon, int changed, Composer composer, int nextChanged) {
        AlertContent(text, onClose, icon, actionText, onAction, actionIcon, composer, Updater.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for CalbeLiaAlert. 'defaults' goes through unchanged, so omitted parameters
     * get their defaults again.
     */
    private static final Unit restartAlert(String text, AlertType alertType, boolean isCompact, Modifier modifier, Function0 onClose, String actionText, Function0 onAction, Integer actionIcon, int changed, int defaults, Composer composer, int nextChanged) {
        CalbeLiaAlert(text, alertType, isCompact, modifier, onClose, actionText, onAction, actionIcon, composer, Updater.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Surface content: fetches the type's icon and passes 0 flags, so AlertContent checks each
     * argument itself. (changed & 3) == 2 marks the lambda as skippable.
     */
    private static final Unit alertIconContent(String text, Function0 onClose, AlertType alertType, String actionText, Function0 onAction, Integer actionIcon, Composer composer, int changed) {
        boolean shouldRun = (changed & 3) != 2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(changed & 1, shouldRun)) {
            AlertContent(text, onClose, alertType.getIcon(composerImpl, 0), actionText, onAction, actionIcon, composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Card content reached through CalbeLiaAlertLambda. The body matches alertIconContent, but the
     * skip test reads bits 0 and 4 of the flags the Card passes.
     */
    static final Unit columnAlertContent(String text, Function0 onClose, AlertType alertType, String actionText, Function0 onAction, Integer actionIcon, ColumnScope columnScope, Composer composer, int changed) {
        boolean shouldRun = (changed & 0x11) != 16;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(changed & 1, shouldRun)) {
            AlertContent(text, onClose, alertType.getIcon(composerImpl, 0), actionText, onAction, actionIcon, composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for the preview, forcing a rerun with bit 0.
     */
    private static final Unit restartPreview(int changed, Composer composer, int nextChanged) {
        CalbeLiaAlertPreview(composer, Updater.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
