/*
 * Draws a clickable button as a Compose Surface whose colors and border come from a ButtonType and
 * whose padding and icon gap come from a ButtonSize, with an optional leading icon, text and
 * trailing icon in a row. CalbeLiaButton records in bit flags which arguments changed or were left
 * at their defaults, resolves the defaults, then passes buttonContent to Surface as its content.
 * When recomposed, its restart block calls back into CalbeLiaButton through buttonRestart with the
 * already resolved values. Two previews take a ButtonType/ButtonSize pair and wrap the button in
 * the app theme; the public invoke methods forward to their bodies, restarts and no-op functions.
 */
package eu.calbelia.webapp.ui.buttons;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement$SpacedAligned;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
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
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.Expect_jvmKt;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.AbsoluteAlignment;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.Alignment$Horizontal;
import androidx.compose.ui.BiasAlignment$Vertical;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.LayoutNode$Companion$Constructor$1;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;
import androidx.glance.layout.SpacerKt$$ExternalSyntheticLambda1;

import coil3.disk.UtilsKt$$ExternalSyntheticLambda0;
import coil3.util.DrawableUtils;

import eu.calbelia.webapp.R$drawable;
import eu.calbelia.webapp.ui.badges.CalbeLiaBadgeKt$$ExternalSyntheticLambda2;
import eu.calbelia.webapp.ui.badges.CalbeLiaBadgeKt$$ExternalSyntheticLambda3;
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme;
import eu.calbelia.webapp.ui.theme.ThemeKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.datetime.UtcOffsetJvmKt$$ExternalSyntheticLambda0;

public abstract class CalbeLiaButtonKt {
    // Entry points used by the shared synthetic lambda classes.
    public static Unit invokeFullWidthPreviewBody(Pair pair, Composer composer, int i) {
        return fullWidthPreviewBody(pair, composer, i);
    }

    public static Unit invokeFullWidthPreviewRestart(Pair pair, int i, Composer composer, int i2) {
        return fullWidthPreviewRestart(pair, i, composer, i2);
    }

    public static Unit invokeFullWidthPreviewNoOp() {
        return fullWidthPreviewNoOp();
    }

    public static Unit invokePreviewNoOp() {
        return previewNoOp();
    }

    public static Unit invokePreviewBody(Pair pair, Composer composer, int i) {
        return previewBody(pair, composer, i);
    }

    public static Unit invokePreviewRestart(Pair pair, int i, Composer composer, int i2) {
        return previewRestart(pair, i, composer, i2);
    }

