/*
 * Shows a themed spinner centred in all the space its parent gives it. A preview wraps it in the
 * app theme and a Surface.
 */
package eu.calbelia.webapp.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

@Composable
fun LoadingIndicator() {
    // fillMaxSize together with centred arrangement and alignment puts the content in the middle
    // of the parent. The test tag lets UI tests find the indicator.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .testTag("LoadingIndicator"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(50.dp),
            color = CalbeLiaAppTheme.colors.brand.bg.tertiary,
        )
        // The 16 dp spacer is centred with the spinner as one group of 66 dp. The spinner's centre
        // sits at 25 dp inside that group while the group's centre is at 33 dp, so the spinner
        // shows 8 dp above the true centre.
        Spacer(Modifier.height(16.dp))
    }
}

@Preview
@Composable
fun LoadingIndicatorPreview() {
    // The indicator is wrapped in a Surface inside the theme.
    CalbeLiaAppTheme {
        // The Surface gives the preview a background, since the indicator draws none of its own.
        Surface {
            LoadingIndicator()
        }
    }
}
