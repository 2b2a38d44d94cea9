/*
 * Gives each of three button sizes its gap, horizontal padding and vertical padding as plain
 * floats, with no theme access. Large is roomiest at 8, 16, 14, Medium in between at 6, 12, 10 and
 * ExtraSmall tightest at 2, 4, 2. Constants are declared Medium, Large, ExtraSmall, so ordinal
 * order is not size order.
 */
package eu.calbelia.webapp.ui.buttons;

import com.google.android.datatransport.runtime.TransportImpl$$ExternalSyntheticLambda0;

import kotlin.ResultKt;
import kotlin.enums.EnumEntries;

public enum ButtonSize {
    Medium,
    Large,
    ExtraSmall;

    private static final EnumEntries $ENTRIES = ResultKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final float getGap_D9Ej5fM() {
        switch (this) {
            case Medium:
                return 6.0F;
            case Large:
                return 8.0F;
            case ExtraSmall:
                return 2.0F;
            // A constant without a case returns 0 here after the call, so a new size needs an
            // entry in each of the three getters.
            default:
                TransportImpl$$ExternalSyntheticLambda0.m();
                return 0.0F;
        }
    }

    public final float getHorizontalPadding_D9Ej5fM() {
        switch (this) {
            case Medium:
                return 12.0F;
            case Large:
                return 16.0F;
            case ExtraSmall:
                return 4.0F;
            default:
                TransportImpl$$ExternalSyntheticLambda0.m();
                return 0.0F;
        }
    }

    public final float getVerticalPadding_D9Ej5fM() {
        switch (this) {
            case Medium:
                return 10.0F;
            case Large:
                return 14.0F;
            case ExtraSmall:
                return 2.0F;
            default:
                TransportImpl$$ExternalSyntheticLambda0.m();
                return 0.0F;
        }
    }
}
