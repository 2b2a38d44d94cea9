package eu.calbelia.webapp.ui.badges

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import eu.calbelia.webapp.R
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

import kotlin.Pair

/**
 * Represents a badge with variable sizes and types.
 *
 * @param text a [String] containing the text of this Badge
 * @param type a [BadgeType] indicating the type (background and content color sets) of the badge
 * @param size a [BadgeSize] indicating the preferred size of the badge
 * @param modifier a [Modifier] to customize the rendering process
 * @param icon an optional icon [Int] to prepend before the text of the badge
 * @param trailingIcon an optional icon [Int] to append after the text of the badge
 */
@Composable
fun CalbeLiaBadge(
    text: String,
    type: BadgeType,
    size: BadgeSize,
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int? = null,
    @DrawableRes trailingIcon: Int? = null,
) {
    // Icon and Text set no color of their own, so both take the contentColor given here; only the
    // type decides the foreground.
    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium,
        color = type.backgroundColor,
        contentColor = type.contentColor,
    ) {
        // Padding, gap and icon size all come from one BadgeSize, so they stay in proportion.
        // CenterHorizontally keeps the content centered when the modifier makes the badge wider.
        Row(
            modifier = Modifier.padding(horizontal = size.horizontalPadding, vertical = size.verticalPadding),
            horizontalArrangement = Arrangement.spacedBy(size.gap, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // contentDescription is null because the icons only decorate the text. With no icon,
            // Row has no child here, so spacedBy adds no leading gap.
            if (icon != null) {
                Icon(
                    modifier = Modifier.size(size.iconSize),
                    painter = painterResource(icon),
                    contentDescription = null,
                )
            }

            Text(text = text, style = size.font)

            if (trailingIcon != null) {
                Icon(
                    modifier = Modifier.size(size.iconSize),
                    painter = painterResource(trailingIcon),
                    contentDescription = null,
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun CalbeLiaBadgePreview(
    @PreviewParameter(BadgeTypeSizeParameterProvider::class)
    pair: Pair<BadgeType, BadgeSize>,
) {
    // The theme wrapper lets MaterialTheme.shapes resolve to the app theme's shapes.
    CalbeLiaAppTheme {
        CalbeLiaBadge(
            text = "Badge",
            type = pair.first,
            size = pair.second,
            modifier = Modifier,
            icon = R.drawable.ic_plus,
        )
    }
}
