/*
 * Draws a shimmering loading placeholder for the account list: each card holds an avatar square
 * and two text bars, and the list stacks the cards with dividers between them. The previews render
 * both inside the app theme.
 */
package eu.calbelia.webapp.presentation.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import eu.calbelia.webapp.ui.ShimmerBox
import eu.calbelia.webapp.ui.ShimmerGroup
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

@Composable
fun SkeletonAccountCard(modifier: Modifier = Modifier) {
    // The row fills the width with 8dp padding on every side. Example: on a 360dp screen, 344dp is
    // left for the content. The avatar and the text column are 12dp apart and centred vertically.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ShimmerBox(Modifier.size(40.dp), RoundedCornerShape(2.dp))
        // weight(1f) gives the text column all the width left after the avatar and the 12dp gap.
        // With 344dp of content that is 344 - 40 - 12 = 292dp.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The first bar spans 70% of the column, about 204dp of 292dp, and is 18dp tall.
            ShimmerBox(
                Modifier
                    .fillMaxWidth(0.7f)
                    .height(18.dp)
            )
            // The second bar is shorter at 40%, about 117dp, and is 14dp tall, 6dp below the
            // first.
            ShimmerBox(
                Modifier
                    .fillMaxWidth(0.4f)
                    .height(14.dp)
            )
        }
    }
}

@Preview
@Composable
fun SkeletonAccountCardPreview() {
    CalbeLiaAppTheme {
        Surface {
            SkeletonAccountCard()
        }
    }
}

/**
 * [count] is the number of cards.
 */
@Composable
fun SkeletonAccountList(modifier: Modifier = Modifier, count: Int = 10) {
    // All placeholder cards shimmer in step.
    ShimmerGroup {
        // mergeDescendants makes accessibility treat the whole skeleton as one node, and the test
        // tag lets UI tests find it.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = true) {}
                .testTag("SkeletonAccountList"),
        ) {
            // A count of zero or less draws nothing, because the range is then empty.
            for (index in 0 until count) {
                SkeletonAccountCard()
                // Divider between cards, not after the last one
                if (index < count - 1) {
                    // Example: with the default count of 10, cards 0 to 8 each get a divider,
                    // which gives nine dividers.
                    HorizontalDivider(color = CalbeLiaAppTheme.colors.body.border.secondary)
                }
            }
        }
    }
}

@Preview
@Composable
fun SkeletonAccountListPreview() {
    CalbeLiaAppTheme {
        Surface {
            SkeletonAccountList()
        }
    }
}
