/*
 * Renders a three-dot icon button that opens a themed popup listing each MenuItem's label. The
 * open flag lives in local remembered state with three writers: the button toggles it, a dismiss
 * request clears it, and an item click runs that item's action and then clears it. Labels are
 * resolved through TextResource.asString and drawn with the theme's primary body color and baseMd
 * font.
 */
package eu.calbelia.webapp.ui.inputs

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

@Composable
fun MinimalDropdownMenu(
    list : List<MenuItem>,
    modifier: Modifier = Modifier,
    _expanded: Boolean = false,
) {
    // _expanded only seeds the state on first composition, because remember has no key; later
    // changes to the argument are ignored.
    var expanded by remember { mutableStateOf(_expanded) }
    Box(modifier, contentAlignment = Alignment.TopStart) {
        // Toggling rather than setting true means a second tap on the icon closes the menu again.
        IconButton(onClick = { expanded = !expanded }, modifier = Modifier) {
            Icon(Icons.Default.MoreVert, contentDescription = "Localized description")
        }
        // A dismiss request only collapses the menu and runs no item action.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            containerColor = CalbeLiaAppTheme.colors.body.bg.secondary
        ) {
            list.forEach {
                // Items appear in list order, and the item's action runs before the menu closes.
                DropdownMenuItem(
                    text = {
                        Text(
                            it.text.asString(),
                            color = CalbeLiaAppTheme.colors.body.color.primary,
                            style = CalbeLiaAppTheme.fonts.baseMd
                        )
                    },
                    onClick = {
                        it.action()
                        expanded = false
                    },
                )
            }
        }
    }
}



// region Preview
@Preview(
    "Minimal Dropdown Menu"
)
@Composable
private fun MinimalDropdownMenuPreview() {
    CalbeLiaAppTheme {
        // Passing _expanded = true makes the preview start with the menu already open.
        MinimalDropdownMenu(
            listOf(
                MenuItem("test 1", {}),
                MenuItem("test 2", {})
            ),
            _expanded = true
        )
    }
}
// endregion
