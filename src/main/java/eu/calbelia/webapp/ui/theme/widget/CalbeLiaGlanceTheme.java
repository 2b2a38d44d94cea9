/*
 * Singleton that gives widget code one entry point to the shared color palette and the default
 * typography, both read once when the class loads.
 */
package eu.calbelia.webapp.ui.theme.widget;

public final class CalbeLiaGlanceTheme {
    public static final int $stable = 8;
    public static final CalbeLiaGlanceTheme INSTANCE = new CalbeLiaGlanceTheme();
    /**
     * Holds the same object the palette getter returns, not a copy.
     */
    private static final CalbeLiaGlanceColors colors = CalbeLiaGlanceColorsKt.getCalbeliaGlanceColors();
    private static final CalbeLiaGlanceTypography fonts = CalbeLiaGlanceTypographyKt.getDefaultCalbeLiaGlanceTypography();

    private CalbeLiaGlanceTheme() {
    }

    public final CalbeLiaGlanceColors getColors() {
        return colors;
    }

    public final CalbeLiaGlanceTypography getFonts() {
        return fonts;
    }
}
