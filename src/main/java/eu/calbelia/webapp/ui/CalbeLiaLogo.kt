package eu.calbelia.webapp.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import eu.calbelia.webapp.R
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

/**
 * Draws the logo painter with the home-menu string as its description.
 */
@Composable
fun CalbeLiaLogo(modifier: Modifier = Modifier) {
    // The logo is tinted white in dark theme
    val tint = if (isSystemInDarkTheme()) CalbeLiaAppTheme.colors.fixWhite else null
    // Both themes use the same drawable. Dark theme differs only through the colour filter
    // below.
    Image(
        painter = painterResource(R.drawable.logo_light),
        contentDescription = stringResource(R.string.calbelia_menu_home),
        modifier = modifier,
        // SrcIn keeps the logo's alpha shape but paints every visible pixel in the tint.
        colorFilter = tint?.let { ColorFilter.tint(it, BlendMode.SrcIn) },
    )
}

@Preview
@Composable
fun CalbeLiaLogoPreview() {
    CalbeLiaAppTheme {
        CalbeLiaLogo()
    }
}
