/*
 * Holds composable lambdas for a minimal dropdown: a vertical-dots icon, a sample menu and a
 * surface around that menu. dropdownMenuSurface paints the theme's tertiary brand background and
 * renders dropdownMenuContent, which calls MinimalDropdownMenu with _expanded set to true.
 */
package eu.calbelia.webapp.ui.inputs

import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import eu.calbelia.webapp.R
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme
import eu.calbelia.webapp.ui.theme.LocalCalbeLiaColors

/**
 * Unlike a decorative icon, this one carries a localized description from the more_options string.
 * It is fixed at 20dp high and tinted through LocalCalbeLiaColors.
 */
internal val moreOptionsIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.MoreVert,
        contentDescription = stringResource(id = R.string.more_options),
        modifier = Modifier.height(20.dp),
        tint = LocalCalbeLiaColors.current.brand.color.tertiary,
    )
}

// Sample menu with four placeholder entries that do nothing when clicked
internal val dropdownMenuContent: @Composable () -> Unit = {
    MinimalDropdownMenu(
        list = List(4) { index ->
            MenuItem("Entry $index", remember { {} })
        },
        _expanded = true,
    )
}

/**
 * The plain Modifier leaves the surface to size itself around the menu content.
 */
internal val dropdownMenuSurface: @Composable () -> Unit = {
    Surface(modifier = Modifier, color = CalbeLiaAppTheme.colors.brand.bg.tertiary, content = dropdownMenuContent)
}
