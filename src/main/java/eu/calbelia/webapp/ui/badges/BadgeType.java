/*
 * Maps the two badge kinds, Warning and Accent, to a background and a content color taken from the
 * theme color groups of the same name. Both getters read the theme through the caller's Composer
 * and return the color as a packed long. The background always comes from the group's secondary bg
 * shade and the content from its primary color shade.
 */
package eu.calbelia.webapp.ui.badges;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import com.google.gson.ToNumberPolicy$EnumUnboxingLocalUtility;

import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme;

import kotlin.ResultKt;
import kotlin.enums.EnumEntries;

public enum BadgeType {
    Warning,
    Accent;

    /**
     * Built once from values(), so getEntries returns the same list in declaration order.
     */
    private static final EnumEntries $ENTRIES = ResultKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * Each branch opens its own replace group under a distinct key and closes it before the break,
     * so the theme read for each type sits in its own balanced group.
     */
    public final long getBackgroundColor(Composer composer, int changed) {
        long backgroundColor;
        switch (this) {
            case Warning:
                {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    composerImpl.startReplaceGroup(-397680981);
                    backgroundColor = CalbeLiaAppTheme.INSTANCE.getColors(composerImpl, 6).getWarning().getBg()
                            .getSecondary_0d7_KjU();
                    composerImpl.end(false);
                    break;
                }
            case Accent:
                {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    composerImpl.startReplaceGroup(-397678965);
                    backgroundColor = CalbeLiaAppTheme.INSTANCE.getColors(composerImpl, 6).getAccent().getBg()
                            .getSecondary_0d7_KjU();
                    composerImpl.end(false);
                    break;
                }
            default:
                // Reached only by a type without a case; it throws, so a new type needs a branch
                // in both getters.
                throw ToNumberPolicy$EnumUnboxingLocalUtility.m((ComposerImpl) composer, -397683047, false);
        }
        return backgroundColor;
    }

    /**
     * Same group pattern as the background, taking the primary color shade of the matching
     * palette.
     */
    public final long getContentColor(Composer composer, int changed) {
        long contentColor;
        switch (this) {
            case Warning:
                {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    composerImpl.startReplaceGroup(-681157877);
                    contentColor = CalbeLiaAppTheme.INSTANCE.getColors(composerImpl, 6).getWarning().getColor()
                            .getPrimary_0d7_KjU();
                    composerImpl.end(false);
                    break;
                }
            case Accent:
                {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    composerImpl.startReplaceGroup(-681155829);
                    contentColor = CalbeLiaAppTheme.INSTANCE.getColors(composerImpl, 6).getAccent().getColor()
                            .getPrimary_0d7_KjU();
                    composerImpl.end(false);
                    break;
                }
            default:
                throw ToNumberPolicy$EnumUnboxingLocalUtility.m((ComposerImpl) composer, -681160035, false);
        }
        return contentColor;
    }
}
