/*
 * Reads the palette and typography that the theme composable in ThemeKt provides, by consuming its
 * two composition locals from the current composer, so callers must be inside a composition and
 * reach it through the singleton INSTANCE.
 */
package eu.calbelia.webapp.ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ProvidableCompositionLocal;

/**
 * Static access point for the palette and typography provided by the nearest enclosing
 * CalbeLiaAppTheme composable.
 */
public final class CalbeLiaAppTheme {
    public static final int $stable = 0;

    public static final CalbeLiaAppTheme INSTANCE = new CalbeLiaAppTheme();

    private CalbeLiaAppTheme() {}

    /**
     * Casts the composer to ComposerImpl, so any other Composer implementation fails with a
     * ClassCastException, and returns whatever palette the nearest enclosing provider set.
     */
    public final CalbeLiaColors getColors(Composer composer, int i) {
        ProvidableCompositionLocal providableCompositionLocal = ThemeKt.getLocalCalbeLiaColors();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        return (CalbeLiaColors) composerImpl.consume(providableCompositionLocal);
    }

    public final CalbeLiaTypography getFonts(Composer composer, int i) {
        ProvidableCompositionLocal providableCompositionLocal = ThemeKt.getLocalCalbeLiaTypography();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        return (CalbeLiaTypography) composerImpl.consume(providableCompositionLocal);
    }
}
