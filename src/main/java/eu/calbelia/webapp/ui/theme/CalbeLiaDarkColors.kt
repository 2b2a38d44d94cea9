package eu.calbelia.webapp.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Ten SemanticColor groups of three ColorSet each, then two standalone colours. Color reads each
 * value as 0xAARRGGBB. The ninth group repeats one ColorSet three times, and the light palette uses
 * the same triple with its first two colours swapped. In groups two to ten, the last colour of the
 * third ColorSet equals the light palette's, and editing one file does not change the other.
 *
 * Built once when the file's class loads, so every caller shares the same object.
 */
val calbeliaDarkColors: CalbeLiaColors =
    CalbeLiaColors(
        body = SemanticColor(
            bg = ColorSet(Color(0xFF0D0D0D), Color(0xFF262626), Color(0xFF404040)),
            border = ColorSet(Color(0xFFFFFFFF), Color(0xFF404040), Color(0xFF595959)),
            color = ColorSet(Color(0xFFFFFFFF), Color(0xFF999999), Color(0xFF737373)),
        ),
        brand = SemanticColor(
            bg = ColorSet(Color(0xFF66BAFF), Color(0xFF002A4D), Color(0xFF002A4D)),
            border = ColorSet(Color(0xFF66BAFF), Color(0xFF005499), Color(0xFF004680)),
            color = ColorSet(Color(0xFF66BAFF), Color(0xFF002A4D), Color(0xFF66BAFF)),
        ),
        success = SemanticColor(
            bg = ColorSet(Color(0xFF6FCC66), Color(0xFF163913), Color(0xFF163913)),
            border = ColorSet(Color(0xFF6FCC66), Color(0xFF2D7326), Color(0xFF256020)),
            color = ColorSet(Color(0xFF6FCC66), Color(0xFF163913), Color(0xFF93D98C)),
        ),
        warning = SemanticColor(
            bg = ColorSet(Color(0xFFFFCA33), Color(0xFF4D3900), Color(0xFF4D3900)),
            border = ColorSet(Color(0xFFFFCA33), Color(0xFF997100), Color(0xFF805E00)),
            color = ColorSet(Color(0xFFFFCA33), Color(0xFF4D3900), Color(0xFFFFCA33)),
        ),
        danger = SemanticColor(
            bg = ColorSet(Color(0xFFC32232), Color(0xFF410B11), Color(0xFF410B11)),
            border = ColorSet(Color(0xFFE46774), Color(0xFF821722), Color(0xFF6C131C)),
            color = ColorSet(Color(0xFFE46774), Color(0xFF410B11), Color(0xFFE87D88)),
        ),
        current = SemanticColor(
            bg = ColorSet(Color(0xFF57D1DB), Color(0xFF0D3B3F), Color(0xFF0D3B3F)),
            border = ColorSet(Color(0xFF57D1DB), Color(0xFF1B777E), Color(0xFF166369)),
            color = ColorSet(Color(0xFF57D1DB), Color(0xFF0D3B3F), Color(0xFF81DDE4)),
        ),
        accent = SemanticColor(
            bg = ColorSet(Color(0xFFE78864), Color(0xFF42190A), Color(0xFF6F2A11)),
            border = ColorSet(Color(0xFFE78864), Color(0xFF6F2A11), Color(0xFF42190A)),
            color = ColorSet(Color(0xFFE78864), Color(0xFF42190A), Color(0xFFE78864)),
        ),
        info = SemanticColor(
            bg = ColorSet(Color(0xFF8C80CC), Color(0xFF1B1637), Color(0xFF2D245B)),
            border = ColorSet(Color(0xFF8C80CC), Color(0xFF2D245B), Color(0xFF1B1637)),
            color = ColorSet(Color(0xFF8C80CC), Color(0xFF1B1637), Color(0xFF8C80CC)),
        ),
        inverse = SemanticColor(
            bg = ColorSet(Color(0xFFFFFFFF), Color(0xFF000000), Color(0xFF808080)),
            border = ColorSet(Color(0xFFFFFFFF), Color(0xFF000000), Color(0xFF808080)),
            color = ColorSet(Color(0xFFFFFFFF), Color(0xFF000000), Color(0xFF808080)),
        ),
        artistic = SemanticColor(
            bg = ColorSet(Color(0xFF7E9FCD), Color(0xFF152337), Color(0xFF243B5C)),
            border = ColorSet(Color(0xFF7E9FCD), Color(0xFF243B5C), Color(0xFF152337)),
            color = ColorSet(Color(0xFF7E9FCD), Color(0xFF152337), Color(0xFF7E9FCD)),
        ),
        legacyButtonActive = Color(0xFF33A3FF),
        legacyButtonInactive = Color(0xFF777777),
    )
