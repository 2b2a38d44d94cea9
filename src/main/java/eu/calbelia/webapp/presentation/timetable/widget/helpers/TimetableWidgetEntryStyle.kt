package eu.calbelia.webapp.presentation.timetable.widget.helpers

import androidx.glance.text.TextDecoration
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

import eu.calbelia.webapp.ui.theme.widget.CalbeLiaGlanceTheme

/**
 * Returns the widget text color for a timetable row.
 *
 * Danger colors win, warning colors win over normal state, and all states fall back
 * to the given content color.
 */
internal fun timetableEntryColor(
    contentColor: ColorProvider,
    isWarning: Boolean = false,
    isDanger: Boolean,
): ColorProvider {
    // Danger is checked first, so a row flagged as both danger and warning gets the danger color.
    return when {
        isDanger -> CalbeLiaGlanceTheme.colors.danger.color.primary
        isWarning -> CalbeLiaGlanceTheme.colors.warning.color.primary
        else -> contentColor
    }
}

/**
 * Applies a row's calculated color and decorates canceled (danger) rows.
 *
 * Changed (warning) states keep their calculated color without changing decoration.
 */
internal fun TextStyle.withTimetableEntryState(
    color: ColorProvider,
    isChanged: Boolean = false,
    isCanceled: Boolean,
): TextStyle {
    // Decoration is always set: non-canceled rows get null, which also clears any line-through
    // already on the receiver style.
    return copy(
        color = timetableEntryColor(
            contentColor = color,
            isWarning = isChanged,
            isDanger = isCanceled,
        ),
        textDecoration = if (isCanceled) TextDecoration.LineThrough else null,
    )
}
