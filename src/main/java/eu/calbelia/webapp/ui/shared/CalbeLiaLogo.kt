/*
 * Draws the app logo at a caller-given size and tints it white when the device configuration
 * reports night mode; otherwise the drawable keeps its own colours. The previews render it once in
 * light mode and once in dark mode inside the app theme.
 */
package eu.calbelia.webapp.ui.shared

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import eu.calbelia.webapp.R
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

@Composable
fun CalbeLiaLogo(modifier: Modifier = Modifier, width: Dp, height: Dp) {
    // Kotlin's infix and binds tighter than ==, so uiMode is masked to its night bits first; the
    // other bits in uiMode can never spoil the match.
    val isDarkTheme: Boolean = LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    // In dark mode the logo is tinted white so it stays visible
    val filter = if (isDarkTheme) ColorFilter.tint(CalbeLiaAppTheme.colors.fixWhite) else null

    // The two paddings add up to 33dp at start, end and top and 25dp at the bottom, all outside
    // the width and height; a 190dp logo therefore takes 256dp by 248dp.
    Image(
        painter = painterResource(R.drawable.logo_light),
        contentDescription = stringResource(R.string.calbelia_menu_home),
        modifier = modifier
            .padding(1.dp)
            .padding(start = 32.dp, top = 32.dp, end = 32.dp, bottom = 24.dp)
            .width(width)
            .height(height),
        colorFilter = filter,
    )
}

@Preview(name = "Light")
@Preview(name = "Dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun CalbeLiaLogoPreview() {
    // The logo reads CalbeLiaAppTheme.colors, so previews need the theme around it.
    CalbeLiaAppTheme {
        CalbeLiaLogo(width = 190.dp, height = 190.dp)
    }
}
