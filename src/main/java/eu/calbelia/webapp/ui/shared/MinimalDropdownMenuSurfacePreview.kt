/*
 * Previews MinimalDropdownMenu already open, with four entries named Entry 0 to Entry 3, each with
 * an empty action. It sits on a Surface filled with the theme's tertiary brand background.
 */
package eu.calbelia.webapp.ui.shared

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

@Preview(showBackground = true)
@Composable
fun MinimalDropdownMenuSurfacePreview() {
    Surface(
        modifier = Modifier,
        color = CalbeLiaAppTheme.colors.brand.bg.tertiary
    ) {
        MinimalDropdownMenu(
            itemList = List(4) {
                MenuItem("Entry $it") {}
            },
            isOpen = true
        )
    }
}
