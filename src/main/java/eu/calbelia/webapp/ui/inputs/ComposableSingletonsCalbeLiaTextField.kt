/*
 * Defines a reusable composable lambda that draws the globe drawable as an icon.
 */
package eu.calbelia.webapp.ui.inputs

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import eu.calbelia.webapp.R
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

/**
 * The null contentDescription makes the icon decorative for accessibility. It has 8dp start
 * padding and takes the secondary body color from the theme.
 */
internal val calbeLiaTextFieldGlobeIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_globe),
        contentDescription = null,
        modifier = Modifier.padding(start = 8.dp),
        tint = CalbeLiaAppTheme.colors.body.color.secondary,
    )
}
