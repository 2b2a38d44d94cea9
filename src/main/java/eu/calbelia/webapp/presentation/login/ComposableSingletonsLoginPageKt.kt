/*
 * Holds two icon composables as lambdas stored once in an object, so the same instance can be
 * passed as a slot on every recomposition. Both are tinted with the theme's secondary body color.
 * Only the help icon has a content description; the globe's null description marks it as
 * decorative to accessibility services.
 */
package eu.calbelia.webapp.presentation.login

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import eu.calbelia.webapp.R
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

internal object ComposableSingletonsLoginPageKt {
    internal val globeIcon: @Composable () -> Unit = {
        val painter = painterResource(R.drawable.ic_globe)
        val tint = CalbeLiaAppTheme.colors.body.color.secondary
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.padding(start = 8.dp),
            tint = tint,
        )
    }

    internal val serverHelpIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_circle_question),
            contentDescription = stringResource(R.string.login_server_help_icon),
            tint = CalbeLiaAppTheme.colors.body.color.secondary,
        )
    }
}
