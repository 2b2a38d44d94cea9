/*
 * Describes one lesson for the timetable widget and derives its display colors from the subject
 * color string and the substitution type.
 */
package eu.calbelia.webapp.presentation.timetable.widget.models

import androidx.compose.ui.graphics.Color
import androidx.glance.color.ColorProvider
import androidx.glance.unit.ColorProvider
import eu.calbelia.webapp.ui.theme.widget.CalbeLiaGlanceTheme
import kotlinx.datetime.LocalTime

data class TimetableWidgetEntryUiModel(
    val subjectName: String,
    val subjectAcronym: String,
    val subjectColor: String,
    val courseName: String,
    val teacherNames: List<String>,
    val roomName: String,
    val lessonName: String,
    val lessonNumber: Double,
    val startTime: LocalTime,
    val endTime: LocalTime,
    val isCurrent: Boolean,
    val isSubstitution: Boolean,
    val substitutionType: String?,
    val message: String?,
    val isRoomChanged: Boolean = false,
    val isTeacherChanged: Boolean = false,
    val isSubjectChanged: Boolean = false,
) {
    /**
     * A canceled lesson takes the theme's danger color before the subject color is looked at. A
     * subject color that converts to null falls back to the info background color. Otherwise the
     * same color is used for day and night.
     */
    val subjectIndicatorColor: ColorProvider
        get() {
            if (this.isCanceled)
                return CalbeLiaGlanceTheme.colors.danger.color.primary

            val color = subjectColor.toComposeColorOrNull()
                ?: return CalbeLiaGlanceTheme.colors.info.bg.primary

            return ColorProvider(day = color, night = color)
        }

    /**
     * Uses the subject color at 25% alpha for both themes. Without a usable color it falls back to
     * the secondary body background.
     */
    val currentBackgroundColor: ColorProvider
        get() {
            val color = subjectColor.toComposeColorOrNull()
                ?: return CalbeLiaGlanceTheme.colors.body.bg.secondary

            return ColorProvider(
                day = color.copy(alpha = 0.25f),
                night = color.copy(alpha = 0.25f)
            )
        }

    /**
     * Only the exact string "canceled" counts, so any other type or null is not canceled.
     */
    val isCanceled: Boolean
        get() = substitutionType == "canceled"
}
