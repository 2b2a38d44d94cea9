/*
 * Draws one account as a row and provides a preview of an inactive account. The card reads only
 * the AccountState it is given, while the click handler and trailing content come from the caller.
 * That lets the same card serve the account list, where it is clickable with a delete button, and
 * the delete dialog, where it is plain.
 */
package eu.calbelia.webapp.presentation.account

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import eu.calbelia.webapp.R
import eu.calbelia.webapp.ui.badges.BadgeSize
import eu.calbelia.webapp.ui.badges.BadgeType
import eu.calbelia.webapp.ui.badges.CalbeLiaBadge
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

/**
 * One account: a 40dp avatar with the name's first letter, the user name above the server, a
 * "logged out" badge for inactive accounts and optional trailing content (a delete button, a radio
 * button). The layout matches [SkeletonAccountCard], which stands in for it while loading.
 */
@Composable
fun AccountCard(
    accountState: AccountState,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
) {
    // The clickable modifier is added only when onClick is non-null, so a card without a handler
    // gets no click behaviour or ripple. Because the clickable comes before the padding, the 8dp
    // padding lies inside the touch area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable { onClick() } else Modifier)
            .padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(CalbeLiaAppTheme.colors.brand.bg.tertiary),
            contentAlignment = Alignment.Center,
        ) {
            // take(1) on an empty user name yields an empty string, so the avatar stays blank
            // instead of throwing. For example, "velociraptor" shows "V".
            Text(
                text = accountState.username.take(1).uppercase(),
                color = CalbeLiaAppTheme.colors.fixWhite,
                style = CalbeLiaAppTheme.fonts.baseLg,
            )
        }
        // Weight 1 gives the text column all the width left after the avatar, the badge and the
        // trailing content. Those keep their natural size, so a long name or server is squeezed
        // instead of pushing them off the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            Text(
                text = accountState.username,
                color = CalbeLiaAppTheme.colors.body.color.primary,
                style = CalbeLiaAppTheme.fonts.baseLg,
            )
            Text(
                text = accountState.server,
                color = CalbeLiaAppTheme.colors.body.color.secondary,
                style = CalbeLiaAppTheme.fonts.baseMd,
            )
        }
        // The badge sits between the text and the trailing content, so an inactive account in the
        // list shows it just before its delete button.
        if (!accountState.isActive) {
            CalbeLiaBadge(
                text = stringResource(R.string.account_logged_out),
                type = BadgeType.Warning,
                size = BadgeSize.Sm,
            )
        }
        trailingContent?.invoke()
    }
}

/**
 * The preview passes false for isActive so that the logged-out badge is visible.
 */
@Preview
@Composable
fun AccountCardPreview() {
    CalbeLiaAppTheme {
        AccountCard(AccountState("preview-uuid", "Velociraptor", "calbelia.example.com", false))
    }
}
