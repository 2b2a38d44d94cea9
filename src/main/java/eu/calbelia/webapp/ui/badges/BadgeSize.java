/*
 * Maps three badge sizes to a theme text style and to float measurements for gap, horizontal
 * padding, vertical padding and icon size. getFont reads the theme through the caller's Composer,
 * while the other getters are plain switches that need no composer. Measurements grow from Xs to
 * Md: icon 12, 16, 20 and horizontal padding 4, 6, 8, while vertical padding stays 2 for every
 * size.
 */
package eu.calbelia.webapp.ui.badges;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.text.TextStyle;

import com.google.android.datatransport.runtime.TransportImpl$$ExternalSyntheticLambda0;
import com.google.gson.ToNumberPolicy$EnumUnboxingLocalUtility;

import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme;

import kotlin.ResultKt;
import kotlin.enums.EnumEntries;

public enum BadgeSize {
    Xs,
    Sm,
    Md;

    /**
     * Built once from values(), so getEntries returns the same list in declaration order: Xs, Sm,
     * Md.
     */
    private static final EnumEntries $ENTRIES = ResultKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * Each branch wraps its theme read in its own replace group under a distinct key and closes it
     * with end(false) before the break, so the group structure stays balanced whichever size is
     * used; Xs takes the thick extra-small font, Sm and Md take getBaseSm and getBaseMd.
     */
    public final TextStyle getFont(Composer composer, int changed) {
        TextStyle font;
        switch (this) {
            case Xs:
                {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    composerImpl.startReplaceGroup(-704896626);
                    font = CalbeLiaAppTheme.INSTANCE.getFonts(composerImpl, 6).getBaseXsThick();
                    composerImpl.end(false);
                    break;
                }
            case Sm:
                {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    composerImpl.startReplaceGroup(-704895031);
                    font = CalbeLiaAppTheme.INSTANCE.getFonts(composerImpl, 6).getBaseSm();
                    composerImpl.end(false);
                    break;
                }
            case Md:
                {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    composerImpl.startReplaceGroup(-704893591);
                    font = CalbeLiaAppTheme.INSTANCE.getFonts(composerImpl, 6).getBaseMd();
                    composerImpl.end(false);
                    break;
                }
            default:
                // A constant without a case lands here and throws, so a new size needs a branch of
                // its own.
                throw ToNumberPolicy$EnumUnboxingLocalUtility.m((ComposerImpl) composer, -704898138, false);
        }
        return font;
    }

    /**
     * Xs and Sm share a gap of 2 and Md doubles it to 4; a constant without a case falls to the
     * default, which returns 0 after the call.
     */
    public final float getGap_D9Ej5fM() {
        switch (this) {
            case Xs:
            case Sm:
                return 2.0F;
            case Md:
                return 4.0F;
            default:
                TransportImpl$$ExternalSyntheticLambda0.m();
                return 0.0F;
        }
    }

    public final float getHorizontalPadding_D9Ej5fM() {
        switch (this) {
            case Xs:
                return 4.0F;
            case Sm:
                return 6.0F;
            case Md:
                return 8.0F;
            default:
                TransportImpl$$ExternalSyntheticLambda0.m();
                return 0.0F;
        }
    }

    /**
     * Icon side grows by 4 per step: 12, 16, 20.
     */
    public final float getIconSize_D9Ej5fM() {
        switch (this) {
            case Xs:
                return 12.0F;
            case Sm:
                return 16.0F;
            case Md:
                return 20.0F;
            default:
                TransportImpl$$ExternalSyntheticLambda0.m();
                return 0.0F;
        }
    }

    public final float getVerticalPadding_D9Ej5fM() {
        switch (this) {
            case Xs:
            case Sm:
            case Md:
                return 2.0F;
            default:
                TransportImpl$$ExternalSyntheticLambda0.m();
                return 0.0F;
        }
    }
}
