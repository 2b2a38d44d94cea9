package eu.calbelia.webapp.ui.shared

import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import eu.calbelia.webapp.R
import eu.calbelia.webapp.ui.theme.LocalCalbeLiaColors

@Composable
fun MinimalDropdownMenuIcon() {
    // The second positional argument is the contentDescription. Only the height is fixed, so the
    // width is left to Icon's own sizing. The tint is read from LocalCalbeLiaColors.current rather
    // than CalbeLiaAppTheme.colors.
    Icon(
        Icons.Filled.MoreVert,
        stringResource(R.string.more_options),
        tint = LocalCalbeLiaColors.current.brand.color.tertiary,
        modifier = Modifier.height(20.dp)
    )
}
