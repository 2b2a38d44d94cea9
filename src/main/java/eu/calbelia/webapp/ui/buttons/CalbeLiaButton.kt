/*
 * Draws a clickable themed button. ButtonType supplies the colours for the current enabled state,
 * and ButtonSize supplies the padding and gap. A private row lays out the optional icon, text and
 * trailing icon. modifier goes to the outer Surface and contentModifier to the inner row, so the
 * content's width can be set apart from the click area. Previews render every type and size pair,
 * once at full width with icons and once as text only.
 */
package eu.calbelia.webapp.ui.buttons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import androidx.compose.ui.unit.dp

import eu.calbelia.webapp.R
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

/**
 * A Surface in the type's colours holding a row of the optional leading icon, text and trailing
 * icon. The content uses the defaults chosen here, e.g. the theme's baseMd when no textStyle is
 * passed.
 */
@Composable
fun CalbeLiaButton(
    onClick: () -> Unit,
    type: ButtonType,
    size: ButtonSize,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentModifier: Modifier = Modifier,
    contentAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    text: String? = null,
    textStyle: TextStyle = CalbeLiaAppTheme.fonts.baseMd,
    @DrawableRes icon: Int? = null,
    @DrawableRes trailingIcon: Int? = null,
) {
    // All three colours are read with the same enabled flag, so fill, text and border switch
    // together.
    val containerColor = type.containerColor(enabled)
    val contentColor = type.contentColor(enabled)
    // A null border colour yields no BorderStroke, so that type draws no outline.
    val borderColor = type.borderColor(enabled)
    // The clickable Surface takes enabled, so it stops reacting to clicks when disabled, while the
    // colours above show the disabled look.
    Surface(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = MaterialTheme.shapes.extraSmall,
        color = containerColor,
        contentColor = contentColor,
        border = borderColor?.let { BorderStroke(1.dp, it) },
    ) {
        ButtonContent(contentModifier, size, contentAlignment, icon, text, trailingIcon, textStyle)
    }
}

@Composable
private fun ButtonContent(
    contentModifier: Modifier,
    size: ButtonSize,
    contentAlignment: Alignment.Horizontal,
    @DrawableRes icon: Int?,
    text: String?,
    @DrawableRes trailingIcon: Int?,
    textStyle: TextStyle,
) {
    // Padding comes after contentModifier, so a passed fillMaxWidth gives the full width with the
    // padding inside it. spacedBy with contentAlignment places the group left, centred or right
    // when the row is wider than its children.
    Row(
        modifier = contentModifier.padding(horizontal = size.horizontalPadding, vertical = size.verticalPadding),
        horizontalArrangement = Arrangement.spacedBy(size.gap, contentAlignment),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each slot is emitted only when given, so spacedBy adds gaps only between children that
        // are present. For example, icon plus text at Medium gives a single 6 dp gap.
        if (icon != null) {
            Icon(painter = painterResource(icon), contentDescription = null)
        }
        if (text != null) {
            Text(text = text, textAlign = TextAlign.Center, style = textStyle)
        }
        if (trailingIcon != null) {
            Icon(painter = painterResource(trailingIcon), contentDescription = null)
        }
    }
}

/**
 * Every combination of type and size, for the previews.
 */
private class ButtonTypeSizeParameterProvider : PreviewParameterProvider<Pair<ButtonType, ButtonSize>> {
    /**
     * The pairs come in type-major order: 7 types times 3 sizes gives 21 pairs, starting with
     * Brand at Medium, Large and then ExtraSmall.
     */
    override val values: Sequence<Pair<ButtonType, ButtonSize>> =
        ButtonType.entries.asSequence().flatMap { type -> ButtonSize.entries.asSequence().map { type to it } }
}

/**
 * Full-width variant with both icons, showing the default centred contentAlignment inside a wide
 * button.
 */
@Preview
@Composable
private fun CalbeLiaButtonFullWidthPreview(
    @PreviewParameter(ButtonTypeSizeParameterProvider::class) pair: Pair<ButtonType, ButtonSize>,
) {
    CalbeLiaAppTheme {
        // The pair is expected to hold a ButtonType first and a ButtonSize second.
        CalbeLiaButton(
            onClick = {},
            type = pair.first,
            size = pair.second,
            modifier = Modifier.fillMaxWidth(),
            text = "Click me",
            icon = R.drawable.ic_plus,
            trailingIcon = R.drawable.ic_plus,
        )
    }
}

/**
 * Text-only variant at its natural width, for comparing padding across the sizes.
 */
@Preview
@Composable
private fun CalbeLiaButtonPreview(
    @PreviewParameter(ButtonTypeSizeParameterProvider::class) pair: Pair<ButtonType, ButtonSize>,
) {
    CalbeLiaAppTheme {
        CalbeLiaButton(
            onClick = {},
            type = pair.first,
            size = pair.second,
            text = "Click me",
        )
    }
}
