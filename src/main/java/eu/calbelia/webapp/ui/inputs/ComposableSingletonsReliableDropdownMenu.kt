/*
 * Builds a sample screen for ReliableDropdownMenu from nested composable lambdas. dropdownSurface
 * fills a surface with dropdownMenuBox, which aligns an icon button to the bottom-end corner
 * inside 24dp padding. The button and the menu share one remembered expanded flag. The button
 * flips it and the menu's dismiss callback clears it. dropdownMenuItems supplies three full-width
 * entries.
 */
package eu.calbelia.webapp.ui.inputs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

internal val moreVertIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
}

/**
 * Each onClick is a remembered empty lambda, so clicking an entry does nothing and the same
 * instance survives recomposition.
 */
internal val dropdownMenuItems: @Composable ColumnScope.() -> Unit = {
    CalbeLiaDropDownMenuItem(
        label = "Option 1",
        modifier = Modifier.fillMaxWidth(),
        onClick = remember { {} },
    )
    CalbeLiaDropDownMenuItem(
        label = "Very Long Option 2",
        modifier = Modifier.fillMaxWidth(),
        onClick = remember { {} },
    )
    CalbeLiaDropDownMenuItem(
        label = "Option 3",
        modifier = Modifier.fillMaxWidth(),
        onClick = remember { {} },
    )
}

// Menu button in the bottom end corner that toggles the dropdown, initially open
internal val dropdownMenuBox: @Composable () -> Unit = {
    Box(
        modifier = Modifier.fillMaxSize().padding(all = 24.dp),
        contentAlignment = Alignment.BottomEnd,
    ) {
        // Starting true shows the menu open on first composition, and remember keeps the flag
        // across recompositions.
        var expanded by remember { mutableStateOf(true) }
        Box {
            IconButton(onClick = { expanded = !expanded }, content = moreVertIcon)
            // Dismissing only sets the flag false, so the menu reopens only through the button.
            ReliableDropdownMenu(expanded, { expanded = false }, content = dropdownMenuItems)
        }
    }
}

/**
 * The primary body background here comes from the theme.
 */
internal val dropdownSurface: @Composable () -> Unit = {
    Surface(color = CalbeLiaAppTheme.colors.body.bg.primary, content = dropdownMenuBox)
}
