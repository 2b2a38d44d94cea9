/*
 * Maps each button style to its border, container and content colours, each with a disabled
 * variant. CalbeLiaButton calls all three with the same enabled flag. Every when lists all seven
 * constants, so a new constant needs a case in each of them.
 */
package eu.calbelia.webapp.ui.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

enum class ButtonType {
    Brand,
    BrandFilled,
    DangerFilled,
    Plain,
    PlainFilled,
    BrandLink,
    PlainMuted;

    /**
     * Returns null when the type draws no border; only Brand and PlainFilled get one.
     */
    @Composable
    fun borderColor(enabled: Boolean): Color? {
        // When disabled, only Brand and PlainFilled keep a border, and both switch to the tertiary
        // body border shade.
        if (!enabled) {
            return when (this) {
                Brand, PlainFilled -> CalbeLiaAppTheme.colors.body.border.tertiary
                BrandFilled, DangerFilled, Plain, BrandLink, PlainMuted -> null
            }
        }
        return when (this) {
            Brand -> CalbeLiaAppTheme.colors.brand.border.secondary
            BrandFilled, DangerFilled, Plain, BrandLink, PlainMuted -> null
            PlainFilled -> CalbeLiaAppTheme.colors.body.border.secondary
        }
    }

    @Composable
    fun containerColor(enabled: Boolean): Color {
        // Every disabled button gets the same container colour, whatever its type.
        if (!enabled) {
            return CalbeLiaAppTheme.colors.body.bg.tertiary
        }
        return when (this) {
            Brand -> CalbeLiaAppTheme.colors.brand.bg.secondary
            BrandFilled -> CalbeLiaAppTheme.colors.brand.bg.primary
            DangerFilled -> CalbeLiaAppTheme.colors.danger.bg.primary
            // Plain, BrandLink and PlainMuted use Unspecified, so the Surface paints no fill and
            // whatever lies behind the button shows through.
            Plain -> Color.Unspecified
            PlainFilled -> CalbeLiaAppTheme.colors.body.bg.secondary
            BrandLink -> Color.Unspecified
            PlainMuted -> Color.Unspecified
        }
    }

    @Composable
    fun contentColor(enabled: Boolean): Color {
        // Disabled content uses one tertiary body colour for every type, which replaces the
        // per-type colours below.
        if (!enabled) {
            return CalbeLiaAppTheme.colors.body.color.tertiary
        }
        return when (this) {
            Brand -> CalbeLiaAppTheme.colors.brand.color.primary
            BrandFilled -> CalbeLiaAppTheme.colors.inverse.color.secondary
            DangerFilled -> CalbeLiaAppTheme.colors.fixWhite
            Plain -> CalbeLiaAppTheme.colors.body.color.primary
            PlainFilled -> CalbeLiaAppTheme.colors.body.color.primary
            BrandLink -> CalbeLiaAppTheme.colors.brand.color.primary
            PlainMuted -> CalbeLiaAppTheme.colors.body.color.secondary
        }
    }
}
