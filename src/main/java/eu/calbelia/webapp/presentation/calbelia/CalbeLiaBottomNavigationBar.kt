/*
 * Draws the portal's bottom bar from a BottomNavigationUiState and reports taps through the
 * callbacks passed in; it keeps no state of its own apart from the image loader and each entry's
 * loaded icon. The state decides whether the side-menu button shows, which config items become
 * entries, which entry is active and the messenger's unread count. Every entry loads its icon on
 * its own through the bar's shared loader and draws without it until the load finishes.
 */
package eu.calbelia.webapp.presentation.calbelia

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil3.ImageLoader
import coil3.toBitmap

import eu.calbelia.webapp.R
import eu.calbelia.webapp.api.data.config.ConfigItem
import eu.calbelia.webapp.ui.badges.BadgeSize
import eu.calbelia.webapp.ui.badges.BadgeType
import eu.calbelia.webapp.ui.badges.CalbeLiaBadge
import eu.calbelia.webapp.ui.inputs.MenuItem
import eu.calbelia.webapp.ui.inputs.MinimalDropdownMenu
import eu.calbelia.webapp.ui.rememberImageRequest
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

/**
 * The portal's bottom bar: the side menu button (on CalbeLia pages), one entry per module of the
 * server's mobile config, and a menu with sharing the page link, downloading the page and
 * switching the account. The entry of the page shown is highlighted, the messenger entry carries
 * the unread count.
 */
@Composable
fun CalbeLiaBottomNavigationBar(
    uiState: BottomNavigationUiState,
    setExpanded: () -> Unit,
    navigate: (String) -> Unit,
    downloadPage: () -> Unit,
    moreClicked: () -> Unit,
    switchAccount: () -> Unit,
) {
    // The loader is tied to this context: if the composition gets a different context, a new
    // loader is built for it.
    val context = LocalContext.current
    // One loader for all module icons of the bar.
    val imageLoader = remember(context) { ImageLoader(context) }

    // The background comes before navigationBarsPadding, so it also fills the inset behind the
    // system navigation bar. The 56 dp height applies inside that padding, so the bar's full
    // height is 56 dp plus the inset.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(CalbeLiaAppTheme.colors.body.bg.secondary)
            .navigationBarsPadding()
            .height(56.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Without this button, the weighted entries split its width among themselves.
        if (uiState.showHamburger) {
            IconButton(onClick = setExpanded) {
                Icon(
                    imageVector = Icons.Filled.Menu,
                    contentDescription = stringResource(R.string.portal_side_menu),
                    tint = CalbeLiaAppTheme.colors.legacyButtonInactive,
                )
            }
        }

        // Each entry takes an equal share of the width left between the buttons.
        uiState.items.forEach { item ->
            BottomNavigationEntry(
                item = item,
                imageLoader = imageLoader,
                isActive = uiState.isActive(item),
                badgeCount = if (item.identifier == BottomNavigationUiState.MESSENGER_IDENTIFIER) uiState.unreadMessengerNotifications else 0,
                onClick = { navigate(item.targetUrl) },
                modifier = Modifier.weight(1f),
            )
        }

        // The menu has no weight, so the Row measures it before the weighted entries, and they
        // share only the width left over.
        MinimalDropdownMenu(
            list = listOf(
                MenuItem(R.string.portal_share_link, moreClicked),
                MenuItem(R.string.download_action, downloadPage),
                MenuItem(R.string.portal_switch_account, switchAccount),
            ),
        )
    }
}

/**
 * One bar entry: a column the full height of the bar, so the whole column is the touch target. It
 * shows the icon with an optional badge, then the label.
 */
@Composable
private fun BottomNavigationEntry(
    item: ConfigItem,
    imageLoader: ImageLoader,
    isActive: Boolean,
    badgeCount: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Null until the icon has loaded; until then, or if loading fails, the entry shows only its
    // label and any badge.
    val icon = rememberModuleIcon(item.icon.url, imageLoader)
    Column(
        modifier = modifier
            .fillMaxHeight()
            .clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // The Box lets the badge sit over the icon's top-end corner; with no icon it holds only
        // the badge.
        Box {
            // A saturation of 0 turns the icon grey; the active entry gets no filter and keeps its
            // colours.
            if (icon != null) {
                // Inactive entries are shown without colour.
                Image(
                    painter = icon,
                    contentDescription = item.label,
                    modifier = Modifier.size(24.dp),
                    colorFilter = if (isActive) null else ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) }),
                )
            }
            // A zero or negative count shows no badge. The bar passes a non-zero count only to the
            // messenger entry.
            if (badgeCount > 0) {
                CalbeLiaBadge(
                    text = badgeCount.toString(),
                    type = BadgeType.Accent,
                    size = BadgeSize.Xs,
                    modifier = Modifier.align(Alignment.TopEnd),
                )
            }
        }
        // One line with an ellipsis, so a long label cannot make the entry taller.
        Text(
            text = item.label,
            style = CalbeLiaAppTheme.fonts.baseSm,
            color = if (isActive) CalbeLiaAppTheme.colors.legacyButtonActive else CalbeLiaAppTheme.colors.legacyButtonInactive,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * The module icon, once it has loaded; null before, and when it cannot be loaded.
 */
@Composable
private fun rememberModuleIcon(url: String, imageLoader: ImageLoader): Painter? {
    // produceState is keyed on the request, so a new request object cancels the running load and
    // starts another one.
    val request = rememberImageRequest(url, null)
    val painter by produceState<Painter?>(initialValue = null, request) {
        // execute suspends until the load ends. A result with no image leaves the value null, so a
        // failed load looks the same as one still running.
        value = imageLoader.execute(request).image?.let { BitmapPainter(it.toBitmap().asImageBitmap()) }
    }
    // Because the value is read through the delegated state, the entry recomposes once the painter
    // arrives.
    return painter
}
