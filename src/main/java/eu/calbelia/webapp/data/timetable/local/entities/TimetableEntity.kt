/*
 * Holds TimetableCacheKey's fields, with the week start as epoch days, plus a JSON payload string.
 */
package eu.calbelia.webapp.data.timetable.local.entities

data class TimetableEntity(
    val localAccountId: String,
    val filterBy: String,
    val weekStartEpochDays: Long,
    val showSubstitutions: Boolean,
    val payloadJson: String,
    val updatedAt: Long,
)
