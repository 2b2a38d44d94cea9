/*
 * Turns a stored timetable snapshot into the widget's UI model for one target date. Each entry is
 * converted to an entry model, grouped by weekday and sorted by start time. Then seven days are
 * built starting from that week's Monday, each with its entries and the name of the first vacation
 * covering it, and the target day is picked out as today. Entries that are lesson breaks, or that
 * lack a slot, a time, a number or a subject name, are dropped. Unparsable dates or times count as
 * missing instead of throwing.
 */
package eu.calbelia.webapp.presentation.timetable.widget.mappers

import eu.calbelia.webapp.api.data.timetable.TimetableEntryResponse
import eu.calbelia.webapp.api.data.timetable.VacationResponse
import eu.calbelia.webapp.data.timetable.TimetableSnapshot
import eu.calbelia.webapp.presentation.timetable.widget.models.TimetableWidgetDayUiModel
import eu.calbelia.webapp.presentation.timetable.widget.models.TimetableWidgetEntryUiModel
import eu.calbelia.webapp.presentation.timetable.widget.models.TimetableWidgetUiModel

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateRange
import kotlinx.datetime.LocalTime
import kotlinx.datetime.minus
import kotlinx.datetime.plus

internal object TimetableWidgetUiModelMapper {
    private const val DAYS_IN_WEEK = 7
    private const val LESSON_BREAK_TYPE = "lesson-break"

    /**
     * A vacation with a missing or unparsable start or end never matches. Otherwise the range
     * includes both ends, so a vacation from the 1st to the 5th contains the 5th.
     */
    private fun VacationResponse.includes(date: LocalDate): Boolean {
        val start = startDate ?: return false
        val end = endDate ?: return false
        return parseOrNull { LocalDate.parse(start) }?.let { startDate ->
            parseOrNull { LocalDate.parse(end) }?.let { endDate ->
                LocalDateRange(startDate, endDate).contains(date)
            }
        } ?: false
    }

    /**
     * Returns null only when parse throws IllegalArgumentException; any other exception
     * propagates.
     */
    private inline fun <T> parseOrNull(parse: () -> T): T? =
        try {
            parse()
        } catch (_: IllegalArgumentException) {
            null
        }

    private fun TimetableEntryResponse.toUIModel(current: LocalTime, isToday: Boolean): TimetableWidgetEntryUiModel? {
        val courseSubject = courseSubject ?: return null
        if (courseSubject.type == LESSON_BREAK_TYPE) {
            return null
        }

        // The entry's own slot is used first, falling back to the slot of originalTimeTableEntry.
        val slot = timetableSlot ?: originalTimeTableEntry?.timetableSlot ?: return null
        val startText = slot.startTime ?: return null
        val endText = slot.endTime ?: return null
        val number = slot.number ?: return null
        val start = parseOrNull { LocalTime.parse(startText) } ?: return null
        val end = parseOrNull { LocalTime.parse(endText) } ?: return null
        val subject = courseSubject.subject ?: return null
        val title = subject.name ?: return null
        val shortForm = subject.acronym ?: ""
        val backgroundColor = subject.hexColor ?: ""
        val group = courseSubject.course?.name ?: ""
        val teachers = courseSubject.teachers.orEmpty()
            .mapNotNull { teacher ->
                // Fall back to the display name when no surname is set
                teacher.surname.orEmpty().trim().ifBlank { teacher.displayname.orEmpty().trim() }
                    .takeIf(String::isNotBlank)
            }
        val room = room?.name.orEmpty()
        val slotName = slot.name.orEmpty()
        // start..<end is half-open: a lesson from 08:00 to 08:45 is current at 08:00 but not at
        // 08:45, and only when the entry is on today's weekday.
        val isCurrent = isToday && current in start..<end
        val hasSubstitution = substitution != null
        val substitutionType = substitutionType

        return TimetableWidgetEntryUiModel(
            subjectName = title,
            subjectAcronym = shortForm,
            subjectColor = backgroundColor,
            courseName = group,
            teacherNames = teachers,
            roomName = room,
            lessonName = slotName,
            lessonNumber = number,
            startTime = start,
            endTime = end,
            isCurrent = isCurrent,
            isSubstitution = hasSubstitution,
            substitutionType = substitutionType,
            message = message,
            isRoomChanged = changedParts?.room == true,
            isTeacherChanged = changedParts?.teachers == true,
            isSubjectChanged = changedParts?.subject == true,
        )
    }

    fun map(
        snapshot: TimetableSnapshot,
        targetDate: LocalDate,
        now: LocalTime,
        teacherView: Boolean
    ): TimetableWidgetUiModel {
        // ordinal counts Monday as 0, the same 0-based index used for grouping and for building
        // days below, so entry weekdays are matched on that scale.
        val weekday = targetDate.dayOfWeek.ordinal

        val entries = snapshot.timetable.entries.mapNotNull { entry ->
            val entryWeekday = entry.weekday ?: return@mapNotNull null
            // isToday is true only for entries on the target date's weekday, so isCurrent is false
            // for every other day.
            val ui = entry.toUIModel(now, entryWeekday == weekday) ?: return@mapNotNull null
            entryWeekday to ui
        }

        // groupBy leaves weekdays without entries out of the map, so those days get an empty list
        // through orEmpty below.
        val grouped = entries
            .groupBy(keySelector = { it.first }, valueTransform = { it.second })
            .mapValues { (_, value) -> value.sortedBy { it.startTime } }

        // First day of the current week
        val monday = targetDate.minus(targetDate.dayOfWeek.ordinal, DateTimeUnit.DAY)
        val days = (0..<DAYS_IN_WEEK).map { day ->
            val date = monday.plus(day, DateTimeUnit.DAY)
            TimetableWidgetDayUiModel(
                date = date,
                entries = grouped[day].orEmpty(),
                vacationName = snapshot.timetable.vacations.firstOrNull { it.includes(date) }?.name
            )
        }

        // first cannot fail, because targetDate is always one of the seven dates: monday is
        // derived from it.
        val today = days.first { it.date == targetDate }

        // currentAndUpcomingEntries keeps today's lessons that have not ended, including the running
        // one.
        return TimetableWidgetUiModel(
            date = today.date,
            allEntries = today.entries,
            currentAndUpcomingEntries = today.entries.filter { it.endTime > now },
            weekDays = days,
            vacationName = today.vacationName,
            isTeacherTimetable = teacherView,
            lastUpdatedAt = snapshot.updatedAt
        )
    }
}
