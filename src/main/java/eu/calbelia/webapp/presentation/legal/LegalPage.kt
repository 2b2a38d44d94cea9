/*
 * Builds the legal-information screen in Jetpack Compose. LegalPage wraps an app-bar page around a
 * column holding the logo, the legal menu card, a flexible spacer, a divider and the version
 * notice. LegalList turns four fixed menu entries into rows, and each row forwards its LegalAction
 * to the onAction callback passed down from LegalPage. LegalListItem draws one clickable row.
 * Going back is handled only through onBack on the app bar, and the only state kept is the
 * remembered item list and the scroll state.
 */
package eu.calbelia.webapp.presentation.legal

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import eu.calbelia.webapp.R
import eu.calbelia.webapp.ui.CalbeLiaLogo
import eu.calbelia.webapp.ui.VersionNotice
import eu.calbelia.webapp.ui.container.CalbeLiaAppBarPage
import eu.calbelia.webapp.ui.inputs.MenuItem
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

/**
 * Composable function displaying the legal information page.
 *
 * @param onBack Callback invoked when navigating back.
 * @param onAction Callback invoked when a specific legal action is triggered.
 * @param modifier [Modifier] for applying styling.
 */
@Composable
fun LegalPage(
    onAction: (LegalAction) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The content lambda receives the app bar's padding values, which the column applies first so
    // its content does not sit under the bar, then adds its own 8 dp inset.
    CalbeLiaAppBarPage(
        title = stringResource(R.string.title_activity_legal),
        modifier = modifier,
        onBack = onBack,
    ) { values ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(values)
                .padding(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            CalbeLiaLogo(
                modifier = Modifier.padding(top = 32.dp, bottom = 24.dp),
            )

            LegalList(onAction = onAction)

            // Because the column fills the full height, this weighted spacer takes all leftover
            // height and pushes the divider and version notice to the bottom of the screen.
            Spacer(modifier = Modifier.weight(1f))

            HorizontalDivider(
                color = CalbeLiaAppTheme.colors.body.border.secondary,
            )

            VersionNotice()
        }
    }
}

/**
 * Composable function displaying a list of legal items.
 *
 * @param onAction Callback invoked when a legal action is triggered.
 * @param modifier Modifier for styling.
 */
@Composable
fun LegalList(
    onAction: (LegalAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // remember has no keys, so the list and the lambdas inside it are built once and keep the
    // onAction seen in the first composition.
    val items = remember {
        listOf(
            MenuItem(R.string.action_privacy) { onAction(LegalAction.OpenPrivacy) },
            MenuItem(R.string.description_imprint) { onAction(LegalAction.OpenImprint) },
            MenuItem(R.string.action_oss_licenses) { onAction(LegalAction.OpenLicenses) },
            MenuItem(R.string.action_export_logs) { onAction(LegalAction.ExportLogs) },
        )
    }
    ElevatedCard(
        modifier = modifier,
        shape = MaterialTheme.shapes.extraSmall,
        colors = CardDefaults.elevatedCardColors(
            containerColor = CalbeLiaAppTheme.colors.body.bg.secondary,
            contentColor = CalbeLiaAppTheme.colors.body.color.primary,
        ),
        elevation = CardDefaults.elevatedCardElevation(),
    ) {
        // The inner column scrolls vertically when the rows are taller than the space the card
        // gets.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
        ) {
            // Each row's click handler is the MenuItem's own action, which calls onAction with
            // that entry's LegalAction.
            items.forEachIndexed { index, legalItem ->
                LegalListItem(
                    item = legalItem,
                    onClick = legalItem.action,
                )

                // A divider is drawn only between rows. With four items, indices 0 to 2 get one
                // and index 3 does not, giving three dividers.
                if (index < items.size - 1) {
                    HorizontalDivider(
                        color = CalbeLiaAppTheme.colors.body.border.secondary,
                    )
                }
            }
        }

    }
}

/**
 * Composable function displaying a single legal list item.
 *
 * @param item The menu item to display.
 * @param onClick Callback invoked when the item is clicked.
 */
@Composable
fun LegalListItem(
    item: MenuItem,
    onClick: () -> Unit,
) {
    // clickable comes before padding, so the 12 dp padding is inside the tappable area and the
    // whole row responds to touch.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weighted text takes all width not used by the icon, so the arrow always sits at the
        // row's end.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(end = 16.dp),
            text = item.text.asString(),
            color = CalbeLiaAppTheme.colors.body.color.primary,
            style = CalbeLiaAppTheme.fonts.baseLg,
        )
        // The arrow has no content description, so accessibility services announce only the row's
        // text.
        Icon(
            painter = painterResource(R.drawable.ic_arrow_right),
            tint = CalbeLiaAppTheme.colors.body.color.primary,
            contentDescription = null,
        )
    }
}

/**
 * Renders the page inside the app theme with no-op callbacks, so taps in the preview do nothing.
 */
@Preview
@Composable
fun LegalPagePreview() {
    CalbeLiaAppTheme {
        LegalPage(onAction = {}, onBack = {})
    }
}
