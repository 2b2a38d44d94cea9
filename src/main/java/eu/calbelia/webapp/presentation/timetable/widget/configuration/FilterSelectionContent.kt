/*
 * Renders the widget configuration's filter choices as a lazily built list of tappable rows. Each
 * row has a title, an optional subtitle and a radio button, and dividers separate the rows. The
 * selection itself is not held here. The caller passes selectedFilterBy, receives taps through
 * onFilterSelected and must recompose with the new value for the mark to move.
 */
package eu.calbelia.webapp.presentation.timetable.widget.configuration

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import eu.calbelia.webapp.presentation.timetable.widget.configuration.models.TimetableWidgetFilterOptionUiModel
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme

/**
 * The filter step: one row per option (a parent's student), the selected one marked.
 */
@Composable
fun FilterSelectionContent(
    options: List<TimetableWidgetFilterOptionUiModel>,
    selectedFilterBy: String?,
    onFilterSelected: (filterBy: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Rows are keyed by filterBy, so each filterBy must be unique in options, because a
        // duplicate key makes LazyColumn throw. An empty list draws nothing.
        items(
            count = options.size,
            key = { options[it].filterBy },
        ) { index ->
            val option = options[index]

            // The whole row is the click target, so a tap on the title, the subtitle or the button
            // area reports the same option.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onFilterSelected(option.filterBy) }
                    .padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight 1f gives the text column all the width the radio button leaves, which
                // pushes the button to the row's end.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = option.title,
                        style = CalbeLiaAppTheme.fonts.baseMd,
                        color = CalbeLiaAppTheme.colors.body.color.primary,
                    )
                    // Only options with a subtitle (the student's class) get a second line.
                    option.subtitle?.let { subtitle ->
                        Text(
                            text = subtitle,
                            style = CalbeLiaAppTheme.fonts.baseMd,
                            color = CalbeLiaAppTheme.colors.body.color.secondary,
                        )
                    }
                }
                // With onClick = null the button only shows state, and taps reach the row's
                // clickable. It is marked when option.filterBy equals selectedFilterBy, so a null
                // selection marks no row.
                RadioButton(
                    selected = option.filterBy == selectedFilterBy,
                    onClick = null,
                )
            }
            // The divider sits inside the same item as its row, so the last row is followed by one
            // too.
            HorizontalDivider()
        }
    }
}
