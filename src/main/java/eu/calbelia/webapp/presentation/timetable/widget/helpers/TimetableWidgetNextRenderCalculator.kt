package eu.calbelia.webapp.presentation.timetable.widget.helpers

import eu.calbelia.webapp.presentation.timetable.widget.models.TimetableWidgetUiModel
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.plus

/**
 * When the widget's content next changes on its own: the next start or end of one of the day's
 * lessons (a lesson becomes current, or drops out of the upcoming ones), else the next midnight,
 * when the day changes.
 */
internal object TimetableWidgetNextRenderCalculator {
    fun calculate(model: TimetableWidgetUiModel, now: LocalDateTime): LocalDateTime {
        val nextChange = model.allEntries
            .flatMap { listOf(it.startTime, it.endTime) }
            .filter { it > now.time }
            .minOrNull()
        return if (nextChange != null && model.date == now.date) {
            LocalDateTime(now.date, nextChange)
        } else {
            LocalDateTime(now.date.plus(1, DateTimeUnit.DAY), LocalTime(0, 0))
        }
    }
}
