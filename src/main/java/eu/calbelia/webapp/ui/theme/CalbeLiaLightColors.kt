package eu.calbelia.webapp.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * This has the same layout as the dark palette: ten SemanticColor groups of three ColorSet each,
 * then two standalone colours. It is used when isDarkTheme resolves to false, and the default of
 * LocalCalbeLiaColors also returns it. In group one, every ColorSet differs from the dark one in
 * all three positions. In the ninth group, each ColorSet is the dark triple with its first two
 * colours swapped.
 *
 * Built once when the file's class loads, so callers never get a fresh copy.
 */
val calbeliaLightColors: CalbeLiaColors =
    CalbeLiaColors(
        body = SemanticColor(
            bg = ColorSet(Color(0xFFF8F7F7), Color(0xFFFFFFFF), Color(0xFFE6E6E6)),
            border = ColorSet(Color(0xFF333333), Color(0xFFE6E6E6), Color(0xFFD9D9D9)),
            color = ColorSet(Color(0xFF333333), Color(0xFF666666), Color(0xFFB3B3B3)),
        ),
        brand = SemanticColor(
            bg = ColorSet(Color(0xFF0062B2), Color(0xFFE5F4FF), Color(0xFF004680)),
            border = ColorSet(Color(0xFF0062B2), Color(0xFF99D1FF), Color(0xFF005499)),
            color = ColorSet(Color(0xFF0062B2), Color(0xFFE5F4FF), Color(0xFF66BAFF)),
        ),
        success = SemanticColor(
            bg = ColorSet(Color(0xFF2D7326), Color(0xFFDBF2D9), Color(0xFF256020)),
            border = ColorSet(Color(0xFF2D7326), Color(0xFFB7E5B2), Color(0xFF2D7326)),
            color = ColorSet(Color(0xFF2D7326), Color(0xFFDBF2D9), Color(0xFF93D98C)),
        ),
        warning = SemanticColor(
            bg = ColorSet(Color(0xFFFFCA33), Color(0xFFFFF2CC), Color(0xFF805E00)),
            border = ColorSet(Color(0xFFFFCA33), Color(0xFFFFE599), Color(0xFF997100)),
            color = ColorSet(Color(0xFF805E00), Color(0xFFFFF2CC), Color(0xFFFFCA33)),
        ),
        danger = SemanticColor(
            bg = ColorSet(Color(0xFFC32232), Color(0xFFF7D4D7), Color(0xFF6C131C)),
            border = ColorSet(Color(0xFFAD1F2D), Color(0xFFF0A8AF), Color(0xFF821722)),
            color = ColorSet(Color(0xFFAD1F2D), Color(0xFFF7D4D7), Color(0xFFE87D88)),
        ),
        current = SemanticColor(
            bg = ColorSet(Color(0xFF1B777E), Color(0xFFEAF9FB), Color(0xFF166369)),
            border = ColorSet(Color(0xFF1B777E), Color(0xFFABE8ED), Color(0xFF1B777E)),
            color = ColorSet(Color(0xFF1B777E), Color(0xFFD5F4F6), Color(0xFF81DDE4)),
        ),
        accent = SemanticColor(
            bg = ColorSet(Color(0xFF9B3B18), Color(0xFFF8DDD3), Color(0xFF6F2A11)),
            border = ColorSet(Color(0xFF9B3B18), Color(0xFFF1BBA7), Color(0xFF853314)),
            color = ColorSet(Color(0xFF9B3B18), Color(0xFFF8DDD3), Color(0xFFE78864)),
        ),
        info = SemanticColor(
            bg = ColorSet(Color(0xFF403380), Color(0xFFDEDBF0), Color(0xFF2D245B)),
            border = ColorSet(Color(0xFF403380), Color(0xFFBDB6E2), Color(0xFF372C6D)),
            color = ColorSet(Color(0xFF403380), Color(0xFFDEDBF0), Color(0xFF8C80CC)),
        ),
        inverse = SemanticColor(
            bg = ColorSet(Color(0xFF000000), Color(0xFFFFFFFF), Color(0xFF808080)),
            border = ColorSet(Color(0xFF000000), Color(0xFFFFFFFF), Color(0xFF808080)),
            color = ColorSet(Color(0xFF000000), Color(0xFFFFFFFF), Color(0xFF808080)),
        ),
        artistic = SemanticColor(
            bg = ColorSet(Color(0xFF325381), Color(0xFFDAE4F1), Color(0xFF243B5C)),
            border = ColorSet(Color(0xFF325381), Color(0xFFB6C8E2), Color(0xFF2B476E)),
            color = ColorSet(Color(0xFF325381), Color(0xFFDAE4F1), Color(0xFF7E9FCD)),
        ),
        legacyButtonActive = Color(0xFF008CFF),
        legacyButtonInactive = Color(0xFF808080),
    )
