/*
 * Builds the app's single typography set once at class load: a font family backed by one bundled
 * resource, nine TextStyles that mix that family with the platform default, and a
 * CalbeLiaTypography holding all nine, each exposed through a static getter.
 */
package eu.calbelia.webapp.ui.theme;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.DefaultFontFamily;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontListFontFamily;
import androidx.compose.ui.text.font.FontVariation$Settings;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.ResourceFont;

import eu.calbelia.webapp.R$font;

import java.util.Arrays;
import java.util.Objects;

import kotlin.UnsignedKt;

public abstract class TypographyKt {
    private static final CalbeLiaTypography defaultCalbeLiaTypography;
    private static final FontFamily sourceSansPro;

    static {
        // Only this Normal-weight resource backs the family, so styles asking for heavier weights
        // have no matching file of their own.
        ResourceFont[] fonts = new ResourceFont[]{new ResourceFont(R$font.source_sans_pro_regular, FontWeight.Normal, new FontVariation$Settings())};
        FontFamily fontFamily = new FontListFontFamily(Objects.requireNonNull(Arrays.asList(fonts)));
        sourceSansPro = fontFamily;
        TextStyle headlineLarge = new TextStyle(0L, UnsignedKt.getSp(16), FontWeight.Normal, fontFamily, UnsignedKt.getSp(0), 0, UnsignedKt.getSp(24), 16645977);
        DefaultFontFamily defaultFamily = FontFamily.Default;
        // headlineMedium, headlineSmall and titleMedium use FontFamily.Default with non-zero
        // letter spacing, while headlineLarge and the later styles use the bundled family.
        TextStyle headlineMedium = new TextStyle(0L, UnsignedKt.getSp(16), FontWeight.Normal, defaultFamily, UnsignedKt.getSp(0.5), 0, UnsignedKt.getSp(24), 16645977);
        TextStyle headlineSmall = new TextStyle(0L, UnsignedKt.getSp(14), FontWeight.Normal, defaultFamily, UnsignedKt.getSp(0.25), 0, UnsignedKt.getSp(20), 16645977);
        TextStyle titleMedium = new TextStyle(0L, UnsignedKt.getSp(12), FontWeight.Normal, defaultFamily, UnsignedKt.getSp(0.4), 0, UnsignedKt.getSp(16), 16645977);
        TextStyle titleLarge = new TextStyle(0L, UnsignedKt.getSp(16), FontWeight.Normal, fontFamily, 0L, 0, UnsignedKt.getSp(24), 16646105);
        TextStyle bodyMedium = new TextStyle(0L, UnsignedKt.getSp(14), FontWeight.Normal, fontFamily, 0L, 0, UnsignedKt.getSp(20), 16646105);
        TextStyle bodySmall = new TextStyle(0L, UnsignedKt.getSp(12), FontWeight.Normal, fontFamily, 0L, 0, UnsignedKt.getSp(16), 16646105);
        TextStyle labelLarge = new TextStyle(0L, UnsignedKt.getSp(10), FontWeight.SemiBold, fontFamily, 0L, 0, UnsignedKt.getSp(12), 16646105);
        // new FontWeight(600) is the same weight as the FontWeight.SemiBold that labelLarge uses.
        TextStyle labelMedium = new TextStyle(0L, UnsignedKt.getSp(16), new FontWeight(600), fontFamily, 0L, 0, UnsignedKt.getSp(20), 16646105);
        // Arguments are positional, and bodyMedium comes before titleLarge here, unlike their
        // declaration order, so the constructor's parameter order decides which slot each style
        // fills.
        defaultCalbeLiaTypography = new CalbeLiaTypography(headlineLarge, headlineMedium, headlineSmall, titleMedium, bodyMedium, titleLarge, bodySmall, labelLarge, labelMedium);
    }

    public static final CalbeLiaTypography getDefaultCalbeLiaTypography() {
        return defaultCalbeLiaTypography;
    }

    /**
     * Exposes the bundled family on its own for code that needs the font outside these styles.
     */
    public static final FontFamily getSourceSansPro() {
        return sourceSansPro;
    }
}
