/*
 * Shows the back-arrow drawable as a fixed 20 dp icon, tinted with the theme's tertiary brand
 * color and labelled with the localized go-back string for accessibility services.
 */
package eu.calbelia.webapp.ui.shared

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import eu.calbelia.webapp.R
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

@Composable
fun BackButtonIcon() {
    // The function takes no modifier, so callers cannot change the size or the tint.
    Icon(
        painterResource(R.drawable.ic_back_arrow),
        contentDescription = stringResource(R.string.goBack),
        modifier = Modifier.size(20.dp),
        tint = CalbeLiaAppTheme.colors.brand.color.tertiary
    )
}
