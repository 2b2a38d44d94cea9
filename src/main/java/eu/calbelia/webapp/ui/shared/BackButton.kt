/*
 * Draws a small outlined icon button showing a back-arrow drawable, which runs the caller's onBack
 * lambda when tapped, and a preview that renders it inside the app theme.
 */
package eu.calbelia.webapp.ui.shared

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import eu.calbelia.webapp.R
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

@Composable
fun BackButton(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The fixed 36 by 32 dp size is chained after the caller's modifier, and the border colour
    // comes from the theme's tertiary brand border.
    OutlinedIconButton(
        onClick = onBack,
        modifier = modifier.size(36.dp, 32.dp),
        shape = MaterialTheme.shapes.extraSmall,
        border = BorderStroke(1.dp, SolidColor(CalbeLiaAppTheme.colors.brand.border.tertiary))
    ) {
        // Color.Unspecified leaves the drawable's own colours untouched instead of tinting it with
        // the button's content colour.
        Icon(
            modifier = Modifier.padding(2.dp),
            painter = painterResource(R.drawable.ic_calbelia_back_arrow),
            tint = Color.Unspecified,
            contentDescription = stringResource(R.string.back)
        )
    }
}

@WithLightAndDarkPreview
@Composable
private fun BackButtonPreview() {
    // The theme wrapper supplies the CalbeLiaAppTheme.colors value that the border reads.
    CalbeLiaAppTheme {
        // The empty onBack lambda makes taps in the preview do nothing.
        BackButton(
            onBack = {},
        )
    }
}
