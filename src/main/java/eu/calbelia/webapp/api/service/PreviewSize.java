/*
 * Lists six preview levels. size maps each level to a fixed integer, and toString renders each
 * level as its name in lowercase.
 */
package eu.calbelia.webapp.api.service;

import java.util.Locale;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.NoWhenBranchMatchedException;

public enum PreviewSize {

    XS,
    S,
    M,
    L,
    XL,
    XXL;

    /**
     * Kotlin's entries list is built once from values(), so getEntries returns the same list on
     * every call.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(PreviewSize.values());

    /**
     * Sizes grow from XS (4096) to XXL (147456).
     */
    public final int size() {
        switch (this) {
            case XS:
                return 4096;
            case S:
                return 9216;
            case M:
                return 16384;
            case L:
                return 36864;
            case XL:
                return 65536;
            case XXL:
                return 147456;
            // No constant reaches this branch, because each of the six has a case; the branch
            // exists only to make the switch exhaustive.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    @Override
    public String toString() {
        String string = super.toString();
        // Locale.ROOT makes the lowercasing the same whatever the device locale, so XXL always
        // becomes xxl and XS becomes xs.
        Locale locale = Locale.ROOT;
        locale.getClass();
        String strToLowerCase = string.toLowerCase(locale);
        strToLowerCase.getClass();
        return strToLowerCase;
    }
}
