/*
 * Bundles a palette into one immutable value: ten semantic roles, each a SemanticColor, plus two
 * plain colors for legacy buttons.
 */
package eu.calbelia.webapp.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class CalbeLiaColors(
        val body: SemanticColor,
        val brand: SemanticColor,
        val success: SemanticColor,
        val warning: SemanticColor,
        val danger: SemanticColor,
        val current: SemanticColor,
        val accent: SemanticColor,
        val info: SemanticColor,
        val inverse: SemanticColor,
        val artistic: SemanticColor,

        val legacyButtonActive: Color,
        val legacyButtonInactive: Color,
) {
    /**
     * These colors sit in the class body rather than the constructor, so equals, hashCode, copy
     * and toString ignore them, and every instance has identical values.
     */
    val fixWhite = Color(0xFFFFFFFF)
    val fixBlack = Color(0xFF000000)
    val bbbBlueBackground = Color(0xFF06172A)
    val legacyCalbeliaInterfaceBlue = Color(0xFF008CFF)
}
