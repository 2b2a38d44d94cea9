/*
 * Identifies a timetable by account, filter, week start and substitution flag, since data classes
 * compare all four fields.
 */
package eu.calbelia.webapp.data.timetable

import kotlinx.datetime.LocalDate

data class TimetableCacheKey(
    val localAccountId: String,
    val filterBy: String,
    val weekStart: LocalDate,
    val showSubstitutions: Boolean,
)
