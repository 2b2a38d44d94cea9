/*
 * Fills the space its parent gives it and centres a 50dp spinner in the brand tertiary colour. A
 * tag lets UI tests find it, and the previews cover light and dark mode.
 */
package eu.calbelia.webapp.ui.shared

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

@Composable
fun LoadingIndicator() {
    // Tests can look this column up by the tag LoadingIndicator.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .testTag("LoadingIndicator"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(50.dp),
            color = CalbeLiaAppTheme.colors.brand.bg.tertiary
        )
        // The centred column holds 66dp (50 + 16), so the spinner sits 8dp above the true centre.
        Spacer(Modifier.height(16.dp))
    }
}

@Preview(name = "Light")
@Preview(name = "Dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun LoadingIndicatorPreview() {
    CalbeLiaAppTheme {
        LoadingIndicator()
    }
}
