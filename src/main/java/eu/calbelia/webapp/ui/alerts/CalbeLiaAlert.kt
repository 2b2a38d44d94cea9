package eu.calbelia.webapp.ui.alerts

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import eu.calbelia.webapp.R
import eu.calbelia.webapp.ui.buttons.ButtonSize
import eu.calbelia.webapp.ui.buttons.ButtonType
import eu.calbelia.webapp.ui.buttons.CalbeLiaButton
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

/**
 * Inline alert banner. Parameters after type are optional: the empty Modifier or null. A
 * dismissible alert without onClose gets a close button that hides it until the message changes.
 */
@Composable
fun CalbeLiaAlert(
    message: String,
    type: AlertType,
    isCompact: Boolean = true,
    modifier: Modifier = Modifier,
    onClose: (() -> Unit)? = null,
    actionText: String? = null,
    onAction: (() -> Unit)? = null,
    @DrawableRes actionIcon: Int? = null,
    isDismissible: Boolean = false,
) {
    var isDismissed by remember(message) { mutableStateOf(false) }
    if (isDismissed) return
    val closeAction = onClose ?: if (isDismissible) {
        { isDismissed = true }
    } else {
        null
    }

    // The two branches are separate groups, so switching isCompact discards the other layout's
    // state instead of reusing it.
    if (isCompact) {
        val borderColor = type.borderColor
        // Card variant: only draws a border when the alert type defines a border color
        Card(
            modifier = modifier.fillMaxWidth(),
            shape = MaterialTheme.shapes.extraSmall,
            colors = CardDefaults.cardColors(containerColor = type.backgroundColor, contentColor = type.contentColor),
            border = borderColor?.let { BorderStroke(1.dp, it) },
        ) {
            AlertContent(message, closeAction, type.icon, actionText, onAction, actionIcon)
        }
    } else {
        // Full-width variant: a Surface with the type's background and content colors,
        // zero elevation and no border.
        Surface(
            modifier = modifier.fillMaxWidth(),
            color = type.backgroundColor,
            contentColor = type.contentColor,
        ) {
            AlertContent(message, closeAction, type.icon, actionText, onAction, actionIcon)
        }
    }
}

/**
 * Shared row for both variants. icon is a drawable resource id, and null hides it.
 */
@Composable
private fun AlertContent(
    text: String,
    onClose: (() -> Unit)?,
    @DrawableRes icon: Int?,
    actionText: String?,
    onAction: (() -> Unit)?,
    @DrawableRes actionIcon: Int?,
) {
    // Row layout: optional icon, text, optional action button and optional close button
    // The row has 8 dp padding and 8 dp between children, all vertically centered.
    Row(
        modifier = Modifier.padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (icon != null) {
            Icon(painter = painterResource(icon), contentDescription = null, modifier = Modifier.size(20.dp))
        }
        // Weight 1 with fill makes the text take all remaining width, pushing the buttons to
        // the trailing edge.
        Text(text = text, modifier = Modifier.weight(1f), style = CalbeLiaAppTheme.fonts.baseMd)
        // The action button needs both actionText and onAction. actionIcon on its own shows
        // nothing.
        if (actionText != null && onAction != null) {
            CalbeLiaButton(
                onClick = onAction,
                type = ButtonType.PlainFilled,
                size = ButtonSize.ExtraSmall,
                text = actionText,
                icon = actionIcon,
            )
        }
        if (onClose != null) {
            IconButton(onClick = { onClose() }, modifier = Modifier.size(24.dp)) {
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = stringResource(R.string.dialog_close_button),
                )
            }
        }
    }
}

@Preview
@Composable
private fun CalbeLiaAlertPreview() {
    CalbeLiaAppTheme {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            AlertType.entries.forEach { type ->
                CalbeLiaAlert(message = type.name, type = type, isCompact = true, onClose = {})
                CalbeLiaAlert(message = type.name, type = type, isCompact = false, actionText = "Action", onAction = {})
            }
        }
    }
}
