/*
 * Draws a bordered card that can be tapped, with an optional icon, a title and a chevron in its
 * header; each tap flips an expanded flag kept inside the composable. The flag picks a colour set
 * from the type, and each colour animates on its own toward the new value. The animated border
 * colour is also passed down so the divider under the header matches the border. When the card is
 * expanded and has a subtitle, a detail panel shows the subtitle and, if button text and a click
 * handler are both given, a brand button.
 */
package eu.calbelia.webapp.ui.collapsibles

import androidx.annotation.DrawableRes
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import eu.calbelia.webapp.R
import eu.calbelia.webapp.ui.buttons.ButtonSize
import eu.calbelia.webapp.ui.buttons.ButtonType
import eu.calbelia.webapp.ui.buttons.CalbeLiaButton
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

@Composable
fun CalbeLiaCollapsible(
	modifier: Modifier = Modifier,
	title: String,
	type: CollapsibleType,
	subtitle: String? = null,
	buttonText: String? = null,
	onButtonClick: (() -> Unit)? = null,
	@DrawableRes buttonIcon: Int? = null,
	@DrawableRes icon: Int? = null,
) {
	// The card starts collapsed and keeps its expanded state to itself; callers can neither set
	// nor read it, and it resets if this composable leaves composition.
	var expanded by remember { mutableStateOf(false) }

	// When expanded flips, the type yields a new target set, and the three animations below fade
	// from the current colours to the new ones.
	val target = type.colors(expanded)

	val backgroundColor by animateColorAsState(target.backgroundColor, label = "bg")
	val borderColor by animateColorAsState(target.borderColor, label = "border")
	val contentColor by animateColorAsState(target.contentColor, label = "content")

	// The whole surface is the click target, so a tap anywhere on it, the detail panel included,
	// toggles expansion; the inner button handles its own clicks.
	Surface(
		onClick = { expanded = !expanded },
		modifier = modifier,
		shape = RoundedCornerShape(4.dp),
		color = backgroundColor,
		contentColor = contentColor,
		border = BorderStroke(1.dp, borderColor)
	) {
		// The animated border colour is passed so the divider fades in step with the outer border.
		CollapsibleContent(
			subtitle = subtitle,
			icon = icon,
			title = title,
			type = type,
			expanded = expanded,
			borderColor = borderColor,
			buttonText = buttonText,
			onButtonClick = onButtonClick,
			buttonIcon = buttonIcon
		)
	}
}

@Composable
private fun CollapsibleContent(
	subtitle: String?,
	icon: Int?,
	title: String,
	type: CollapsibleType,
	expanded: Boolean,
	borderColor: Color,
	buttonText: String?,
	onButtonClick: (() -> Unit)?,
	buttonIcon: Int?
) {
	// Min intrinsic width makes the column as wide as its widest child needs at minimum, so the
	// divider and the detail panel's fillMaxWidth stretch only to that width, not to the parent's.
	Column(modifier = Modifier.Companion.width(IntrinsicSize.Min)) {
		Row(
			modifier = Modifier.Companion.padding(horizontal = 12.dp, vertical = 10.dp),
			horizontalArrangement = Arrangement.spacedBy(8.dp),
			verticalAlignment = Alignment.CenterVertically
		) {
			if (icon != null) {
				Icon(painter = painterResource(icon), contentDescription = null)
			}

			Text(
				text = title,
				style = CalbeLiaAppTheme.fonts.baseMdThick,
				color = LocalContentColor.current
			)

			// The chevron turns to 90 degrees when expanded and animates back to 0 when collapsed.
			val rotation by animateFloatAsState(if (expanded) 90f else 0f, label = "")
			Icon(
				painter = painterResource(R.drawable.ic_chevron),
				contentDescription = null,
				modifier = Modifier.Companion.rotate(rotation)
			)
		}

		HorizontalDivider(
			modifier = Modifier,
			color = borderColor
		)

		// A card that is expanded but has a null subtitle shows only the header and the divider.
		if (expanded && subtitle != null) {
			Column(
				modifier = Modifier.Companion
					.fillMaxWidth()
					.background(CalbeLiaAppTheme.colors.body.bg.secondary, RectangleShape)
					.padding(horizontal = 12.dp, vertical = 10.dp)
			) {
				Row(
					modifier = Modifier.Companion.padding(bottom = 8.dp),
					horizontalArrangement = Arrangement.Start,
					verticalAlignment = Alignment.Top
				) {
					Text(
						text = subtitle!!,
						style = CalbeLiaAppTheme.fonts.baseMd,
						color = CalbeLiaAppTheme.colors.body.color.primary
					)
				}

				// If either the text or the handler is missing, the button is hidden, and
				// buttonIcon alone has no effect.
				if (buttonText != null && onButtonClick != null) {

					CalbeLiaButton(
						onClick = onButtonClick,
						type = ButtonType.Brand,
						size = ButtonSize.Medium,
						text = buttonText,
						icon = buttonIcon
					)
				}
			}
		}
	}
}

/**
 * Previews the first declared type; the card starts collapsed, so the subtitle stays hidden until
 * it is tapped.
 */
@Preview
@Composable
private fun CalbeLiaCollapsiblePreview() {
	CalbeLiaAppTheme {
		CalbeLiaCollapsible(
			title = "Title",
			type = CollapsibleType.entries.first(),
			subtitle = "Subtitle"
		)
	}
}