    /**
     * defaults holds one bit per optional parameter: 0x8 modifier, 0x10 enabled, 0x20
     * contentModifier, 0x40 contentAlignment, 0x80 text, 0x100 textStyle, 0x200 leadingIcon, 0x400
     * trailingIcon. A set bit means the passed value is ignored and the default is used. changed
     * packs three bits per parameter in argument order after a low force bit, and trailingIcon's
     * slot is in changed1.
     */
    public static final void CalbeLiaButton(Function0 onClick, ButtonType type, ButtonSize size, Modifier modifier,
            boolean enabled, Modifier contentModifier, Alignment$Horizontal contentAlignment, String text,
            TextStyle textStyle, Integer leadingIcon, Integer trailingIcon, Composer composer, int changed,
            int changed1, int defaults) {
        int dirty = changed;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(426929839);
        // A zero slot means the caller gave no change information, so the composer compares the
        // value itself: 4 means changed and 2 means the same. onClick is compared by instance
        // rather than by equals.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changedInstance(onClick) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(type.ordinal()) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changed(size.ordinal()) ? 256 : 128;
        }
        int modifierDefault = defaults & 8;
        Modifier buttonModifier = modifier;
        if (modifierDefault != 0) {
            // A defaulted parameter gets a preset slot value without calling changed(). Because
            // 0xc00 includes the slot's low bit, a defaulted parameter does not by itself stop the
            // skip test below from passing.
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changed(modifier) ? 2048 : 1024;
        }
        int enabledDefault = defaults & 0x10;
        if (enabledDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.changed(enabled) ? 16384 : 8192;
        }
        int contentModifierDefault = defaults & 0x20;
        Modifier resolvedContentModifier = contentModifier;
        if (contentModifierDefault != 0) {
            dirty |= 0x30000;
        } else if ((0x30000 & changed) == 0) {
            dirty |= composerImpl.changed(contentModifier) ? 131072 : 65536;
        }
        int contentAlignmentDefault = defaults & 0x40;
        Alignment$Horizontal resolvedAlignment = contentAlignment;
        if (contentAlignmentDefault != 0) {
            dirty |= 0x180000;
        } else if ((0x180000 & changed) == 0) {
            dirty |= composerImpl.changed(contentAlignment) ? 1048576 : 524288;
        }
        int textDefault = defaults & 0x80;
        String resolvedText = text;
        if (textDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= composerImpl.changed(text) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            // A defaulted textStyle is never compared and always reports the same-value bit,
            // 33554432.
            dirty |= (defaults & 0x100) == 0 && composerImpl.changed(textStyle) ? 67108864 : 33554432;
        }
        int leadingIconDefault = defaults & 0x200;
        if (leadingIconDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x30000000) == 0) {
            dirty |= composerImpl.changed(leadingIcon) ? 536870912 : 268435456;
        }
        int trailingIconDefault = defaults & 0x400;
        int dirty1;
        if (trailingIconDefault != 0) {
            // trailingIcon's slot is the lowest one in changed1, so its masks and results are 6, 4
            // and 2 instead of the shifted values used in dirty.
            dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composerImpl.changed(trailingIcon) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        boolean resolvedEnabled = true;
        TextStyle resolvedStyle;
        Integer resolvedLeadingIcon;
        Integer resolvedTrailingIcon;
        // The body runs unless the force bit is clear, every slot in dirty has its low bit set
        // (the 0x12492493 mask must give 0x12492492), and trailingIcon's bits in dirty1 equal
        // exactly 2.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 3) != 2)) {
            composerImpl.startDefaults();
            // When the caller forces a re-run and the stored defaults are still valid, default
            // resolution is skipped and the passed values are used as they are. The textStyle
            // change bits are still cleared if that parameter is defaulted.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                resolvedStyle = textStyle;
                resolvedTrailingIcon = trailingIcon;
                if ((defaults & 0x100) != 0) {
                    dirty &= 0xf1ffffff;
                }
                resolvedLeadingIcon = leadingIcon;
            } else {
                // Apply default values for parameters that were not passed.
                Modifier companion = Modifier$Companion.$$INSTANCE;
                if (modifierDefault != 0) {
                    buttonModifier = companion;
                }
                if (enabledDefault == 0) {
                    resolvedEnabled = enabled;
                }
                if (contentModifierDefault != 0) {
                    resolvedContentModifier = companion;
                }
                if (contentAlignmentDefault != 0) {
                    resolvedAlignment = Alignment$Companion.CenterHorizontally;
                }
                if (textDefault != 0) {
                    resolvedText = null;
                }
                if ((defaults & 0x100) != 0) {
                    // The default style is read from the app theme's fonts. Clearing bits 25–27
                    // with 0xf1ffffff drops textStyle's change bits from dirty.
                    resolvedStyle = CalbeLiaAppTheme.INSTANCE.getFonts(composerImpl, 6).getBaseMd();
                    dirty &= 0xf1ffffff;
                } else {
                    resolvedStyle = textStyle;
                }
                resolvedLeadingIcon = leadingIconDefault != 0 ? null : leadingIcon;
                resolvedTrailingIcon = trailingIconDefault != 0 ? null : trailingIcon;
                // enabled is overwritten so the colors, the Surface and the restart block all see
                // the resolved value. If the 0x10 default bit is set, this becomes true even when
                // false was passed.
                enabled = resolvedEnabled;
            }
            composerImpl.endDefaults();
            // Moves enabled's slot down and keeps type's slot in place. Example: a defaulted
            // enabled puts 0x6000 in dirty, and 0x6000 >> 12 & 0xe gives 6. Type reporting the
            // same value adds 16 (0x70 mask), so colorFlags is 22.
            int colorFlags = dirty >> 12 & 0xe | dirty & 0x70;
            long containerColor = type.containerColor_XeAY9LY(enabled, composerImpl, colorFlags);
            long contentColor = type.contentColor_XeAY9LY(enabled, composerImpl, colorFlags);
            Color borderColor = type.borderColor_8tov2TA(enabled, composerImpl, colorFlags);
            // The corner shape is the theme's extraSmall shape, read from LocalShapes.
            RoundedCornerShape shape = ((Shapes) composerImpl.consume(ShapesKt.LocalShapes)).extraSmall;
            // A border is drawn only when the type supplies a border color, and its width is
            // always 1.0 dp.
            BorderStroke border = borderColor != null ? ImageKt.BorderStroke_cXLIe8U(1.0F, borderColor.value) : null;
            // These effectively final copies let the content lambda capture the resolved values
            // and not the raw arguments.
            final Modifier contentModifierValue = resolvedContentModifier;
            final Alignment$Horizontal alignmentValue = resolvedAlignment;
            final Integer leadingIconValue = resolvedLeadingIcon;
            final String textValue = resolvedText;
            final Integer trailingIconValue = resolvedTrailingIcon;
            final TextStyle styleValue = resolvedStyle;
            Function2 content = (composerArg, changedArg) -> buttonContent(contentModifierValue, size, alignmentValue,
                    leadingIconValue, textValue, trailingIconValue, styleValue, (Composer) composerArg,
                    (Integer) changedArg);
            // Remembering under a fixed key keeps one lambda object across recompositions,
            // refreshed with the latest captured values.
            ComposableLambdaImpl contentLambda = Expect_jvmKt.rememberComposableLambda(-562017030, content,
                    composerImpl);
            // The Surface flags keep onClick's slot (dirty & 0xe) and shift dirty right by 6. This
            // moves modifier's slot from bits 10–12 to 4–6 (& 0x70) and enabled's slot from bits
            // 13–15 to 7–9 (& 0x380).
            int surfaceFlags = dirty >> 6;
            SurfaceKt.Surface_o_FOJdg(onClick, buttonModifier, enabled, shape, containerColor, contentColor, 0.0F,
                    border, null, contentLambda, composerImpl, dirty & 0xe | surfaceFlags & 0x70 | surfaceFlags & 0x380,
                    704);
        } else {
            // When skipped, the passed values are kept so that the restart block re-sends the
            // caller's arguments unchanged.
            composerImpl.skipToGroupEnd();
            resolvedLeadingIcon = leadingIcon;
            resolvedStyle = textStyle;
            resolvedTrailingIcon = trailingIcon;
        }
        // A null scope means nothing can trigger a restart. Otherwise the block re-runs the button
        // with the resolved values and the original flags and defaults.
        RecomposeScopeImpl scope = composerImpl.endRestartGroup();
        if (scope != null) {
            final Modifier modifierValue = buttonModifier;
            final boolean enabledValue = enabled;
            final Modifier contentModifierValue = resolvedContentModifier;
            final Alignment$Horizontal alignmentValue = resolvedAlignment;
            final String textValue = resolvedText;
            final TextStyle styleValue = resolvedStyle;
            final Integer leadingIconValue = resolvedLeadingIcon;
            final Integer trailingIconValue = resolvedTrailingIcon;
            scope.block = (composerArg, changedArg) -> buttonRestart(onClick, type, size, modifierValue, enabledValue,
                    contentModifierValue, alignmentValue, textValue, styleValue, leadingIconValue, trailingIconValue,
                    changed, changed1, defaults, (Composer) composerArg, (Integer) changedArg);
        }
    }

    /**
     * Builds a row layout node directly. size's padding wraps contentModifier, children are spaced
     * by size's gap and placed horizontally by contentAlignment, and items are centered
     * vertically. Skips when its changed flags report no change and no force.
     */
    private static final Unit buttonContent(Modifier contentModifier, ButtonSize size,
            Alignment$Horizontal contentAlignment, Integer leadingIcon, String text, Integer trailingIcon,
            TextStyle textStyle, Composer composer, int changed) {
        boolean notSkippable = (changed & 3) != 2;
        int forceFlag = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(forceFlag, notSkippable)) {
            Modifier paddedModifier = OffsetKt.padding_VpY3zN4(contentModifier, size.getHorizontalPadding_D9Ej5fM(),
                    size.getVerticalPadding_D9Ej5fM());
            BiasAlignment$Vertical centerVertically = Alignment$Companion.CenterVertically;
            float gap = size.getGap_D9Ej5fM();
            // The horizontal arrangement combines the gap with a lambda object built around
            // contentAlignment. The 48 passes vertical-alignment flags to rowMeasurePolicy.
            RowMeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(new Arrangement$SpacedAligned(gap,
                    new SpacerKt$$ExternalSyntheticLambda1(3, contentAlignment)), centerVertically, composerImpl, 48);
            // The key hash, composition locals and materialized modifier are collected before the
            // node starts, so the Updater calls below can apply them to it.
            int compositeKeyHash = Long.hashCode(composerImpl.compositeKeyHashCode);
            PersistentCompositionLocalHashMap localMap = composerImpl.currentCompositionLocalScope();
            Modifier materializedModifier = AbsoluteAlignment.materializeModifier(composerImpl, paddedModifier);
            ComposeUiNode.Companion_2.getClass();
            LayoutNode$Companion$Constructor$1 constructor = ComposeUiNode$Companion.Constructor;
            // A new node is created only while inserting. On later passes the existing node is
            // reused, and the Updater calls write only the values that differ. end(true) after the
            // children closes the node.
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
            // Each optional child has its own replace group, and the group key differs between the
            // null and non-null case. Switching leadingIcon from null to a drawable id therefore
            // replaces the whole group instead of reusing the empty one.
            if (leadingIcon == null) {
                composerImpl.startReplaceGroup(1286305615);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(1286305616);
                // Icons are painted from a drawable resource id with no content description.
                IconKt.Icon_ww6aTOc(DrawableUtils.painterResource(composerImpl, leadingIcon), null, null, 0L,
                        composerImpl, 56, 12);
                composerImpl.end(false);
            }
            if (text == null) {
                composerImpl.startReplaceGroup(1286503023);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(1286503024);
                // The text is drawn with the resolved style and a fixed TextAlign value. A null
                // text adds no child, so an icon-only button is possible.
                TextKt.Text_Nvy7gAk(text, null, 0L, 0L, 0L, new TextAlign(3), 0L, 0, false, 0, 0, textStyle,
                        composerImpl, 0, 0, 130046);
                composerImpl.end(false);
            }
            if (trailingIcon == null) {
                composerImpl.startReplaceGroup(1286708398);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(1286708399);
                IconKt.Icon_ww6aTOc(DrawableUtils.painterResource(composerImpl, trailingIcon), null, null, 0L,
                        composerImpl, 56, 12);
                composerImpl.end(false);
            }
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * ORing 1 into changed sets the force bit, so the re-run always executes instead of skipping.
     * The stored defaults mask goes back in unchanged.
     */
    private static final Unit buttonRestart(Function0 onClick, ButtonType type, ButtonSize size, Modifier modifier,
            boolean enabled, Modifier contentModifier, Alignment$Horizontal contentAlignment, String text,
            TextStyle textStyle, Integer leadingIcon, Integer trailingIcon, int changed, int changed1, int defaults,
            Composer composer, int recomposeChanged) {
        CalbeLiaButton(onClick, type, size, modifier, enabled, contentModifier, contentAlignment, text, textStyle,
                leadingIcon, trailingIcon, composer, Updater.updateChangedFlags(changed | 1),
                Updater.updateChangedFlags(changed1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Wraps the full-width preview content in the app theme, using a lambda object built from the
     * pair with index 1. It tracks whether the pair itself changed so it can skip.
     */
    private static final void CalbeLiaButtonFullWidthPreview(Pair pair, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-600145068);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(pair) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            ThemeKt.CalbeLiaAppTheme(false,
                    Expect_jvmKt.rememberComposableLambda(602765209,
                    new CalbeLiaBadgeKt$$ExternalSyntheticLambda2(pair, 1), composerImpl), composerImpl, 48, 1);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart block is built from the same pair, the original changed flags and index
            // 1.
            scope.block = new CalbeLiaBadgeKt$$ExternalSyntheticLambda3(pair, changed, 1);
        }
    }

    /**
     * Reads the button type and size from the pair. It renders a disabled-looking call that ends
     * up enabled: enabled is passed as false, but the defaults mask overrides it.
     */
    private static final Unit fullWidthPreviewBody(Pair pair, Composer composer, int changed) {
        boolean notSkippable = (changed & 3) != 2;
        int forceFlag = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(forceFlag, notSkippable)) {
            ButtonType type = (ButtonType) pair.first;
            ButtonSize size = (ButtonSize) pair.second;
            int icon = R$drawable.ic_plus;
            Modifier fullWidthModifier = SizeKt.fillMaxWidth(Modifier$Companion.$$INSTANCE, 1.0F);
            // Composer$Companion.Empty marks a slot with nothing stored yet. The click lambda is
            // created once and reused on every recomposition, so the button's onClick instance
            // check keeps reporting it as unchanged.
            Object onClick = composerImpl.rememberedValue();
            if (onClick == Composer$Companion.Empty) {
                onClick = new UtcOffsetJvmKt$$ExternalSyntheticLambda0(1);
                composerImpl.updateRememberedValue(onClick);
            }
            // 12585990 is 0xC00C06, which presets the onClick, modifier and text slots so they are
            // not compared. defaults 368 is 0x170, which defaults enabled, contentModifier,
            // contentAlignment and textStyle. enabled therefore becomes true, and both icons show
            // ic_plus.
            CalbeLiaButton((Function0) onClick, type, size, fullWidthModifier, false, null, null, "Click me", null, icon,
                    icon, composerImpl, 12585990, 0, 368);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns Unit and does nothing else.
     */
    private static final Unit fullWidthPreviewNoOp() {
        return Unit.INSTANCE;
    }

    /**
     * Forces the full-width preview to run again with the force bit added to its changed flags.
     */
    private static final Unit fullWidthPreviewRestart(Pair pair, int changed, Composer composer, int recomposeChanged) {
        CalbeLiaButtonFullWidthPreview(pair, composer, Updater.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Works the same way as the full-width preview, but uses index 2 for both its content and
     * restart lambda objects.
     */
    private static final void CalbeLiaButtonPreview(Pair pair, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-454445661);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(pair) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            ThemeKt.CalbeLiaAppTheme(false,
                    Expect_jvmKt.rememberComposableLambda(-885592130,
                    new CalbeLiaBadgeKt$$ExternalSyntheticLambda2(pair, 2), composerImpl), composerImpl, 48, 1);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new CalbeLiaBadgeKt$$ExternalSyntheticLambda3(pair, changed, 2);
        }
    }

    /**
     * Renders the plain preview: a text-only button with a Modifier that has no size constraint.
     */
    private static final Unit previewBody(Pair pair, Composer composer, int changed) {
        boolean notSkippable = (changed & 3) != 2;
        int forceFlag = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(forceFlag, notSkippable)) {
            ButtonType type = (ButtonType) pair.first;
            ButtonSize size = (ButtonSize) pair.second;
            Object onClick = composerImpl.rememberedValue();
            if (onClick == Composer$Companion.Empty) {
                onClick = new UtilsKt$$ExternalSyntheticLambda0(29);
                composerImpl.updateRememberedValue(onClick);
            }
            // defaults 1904 is 0x770. Compared with the full-width preview, this adds the
            // leadingIcon and trailingIcon bits, so both icons resolve to null and only the text
            // is shown. enabled is again overridden to true.
            CalbeLiaButton((Function0) onClick, type, size, Modifier$Companion.$$INSTANCE, false, null, null, "Click me",
                    null, null, null, composerImpl, 12585990, 0, 1904);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns Unit and does nothing else.
     */
    private static final Unit previewNoOp() {
        return Unit.INSTANCE;
    }

    /**
     * Forces the plain preview to run again with the force bit added to its changed flags.
     */
    private static final Unit previewRestart(Pair pair, int changed, Composer composer, int recomposeChanged) {
        CalbeLiaButtonPreview(pair, composer, Updater.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
