/*
 * Builds the home-screen widget palette by pairing each entry of the light palette with the same
 * entry of the dark palette. Each pair becomes a DayNightColorProvider, so Glance picks the light
 * or dark value from the current night mode at render time. glanceSemanticColor splits a
 * SemanticColor into its bg, border and color sets, glanceColorSet splits each set into primary,
 * secondary and tertiary, and glanceColor wraps each final pair. The finished palette is held in
 * one static field and handed out by the getter.
 */
package eu.calbelia.webapp.ui.theme.widget;

import androidx.glance.color.DayNightColorProvider;
import androidx.glance.unit.ColorProvider;

import eu.calbelia.webapp.ui.theme.ColorSet;
import eu.calbelia.webapp.ui.theme.CalbeLiaDarkColorsKt;
import eu.calbelia.webapp.ui.theme.CalbeLiaLightColorsKt;
import eu.calbelia.webapp.ui.theme.SemanticColor;

public abstract class CalbeLiaGlanceColorsKt {
    /**
     * Built once when the class loads. The arguments are positional, so their order must match the
     * CalbeLiaGlanceColors constructor. Each slot pairs the same-named entry from the light and dark
     * palettes, so a new entry must be added to both palettes and here.
     */
    private static final CalbeLiaGlanceColors calbeliaGlanceColors = new CalbeLiaGlanceColors(glanceSemanticColor(CalbeLiaLightColorsKt.getCalbeliaLightColors().getBody(), CalbeLiaDarkColorsKt.getCalbeliaDarkColors().getBody()), glanceSemanticColor(CalbeLiaLightColorsKt.getCalbeliaLightColors().getBrand(), CalbeLiaDarkColorsKt.getCalbeliaDarkColors().getBrand()), glanceSemanticColor(CalbeLiaLightColorsKt.getCalbeliaLightColors().getSuccess(), CalbeLiaDarkColorsKt.getCalbeliaDarkColors().getSuccess()), glanceSemanticColor(CalbeLiaLightColorsKt.getCalbeliaLightColors().getWarning(), CalbeLiaDarkColorsKt.getCalbeliaDarkColors().getWarning()), glanceSemanticColor(CalbeLiaLightColorsKt.getCalbeliaLightColors().getDanger(), CalbeLiaDarkColorsKt.getCalbeliaDarkColors().getDanger()), glanceSemanticColor(CalbeLiaLightColorsKt.getCalbeliaLightColors().getCurrent(), CalbeLiaDarkColorsKt.getCalbeliaDarkColors().getCurrent()), glanceSemanticColor(CalbeLiaLightColorsKt.getCalbeliaLightColors().getAccent(), CalbeLiaDarkColorsKt.getCalbeliaDarkColors().getAccent()), glanceSemanticColor(CalbeLiaLightColorsKt.getCalbeliaLightColors().getInfo(), CalbeLiaDarkColorsKt.getCalbeliaDarkColors().getInfo()), glanceSemanticColor(CalbeLiaLightColorsKt.getCalbeliaLightColors().getInverse(), CalbeLiaDarkColorsKt.getCalbeliaDarkColors().getInverse()), glanceSemanticColor(CalbeLiaLightColorsKt.getCalbeliaLightColors().getArtistic(), CalbeLiaDarkColorsKt.getCalbeliaDarkColors().getArtistic()), glanceColor(CalbeLiaLightColorsKt.getCalbeliaLightColors().getFixWhite_0d7_KjU(), CalbeLiaDarkColorsKt.getCalbeliaDarkColors().getFixWhite_0d7_KjU()), glanceColor(CalbeLiaLightColorsKt.getCalbeliaLightColors().getFixBlack_0d7_KjU(), CalbeLiaDarkColorsKt.getCalbeliaDarkColors().getFixBlack_0d7_KjU()), glanceColor(CalbeLiaLightColorsKt.getCalbeliaLightColors().getBbbBlueBackground_0d7_KjU(), CalbeLiaDarkColorsKt.getCalbeliaDarkColors().getBbbBlueBackground_0d7_KjU()));

    /**
     * Returns the same instance on every call, so all widget code shares one palette.
     */
    public static final CalbeLiaGlanceColors getCalbeliaGlanceColors() {
        return calbeliaGlanceColors;
    }

    /**
     * The light value must come first and the dark value second; swapping them would show dark
     * colors in light mode and the reverse.
     */
    private static final ColorProvider glanceColor(long lightValue, long darkValue) {
        return new DayNightColorProvider(lightValue, darkValue);
    }

    /**
     * Each set yields three providers, one per shade, each pairing the light and dark value of
     * that shade.
     */
    private static final CalbeLiaGlanceColorSet glanceColorSet(ColorSet light, ColorSet dark) {
        return new CalbeLiaGlanceColorSet(glanceColor(light.getPrimary_0d7_KjU(), dark.getPrimary_0d7_KjU()), glanceColor(light.getSecondary_0d7_KjU(), dark.getSecondary_0d7_KjU()), glanceColor(light.getTertiary_0d7_KjU(), dark.getTertiary_0d7_KjU()));
    }

    /**
     * One semantic color yields three sets of three providers, nine in all, so the ten semantic
     * slots above give 90 providers, plus 3 for the fixed colors.
     */
    private static final CalbeLiaGlanceSemanticColor glanceSemanticColor(SemanticColor light, SemanticColor dark) {
        return new CalbeLiaGlanceSemanticColor(glanceColorSet(light.getBg(), dark.getBg()), glanceColorSet(light.getBorder(), dark.getBorder()), glanceColorSet(light.getColor(), dark.getColor()));
    }
}
