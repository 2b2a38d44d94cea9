/*
 * Renders the small timetable home-screen widget with Glance. It shows a localized uppercase
 * header, up to three lesson rows, and a centered footer that counts the lessons that did not fit.
 * TimetableWidgetSmall trims the list and lays out the column, then hands each row to
 * TimetableWidgetSmallEntry. That function highlights the current lesson and styles the subject
 * and start time through withTimetableEntryState.
 */
package eu.calbelia.webapp.presentation.timetable.widget.small

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import eu.calbelia.webapp.R
import eu.calbelia.webapp.presentation.timetable.widget.components.TimetableWidgetSubjectDot
import eu.calbelia.webapp.presentation.timetable.widget.helpers.toDisplayTime
import eu.calbelia.webapp.presentation.timetable.widget.helpers.withTimetableEntryState
import eu.calbelia.webapp.presentation.timetable.widget.models.TimetableWidgetEntryUiModel
import eu.calbelia.webapp.ui.theme.widget.CalbeLiaGlanceTheme

/**
 * Cap on the rows drawn. With five entries, three rows show and the footer reports 2.
 */
private const val MAX_VISIBLE_ENTRIES = 3

@Composable
internal fun TimetableWidgetSmall(
    list: List<TimetableWidgetEntryUiModel>,
) {
    val context = LocalContext.current
    // Takes the configuration's first locale, so uppercase follows the user's language rules
    // rather than the JVM default locale.
    val locale = context.resources.configuration.locales.get(0)

    // take returns the whole list when it holds three or fewer entries, so hiddenCount is then 0
    // and no footer is drawn. An empty list draws only the header.
    val visibleEntries = list.take(MAX_VISIBLE_ENTRIES)
    // Entries that do not fit are summarized in a footer line.
    val hiddenCount = list.size - visibleEntries.size

    Column(modifier = GlanceModifier.fillMaxSize()) {
        Text(
            text = context.getString(R.string.module_timetable).uppercase(locale),
            style = CalbeLiaGlanceTheme.fonts.baseXsThick.copy(
                color = CalbeLiaGlanceTheme.colors.body.color.secondary,
            ),
            maxLines = 1,
        )
        Spacer(GlanceModifier.height(12.dp))
        visibleEntries.forEachIndexed { index, entry ->
            TimetableWidgetSmallEntry(entry)
            // Puts a 4dp gap between rows only, not after the last one.
            if (index < visibleEntries.size - 1) Spacer(GlanceModifier.height(4.dp))
        }
        // The weighted spacer absorbs the remaining height and pushes the footer to the widget's
        // bottom edge.
        Spacer(GlanceModifier.defaultWeight())
        if (hiddenCount > 0) {
            // Passes hiddenCount as the format argument of the string resource.
            Text(
                text = context.getString(R.string.timetable_widget_more_entries, hiddenCount),
                style = CalbeLiaGlanceTheme.fonts.baseSm.copy(
                    color = CalbeLiaGlanceTheme.colors.body.color.secondary,
                    textAlign = TextAlign.Center,
                ),
                maxLines = 1,
                modifier = GlanceModifier.fillMaxWidth(),
            )
        }
    }
}

@Composable
private fun TimetableWidgetSmallEntry(model: TimetableWidgetEntryUiModel) {
    // The fixed 28dp height keeps every row the same size, so three rows plus gaps have a
    // predictable total height.
    val baseModifier = GlanceModifier
        .fillMaxWidth()
        .height(28.dp)

    // Only the current lesson gets a rounded background in its own color. Other rows have no
    // background.
    val modifier = if (model.isCurrent) {
        baseModifier
            .cornerRadius(6.dp)
            .background(model.currentBackgroundColor)
    } else {
        baseModifier
    }

    // Padding comes after the background, so the highlight spans the full row while the content is
    // inset 6dp horizontally.
    Row(
        modifier = modifier.padding(horizontal = 6.dp, vertical = 0.dp),
        verticalAlignment = Alignment.CenterVertically,
        content = {
            TimetableWidgetSubjectDot(model = model, size = 10.dp, cornerRadius = 5.dp)
            Spacer(GlanceModifier.width(7.dp))
            Text(
                text = model.subjectName,
                modifier = GlanceModifier.defaultWeight(),
                style = CalbeLiaGlanceTheme.fonts.baseLg
                    .copy(fontWeight = if (model.isCurrent) FontWeight.Bold else FontWeight.Normal)
                    .withTimetableEntryState(
                        color = CalbeLiaGlanceTheme.colors.body.color.primary,
                        isChanged = model.isSubjectChanged,
                        isCanceled = model.isCanceled,
                    ),
                maxLines = 1,
            )
            Spacer(GlanceModifier.width(8.dp))
            Text(
                text = model.startTime.toDisplayTime(),
                style = CalbeLiaGlanceTheme.fonts.baseLg
                    .withTimetableEntryState(
                        color = when {
                            // The current lesson's time uses the primary color to match its bold
                            // subject, and other times are secondary. Only the canceled flag is
                            // passed for the time.
                            model.isCurrent -> CalbeLiaGlanceTheme.colors.body.color.primary
                            else -> CalbeLiaGlanceTheme.colors.body.color.secondary
                        },
                        isCanceled = model.isCanceled,
                    ),
                maxLines = 1,
            )
        },
    )
}
