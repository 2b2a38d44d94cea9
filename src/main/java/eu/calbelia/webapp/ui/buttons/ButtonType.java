/*
 * Maps seven button styles to the border, container and content colors of an enabled or disabled
 * button, all read from CalbeLiaAppTheme through the caller's Composer. Each getter opens one
 * outer replace group, picks a theme color inside a nested group per branch, and closes every
 * group before returning, including empty groups for branches that read nothing, so the group
 * layout stays balanced whichever style or state is used. A disabled button gets the body
 * palette's tertiary shades for every style, except the border, which only Brand and PlainFilled
 * get at all.
 */
package eu.calbelia.webapp.ui.buttons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.Color;

import com.google.gson.ToNumberPolicy$EnumUnboxingLocalUtility;

import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme;

import kotlin.ResultKt;
import kotlin.enums.EnumEntries;

public enum ButtonType {
    Brand,
    BrandFilled,
    DangerFilled,
    Plain,
    PlainFilled,
    BrandLink,
    PlainMuted;

    /**
     * getEntries returns this list, built once from values() in declaration order.
     */
    private static final EnumEntries $ENTRIES = ResultKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * The result is a nullable Color, and null is returned for the five styles grouped below in
     * both states. Enabled Brand gets the brand secondary border and enabled PlainFilled the body
     * secondary border.
     */
    public final Color borderColor_8tov2TA(boolean enabled, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceGroup(1636774571);
        Color color = null;
        // Disabled path: Brand and PlainFilled both fall back to the body tertiary border.
        if (!enabled) {
            composerImpl.startReplaceGroup(387613186);
            switch (this) {
                case Brand:
                case PlainFilled:
                    {
                        composerImpl.startReplaceGroup(982339219);
                        long tertiary = CalbeLiaAppTheme.INSTANCE.getColors(composerImpl, 6).getBody().getBorder()
                                .getTertiary_0d7_KjU();
                        composerImpl.end(false);
                        color = new Color(tertiary);
                        break;
                    }
                case BrandFilled:
                case DangerFilled:
                case Plain:
                case BrandLink:
                case PlainMuted:
                    // An empty group still opens and closes here, giving this branch one nested
                    // group like the other branch even though it reads no color.
                    composerImpl.startReplaceGroup(387913234);
                    composerImpl.end(false);
                    break;
                default:
                    throw ToNumberPolicy$EnumUnboxingLocalUtility.m(composerImpl, 982335617, false);
            }
            // Two ends: the first closes the disabled group opened above the switch, the second
            // the outer group from the method's start; returning with either still open would
            // leave the composer's groups unbalanced.
            composerImpl.end(false);
            composerImpl.end(false);
            return color;
        }
        // Empty marker group for the enabled path, closed at once before the switch picks a color.
        composerImpl.startReplaceGroup(387940887);
        composerImpl.end(false);
        switch (this) {
            case Brand:
                {
                    composerImpl.startReplaceGroup(982348308);
                    long secondary = CalbeLiaAppTheme.INSTANCE.getColors(composerImpl, 6).getBrand().getBorder()
                            .getSecondary_0d7_KjU();
                    composerImpl.end(false);
                    color = new Color(secondary);
                    break;
                }
            case BrandFilled:
            case DangerFilled:
            case Plain:
            case BrandLink:
            case PlainMuted:
                composerImpl.startReplaceGroup(388240594);
                composerImpl.end(false);
                break;
            case PlainFilled:
                {
                    composerImpl.startReplaceGroup(982350548);
                    long secondary = CalbeLiaAppTheme.INSTANCE.getColors(composerImpl, 6).getBody().getBorder()
                            .getSecondary_0d7_KjU();
                    composerImpl.end(false);
                    color = new Color(secondary);
                    break;
                }
            default:
                // Any style without a case throws here, so a new style needs a branch in each of
                // the three getters.
                throw ToNumberPolicy$EnumUnboxingLocalUtility.m(composerImpl, 982346390, false);
        }
        composerImpl.end(false);
        return color;
    }

