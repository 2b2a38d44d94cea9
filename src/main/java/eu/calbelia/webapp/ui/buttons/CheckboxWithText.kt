package eu.calbelia.webapp.ui.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

/**
 * A checkbox with its label. The whole row toggles, so a tap on the text counts as a tap on the
 * box. It shows whatever checked holds; a tap only reports the new value to onCheckedChange.
 */
@Composable
fun CheckboxWithText(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    text: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.toggleable(value = checked, role = Role.Checkbox, onValueChange = onCheckedChange),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(
            checked = checked,
            onCheckedChange = null,
            colors = CheckboxDefaults.colors(
                checkedColor = CalbeLiaAppTheme.colors.brand.bg.primary,
                uncheckedColor = CalbeLiaAppTheme.colors.body.color.secondary,
                checkmarkColor = CalbeLiaAppTheme.colors.inverse.color.secondary,
            ),
        )
        Text(
            text = text,
            color = CalbeLiaAppTheme.colors.body.color.primary,
            style = CalbeLiaAppTheme.fonts.baseMd,
        )
    }
}

@Preview
@Composable
private fun CheckboxWithTextPreview() {
    CalbeLiaAppTheme {
        // Column on the secondary background with an unchecked and a checked sample checkbox.
        // The handlers ignore the new checked value, so neither sample box ever changes state:
        // the first stays false and the second stays true.
        Column(modifier = Modifier.background(CalbeLiaAppTheme.colors.body.bg.secondary, RectangleShape)) {
            CheckboxWithText(checked = false, onCheckedChange = {}, text = "Check this out.")
            CheckboxWithText(checked = true, onCheckedChange = {}, text = "Ich checks net.")
        }
    }
}
