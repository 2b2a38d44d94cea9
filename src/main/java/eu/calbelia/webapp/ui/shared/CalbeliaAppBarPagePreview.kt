/*
 * Previews CalbeLiaAppBarPage with a fixed title, a no-op back action and three menu entries. Its
 * content slot holds a single centered text. The content lambda gets padding values from the page
 * and applies them before fillMaxSize, so the column is inset by whatever padding the page
 * supplies.
 */
package eu.calbelia.webapp.ui.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

@Preview
@Composable
fun CalbeliaAppBarPagePreview() {
    CalbeLiaAppBarPage(
        title = "Imprint",
        onNavigateBack = {},
        menuItems = List(3) {
            MenuItem(
                name = "Entry $it",
                action = {}
            )
        }
    ) { paddingValues ->
        Column(
            Modifier
                .padding(paddingValues)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The color and style come from the app theme, so the preview shows themed body text.
            Text(
                text = "CalbeLia Page Demo",
                color = CalbeLiaAppTheme.colors.body.color.primary,
                style = CalbeLiaAppTheme.fonts.bodyLarge
            )
        }
    }
}
