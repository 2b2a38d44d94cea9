/*
 * Renders the body of a timetable app widget in Glance from a UI state and a size variant.
 * TimetableWidgetContent builds a full-size themed root column, optionally clickable, and hands
 * off to TimetableWidgetBox, which shows either a resource message for NoContent or the content
 * column. The content column has TimetableWidgetModelContent choose between a message and the
 * Small, Medium or Large layout. It then adds a right-aligned last-updated footer when the model
 * carries a timestamp.
 */
package eu.calbelia.webapp.presentation.timetable.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.action.Action
import androidx.glance.action.ActionModifier
import androidx.glance.appwidget.appWidgetBackground
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import eu.calbelia.webapp.R
import eu.calbelia.webapp.presentation.timetable.widget.components.TimetableWidgetMessage
import eu.calbelia.webapp.presentation.timetable.widget.helpers.toDisplayDatetime
import eu.calbelia.webapp.presentation.timetable.widget.large.TimetableWidgetLarge
import eu.calbelia.webapp.presentation.timetable.widget.medium.TimetableWidgetMedium
import eu.calbelia.webapp.presentation.timetable.widget.models.TimetableWidgetUiModel
import eu.calbelia.webapp.presentation.timetable.widget.models.TimetableWidgetVariant
import eu.calbelia.webapp.presentation.timetable.widget.small.TimetableWidgetSmall
import eu.calbelia.webapp.ui.theme.widget.CalbeLiaGlanceTheme

/**
 * Small gets 12dp of padding and Medium and Large get 16dp; with a null openAppAction the root is
 * not clickable.
 */
@Composable
@Suppress("LongMethod")
internal fun TimetableWidgetContent(
    state: TimetableWidgetUiState,
    variant: TimetableWidgetVariant,
    openAppAction: Action? = null
) {
    val context = LocalContext.current
    // There is no else branch, so a new variant would not compile until it is given a padding
    // here.
    val padding = when (variant) {
        TimetableWidgetVariant.Small -> 12.dp
        TimetableWidgetVariant.Medium, TimetableWidgetVariant.Large -> 16.dp
    }
    // Background and appWidgetBackground come before padding, so the colour fills the whole widget
    // and the padding only insets the content.
    val rootModifier = GlanceModifier.fillMaxSize()
        .background(CalbeLiaGlanceTheme.colors.body.bg.primary)
        .appWidgetBackground()
        .padding(padding)
    // The action is attached to the root column, so a tap anywhere on the widget triggers it.
    Column(modifier = if (openAppAction != null) rootModifier.then(ActionModifier(openAppAction)) else rootModifier) {
        TimetableWidgetBox(state, context, variant)
    }
}

@Composable
private fun ColumnScope.TimetableWidgetBox(
    state: TimetableWidgetUiState,
    context: Context,
    variant: TimetableWidgetVariant
) {
    // defaultWeight lets this box take the height that is left in the root column.
    Box(modifier = GlanceModifier.fillMaxWidth().defaultWeight()) {
        when (state) {
            is TimetableWidgetUiState.NoContent -> TimetableWidgetMessage(message = context.getString(state.messageRes))
            is TimetableWidgetUiState.Content -> Column(modifier = GlanceModifier.fillMaxSize()) {
                TimetableWidgetContentColumn(state, variant)
            }
        }
    }
}

@Composable
private fun ColumnScope.TimetableWidgetContentColumn(state: TimetableWidgetUiState.Content, variant: TimetableWidgetVariant) {
    // The model content takes the weighted space, so the footer below keeps its own height at the
    // bottom edge.
    Box(modifier = GlanceModifier.fillMaxWidth().defaultWeight()) {
        TimetableWidgetModelContent(model = state.model, variant = variant)
    }
    // With no timestamp the function returns early, so neither the spacer nor the footer is drawn.
    val lastUpdatedAt = state.model.lastUpdatedAt ?: return
    Spacer(modifier = GlanceModifier.height(4.dp))
    TimetableWidgetLastUpdated(lastUpdatedAt)
}

@Composable
private fun TimetableWidgetLastUpdated(lastUpdatedAt: Long) {
    val context = LocalContext.current
    // The first configured locale is the user's primary one and decides how the timestamp is
    // formatted.
    val locale = context.resources.configuration.locales[0]
    val timeString = toDisplayDatetime(lastUpdatedAt, locale)
        .let { context.getString(R.string.timetable_widget_last_updated, it) }
    Text(
        text = timeString,
        modifier = GlanceModifier.fillMaxWidth(),
        style = CalbeLiaGlanceTheme.fonts.baseXsThick.copy(
            color = CalbeLiaGlanceTheme.colors.body.color.secondary,
            fontSize = 8.sp,
            textAlign = TextAlign.End
        ),
        maxLines = 1
    )
}

/**
 * The checks run in priority order: vacation, then an empty day, then no remaining lessons (not
 * for Large), then the variant layout.
 */
@Composable
@Suppress("CyclomaticComplexMethod")
private fun TimetableWidgetModelContent(model: TimetableWidgetUiModel, variant: TimetableWidgetVariant) {
    val context = LocalContext.current
    when {
        // A vacation name wins even when the day has entries.
        model.vacationName != null -> {
            TimetableWidgetMessage(message = model.vacationName)
        }

        model.allEntries.isEmpty() -> {
            TimetableWidgetMessage(message = context.getString(R.string.timetable_widget_no_lessons))
        }

        // Large is exempt because it lists the whole day: with 6 entries all finished, Small and
        // Medium show the no-more-lessons text while Large still lists all 6.
        model.currentAndUpcomingEntries.isEmpty() && variant != TimetableWidgetVariant.Large -> {
            TimetableWidgetMessage(message = context.getString(R.string.timetable_widget_no_more_lessons))
        }

        else -> when (variant) {
            // The branches above leave currentAndUpcomingEntries non-empty for Small and Medium,
            // so Medium's first() below cannot throw.
            TimetableWidgetVariant.Small -> TimetableWidgetSmall(list = model.currentAndUpcomingEntries)
            // Medium shows the head of the list as current, plus up to two following lessons. With
            // only two entries, nextEntries holds one entry.
            TimetableWidgetVariant.Medium -> TimetableWidgetMedium(
                primaryEntry = model.currentAndUpcomingEntries.first(),
                nextEntries = model.currentAndUpcomingEntries.drop(1).take(2),
                isTeacherTimetable = model.isTeacherTimetable
            )

            // Large gets the date and every entry of the day, past ones included, not just the
            // upcoming ones.
            TimetableWidgetVariant.Large -> TimetableWidgetLarge(
                date = model.date,
                list = model.allEntries,
                isTeacherTimetable = model.isTeacherTimetable
            )
        }
    }
}
