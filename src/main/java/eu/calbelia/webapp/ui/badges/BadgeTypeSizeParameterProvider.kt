package eu.calbelia.webapp.ui.badges

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * Every combination of badge type and size, for the badge preview.
 */
class BadgeTypeSizeParameterProvider : PreviewParameterProvider<Pair<BadgeType, BadgeSize>> {
    override val values: Sequence<Pair<BadgeType, BadgeSize>> =
        BadgeType.entries.asSequence().flatMap { type -> BadgeSize.entries.asSequence().map { type to it } }
}
