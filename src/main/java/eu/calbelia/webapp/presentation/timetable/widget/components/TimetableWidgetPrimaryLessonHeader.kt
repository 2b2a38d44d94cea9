/*
 * Builds the header row for the primary lesson, which fills the widget width. The module label
 * always comes first. Only when the entry is current are a 4dp gap and an upper-cased current
 * marker in the theme's success color added. The private marker composable resolves its string and
 * locale from LocalContext the same way the module label does, and limits itself to one line.
 */
package eu.calbelia.webapp.presentation.timetable.widget.components

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.width
import androidx.glance.text.Text
import eu.calbelia.webapp.R
import eu.calbelia.webapp.presentation.timetable.widget.models.TimetableWidgetEntryUiModel
import eu.calbelia.webapp.ui.theme.widget.CalbeLiaGlanceTheme

@Composable
fun TimetableWidgetPrimaryLessonHeader(entry: TimetableWidgetEntryUiModel) {
    Row(
        modifier = GlanceModifier.fillMaxWidth(),
    ) {
        TimetableWidgetModuleLabel()

        // When isCurrent is false, neither the spacer nor the marker is emitted, so the row holds
        // only the module label.
        if (entry.isCurrent) {
            Spacer(modifier = GlanceModifier.width(4.dp))
            TimetableWidgetCurrentLabel()
        }
    }
}

@Composable
private fun TimetableWidgetCurrentLabel() {
    val context = LocalContext.current
    val locale = context.resources.configuration.locales[0]

    @SuppressLint("LocalContextGetResourceValueCall")
    val currentLabel = context
        .getString(R.string.timetable_widget_current)
        .uppercase(locale)

    Text(
        text = currentLabel,
        style = CalbeLiaGlanceTheme.run {
            fonts.baseXsThick.copy(
                color = colors.success.color.primary,
            )
        },
        maxLines = 1,
    )
}
