/*
 * Maps each of four alert severities to theme colors and an icon drawable, reading colors from the
 * app theme during Compose composition. Each color getter switches on the ordinal, opens a replace
 * group keyed per branch, reads one color from CalbeLiaAppTheme and closes the group before
 * returning. The color getters cast the Composer to ComposerImpl, so they must run in composition
 * with that implementation. Danger departs from the pattern in all three color getters.
 */
package eu.calbelia.webapp.ui.alerts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.Color;

import com.google.android.datatransport.runtime.TransportImpl$$ExternalSyntheticLambda0;
import com.google.gson.ToNumberPolicy$EnumUnboxingLocalUtility;

import eu.calbelia.webapp.R;
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme;

import kotlin.ResultKt;
import kotlin.enums.EnumEntries;

public enum AlertType {
    /**
     * Every getter switches on ordinal(), so declaration order fixes which case each constant
     * takes; reordering or inserting a constant shifts every mapping.
     */
    Success,
    Info,
    Warning,
    Danger;


    /**
     * Returns a packed long rather than a Color; Success, Info and Warning use their palette's
     * primary color, while Danger takes the inverse palette's secondary color.
     */
    public final long getContentColor(Composer composer, int changed) {
        long color;
        ComposerImpl impl = (ComposerImpl) composer;
        switch (this.ordinal()) {
            case 0: // Success
                impl.startReplaceGroup(1233430098);
                color = CalbeLiaAppTheme.INSTANCE.getColors(impl, 6).getSuccess().getColor().getPrimary_0d7_KjU();
                // Ending the group straight after the read keeps start and end paired on every
                // path; without it the composer's group nesting would be left unbalanced.
                impl.end(false);
                break;
            case 1: // Info
                impl.startReplaceGroup(1233432018);
                color = CalbeLiaAppTheme.INSTANCE.getColors(impl, 6).getInfo().getColor().getPrimary_0d7_KjU();
                impl.end(false);
                break;
            case 2: // Warning
                impl.startReplaceGroup(1233434130);
                color = CalbeLiaAppTheme.INSTANCE.getColors(impl, 6).getWarning().getColor().getPrimary_0d7_KjU();
                impl.end(false);
                break;
            case 3: // Danger
                impl.startReplaceGroup(1233436212);
                color = CalbeLiaAppTheme.INSTANCE.getColors(impl, 6).getInverse().getColor().getSecondary_0d7_KjU();
                impl.end(false);
                break;
            // Reached only for an ordinal outside 0–3, which none of the four constants has; the
            // method's own group key is passed along.
            default:
                throw ToNumberPolicy$EnumUnboxingLocalUtility.m(impl, 1233428069, false);
        }
        return color;
    }

    /**
     * Uses each palette's secondary background color, except Danger, which takes the danger
     * palette's primary one.
     */
    public final long getBackgroundColor(Composer composer, int changed) {
        long color;
        ComposerImpl impl = (ComposerImpl) composer;
        switch (this.ordinal()) {
            case 0: // Success
                impl.startReplaceGroup(1516906994);
                color = CalbeLiaAppTheme.INSTANCE.getColors(impl, 6).getSuccess().getBg().getSecondary_0d7_KjU();
                impl.end(false);
                break;
            case 1: // Info
                impl.startReplaceGroup(1516908882);
                color = CalbeLiaAppTheme.INSTANCE.getColors(impl, 6).getInfo().getBg().getSecondary_0d7_KjU();
                impl.end(false);
                break;
            case 2: // Warning
                impl.startReplaceGroup(1516910962);
                color = CalbeLiaAppTheme.INSTANCE.getColors(impl, 6).getWarning().getBg().getSecondary_0d7_KjU();
                impl.end(false);
                break;
            case 3: // Danger
                impl.startReplaceGroup(1516912976);
                color = CalbeLiaAppTheme.INSTANCE.getColors(impl, 6).getDanger().getBg().getPrimary_0d7_KjU();
                impl.end(false);
                break;
            default:
                throw ToNumberPolicy$EnumUnboxingLocalUtility.m(impl, 1516905050, false);
        }
        return color;
    }

    /**
     * Returns a nullable Color instead of a long so that no border can be expressed; callers must
     * handle null for Danger.
     */
    public final Color getBorderColor(Composer composer, int changed) {
        Color color;
        ComposerImpl impl = (ComposerImpl) composer;
        switch (this.ordinal()) {
            case 0: // Success
                impl.startReplaceGroup(-486232970);
                color = new Color(CalbeLiaAppTheme.INSTANCE.getColors(impl, 6).getSuccess().getBorder().getSecondary_0d7_KjU());
                impl.end(false);
                break;
            case 1: // Info
                impl.startReplaceGroup(-486230954);
                color = new Color(CalbeLiaAppTheme.INSTANCE.getColors(impl, 6).getInfo().getBorder().getSecondary_0d7_KjU());
                impl.end(false);
                break;
            case 2: // Warning
                impl.startReplaceGroup(-486228746);
                color = new Color(CalbeLiaAppTheme.INSTANCE.getColors(impl, 6).getWarning().getBorder().getSecondary_0d7_KjU());
                impl.end(false);
                break;
            case 3: // Danger has no border
                // The group is still opened and closed with its own key although nothing is read,
                // keeping the group structure alike across branches.
                impl.startReplaceGroup(2106809648);
                impl.end(false);
                color = null;
                break;
            default:
                throw ToNumberPolicy$EnumUnboxingLocalUtility.m(impl, -486235064, false);
        }
        return color;
    }

    /**
     * Only picks a resource id, so no composer group is opened; Danger gets the triangle icon, the
     * others circle icons.
     */
    public final int getIcon(Composer composer, int changed) {
        int icon;
        switch (this.ordinal()) {
            case 0: // Success
                icon = R.drawable.ic_circle_success;
                break;
            case 1: // Info
                icon = R.drawable.ic_circle_info;
                break;
            case 2: // Warning
                icon = R.drawable.ic_circle_warning;
                break;
            case 3: // Danger
                icon = R.drawable.ic_triangle_warning;
                break;
            // Unreachable for the four declared constants; the 0 fallback follows the helper call.
            default:
                TransportImpl$$ExternalSyntheticLambda0.m();
                return 0;
        }
        return icon;
    }

    /**
     * Hands back the one shared list rather than the fresh array copy that values() makes on each
     * call.
     */
    public static EnumEntries<AlertType> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<AlertType> $ENTRIES = ResultKt.enumEntries(values());
}
