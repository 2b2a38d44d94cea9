package eu.calbelia.webapp.ui.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import eu.calbelia.webapp.R
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

/**
 * Draws a 36 by 32 outlined icon button with the theme's extraSmall shape and a border of
 * width 1 in the brand tertiary colour. The modifier is optional.
 */
@Composable
fun BackButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    OutlinedIconButton(
        onClick = onClick,
        modifier = modifier.size(36.dp, 32.dp),
        shape = MaterialTheme.shapes.extraSmall,
        border = BorderStroke(1.dp, CalbeLiaAppTheme.colors.brand.border.tertiary),
    ) {
        // Back arrow icon tinted with the brand's tertiary color. The icon has a fixed size of
        // 20 dp. Its content description comes from the goBack string, so the icon stays
        // labelled for accessibility.
        Icon(
            painter = painterResource(R.drawable.ic_arrow_back),
            contentDescription = stringResource(R.string.goBack),
            modifier = Modifier.size(20.dp),
            tint = CalbeLiaAppTheme.colors.brand.color.tertiary,
        )
    }
}

@Preview
@Composable
private fun BackButtonPreview() {
    CalbeLiaAppTheme {
        // Surface wrapping the back button, with a click handler that ignores the press.
        Surface {
            BackButton(onClick = {})
        }
    }
}
