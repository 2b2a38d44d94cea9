/*
 * Provides the app's dropdown menu. While expanded, ReliableDropdownMenu opens a focusable popup,
 * placed by ReliableMenuPositionProvider, that holds a padded, scrollable column of the caller's
 * content; CalbeLiaDropDownMenuItem draws one row as a plain, start-aligned button.
 */
package eu.calbelia.webapp.ui.inputs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import eu.calbelia.webapp.ui.buttons.ButtonSize
import eu.calbelia.webapp.ui.buttons.ButtonType
import eu.calbelia.webapp.ui.buttons.CalbeLiaButton
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

@Composable
fun CalbeLiaDropDownMenuItem(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Rows fill the width the Surface takes from its widest child; onClick is passed straight
    // through, so closing the menu is the caller's job.
    CalbeLiaButton(
        text = label,
        onClick = onClick,
        type = ButtonType.Plain,
        size = ButtonSize.Large,
        contentAlignment = Alignment.Start,
        textStyle = CalbeLiaAppTheme.fonts.baseLg,
        modifier = modifier.fillMaxWidth(1f),
    )
}

@Composable
fun ReliableDropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // The menu closes only when the caller sets expanded to false, which removes the Popup;
    // onDismissRequest just asks for that.
    if (expanded) {
        val view = LocalView.current
        val density = LocalDensity.current

        // Keyed on view and density, so the provider and its pixel margins are rebuilt only when
        // either changes; at density 2.0 they become 96 px and 8 px.
        val popupPositionProvider = remember(view, density) {
            ReliableMenuPositionProvider(
                view,
                with(density) { MENU_VERTICAL_MARGIN.roundToPx() },
                with(density) { MENU_HORIZONTAL_MARGIN.roundToPx() },
            )
        }

        // Because the popup is focusable, a back press or an outside click calls onDismissRequest.
        Popup(
            popupPositionProvider = popupPositionProvider,
            onDismissRequest = onDismissRequest,
            properties = PopupProperties(focusable = true)
        ) {
            Surface(
                modifier.width(IntrinsicSize.Max),
                shape = MaterialTheme.shapes.extraSmall,
                color = CalbeLiaAppTheme.colors.body.bg.secondary,
                tonalElevation = 0.dp,
                shadowElevation = MenuDefaults.ShadowElevation,
            ) {
                // Content taller than the popup's space scrolls instead of being clipped.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(4.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    content = content
                )
            }
        }
    }
}

/**
 * These values are in dp and are converted to pixels with the current density before they reach
 * the position provider.
 */
private val MENU_VERTICAL_MARGIN = 48.dp
private val MENU_HORIZONTAL_MARGIN = 4.dp

@Preview
@Composable
private fun ReliableDropdownMenuPreview() {
    CalbeLiaAppTheme {
    }
}