    /**
     * Packed long color. Disabled buttons get the body bg tertiary for every style; enabled ones
     * take a per-style background, for example BrandFilled the brand primary bg and Brand the
     * brand secondary bg.
     */
    public final long containerColor_XeAY9LY(boolean enabled, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceGroup(-1262694556);
        if (!enabled) {
            composerImpl.startReplaceGroup(-1609865894);
            long tertiary = CalbeLiaAppTheme.INSTANCE.getColors(composerImpl, 6).getBody().getBg().getTertiary_0d7_KjU();
            composerImpl.end(false);
            composerImpl.end(false);
            return tertiary;
        }
        composerImpl.startReplaceGroup(-1609800546);
        composerImpl.end(false);
        long containerColor;
        switch (this) {
            case Brand:
                composerImpl.startReplaceGroup(2026283565);
                containerColor = CalbeLiaAppTheme.INSTANCE.getColors(composerImpl, 6).getBrand().getBg()
                        .getSecondary_0d7_KjU();
                composerImpl.end(false);
                break;
            case BrandFilled:
                composerImpl.startReplaceGroup(2026285707);
                containerColor = CalbeLiaAppTheme.INSTANCE.getColors(composerImpl, 6).getBrand().getBg()
                        .getPrimary_0d7_KjU();
                composerImpl.end(false);
                break;
            case DangerFilled:
                composerImpl.startReplaceGroup(2026287851);
                containerColor = CalbeLiaAppTheme.INSTANCE.getColors(composerImpl, 6).getDanger().getBg()
                        .getPrimary_0d7_KjU();
                composerImpl.end(false);
                break;
            // Plain, BrandLink and PlainMuted get no theme fill and return Color.Unspecified, each
            // still inside its own empty group.
            case Plain:
                composerImpl.startReplaceGroup(2026288975);
                composerImpl.end(false);
                containerColor = Color.Unspecified;
                break;
            case PlainFilled:
                composerImpl.startReplaceGroup(2026291149);
                containerColor = CalbeLiaAppTheme.INSTANCE.getColors(composerImpl, 6).getBody().getBg()
                        .getSecondary_0d7_KjU();
                composerImpl.end(false);
                break;
            case BrandLink:
                composerImpl.startReplaceGroup(2026292463);
                composerImpl.end(false);
                containerColor = Color.Unspecified;
                break;
            case PlainMuted:
                composerImpl.startReplaceGroup(2026293871);
                composerImpl.end(false);
                containerColor = Color.Unspecified;
                break;
            default:
                throw ToNumberPolicy$EnumUnboxingLocalUtility.m(composerImpl, 2026281884, false);
        }
        composerImpl.end(false);
        return containerColor;
    }

    /**
     * Packed long color for the button's content. Disabled gives the body color tertiary for every
     * style; when enabled, Brand and BrandLink share brand primary, Plain and PlainFilled share
     * body primary, and PlainMuted uses body secondary.
     */
    public final long contentColor_XeAY9LY(boolean enabled, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceGroup(-24415780);
        if (!enabled) {
            composerImpl.startReplaceGroup(-1520957313);
            long tertiary = CalbeLiaAppTheme.INSTANCE.getColors(composerImpl, 6).getBody().getColor()
                    .getTertiary_0d7_KjU();
            composerImpl.end(false);
            composerImpl.end(false);
            return tertiary;
        }
        composerImpl.startReplaceGroup(-1520889082);
        composerImpl.end(false);
        long contentColor;
        switch (this) {
            case Brand:
                composerImpl.startReplaceGroup(-1988720861);
                contentColor = CalbeLiaAppTheme.INSTANCE.getColors(composerImpl, 6).getBrand().getColor()
                        .getPrimary_0d7_KjU();
                composerImpl.end(false);
                break;
            case BrandFilled:
                // Enabled BrandFilled has the brand primary bg as its container, and its content
                // takes the inverse palette's secondary color.
                composerImpl.startReplaceGroup(-1988718619);
                contentColor = CalbeLiaAppTheme.INSTANCE.getColors(composerImpl, 6).getInverse().getColor()
                        .getSecondary_0d7_KjU();
                composerImpl.end(false);
                break;
            // DangerFilled takes the theme's fixed white instead of a palette shade.
            case DangerFilled:
                composerImpl.startReplaceGroup(-1988716732);
                contentColor = CalbeLiaAppTheme.INSTANCE.getColors(composerImpl, 6).getFixWhite_0d7_KjU();
                composerImpl.end(false);
                break;
            case Plain:
                composerImpl.startReplaceGroup(-1988714749);
                contentColor = CalbeLiaAppTheme.INSTANCE.getColors(composerImpl, 6).getBody().getColor()
                        .getPrimary_0d7_KjU();
                composerImpl.end(false);
                break;
            case PlainFilled:
                composerImpl.startReplaceGroup(-1988712605);
                contentColor = CalbeLiaAppTheme.INSTANCE.getColors(composerImpl, 6).getBody().getColor()
                        .getPrimary_0d7_KjU();
                composerImpl.end(false);
                break;
            case BrandLink:
                composerImpl.startReplaceGroup(-1988710493);
                contentColor = CalbeLiaAppTheme.INSTANCE.getColors(composerImpl, 6).getBrand().getColor()
                        .getPrimary_0d7_KjU();
                composerImpl.end(false);
                break;
            case PlainMuted:
                composerImpl.startReplaceGroup(-1988708379);
                contentColor = CalbeLiaAppTheme.INSTANCE.getColors(composerImpl, 6).getBody().getColor()
                        .getSecondary_0d7_KjU();
                composerImpl.end(false);
                break;
            default:
                throw ToNumberPolicy$EnumUnboxingLocalUtility.m(composerImpl, -1988722567, false);
        }
        composerImpl.end(false);
        return contentColor;
    }
}
