/*
 * Shows a three-dot icon button that opens and closes a dropdown listing each MenuItem by name,
 * and runs that item's action when it is clicked. Whether the menu is open is kept as local state
 * in this composable, so callers only supply the items and the starting state.
 */
package eu.calbelia.webapp.ui.shared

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
    itemList: List<MenuItem>,
    modifier: Modifier = Modifier,
    isOpen: Boolean = false
) {
    // remember computes the initial value once, so changing isOpen after the first composition
    // does not open or close the menu.
    var showMenu by remember { mutableStateOf(isOpen) }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Tapping the icon while the menu is open closes it again.
        IconButton(onClick = { showMenu = !showMenu }) {
            Icon(Icons.Default.MoreVert, "")
        }
        // Tapping outside the menu or pressing back sends a dismiss request, which closes it.
        DropdownMenu(
            expanded = showMenu,
            onDismissRequest = { showMenu = false },
            containerColor = CalbeLiaAppTheme.colors.body.bg.secondary
        ) {
            // An empty itemList still opens a menu, with no rows in it.
            itemList.forEach { item ->
                DropdownMenuItem(
                    text = {
                        Text(
                            item.name,
                            color = CalbeLiaAppTheme.colors.body.color.primary,
                            style = CalbeLiaAppTheme.fonts.baseMd
                        )
                    },
                    onClick = { item.action() }
                )
            }
        }
    }
}

/**
 * Starts open with three empty-action items, so the preview shows the expanded menu.
 */
@Composable
@Preview(showBackground = false, showSystemUi = true)
private fun MinimalDropdownMenuPreview() {
    CalbeLiaAppTheme {
        MinimalDropdownMenu(
            itemList = listOf(MenuItem("1", {}), MenuItem("2", {}), MenuItem("3", {})),
            isOpen = true
        )
    }
}
