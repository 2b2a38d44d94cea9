/*
 * Groups timetable entries with vacations; both lists default to empty instead of null.
 */
package eu.calbelia.webapp.api.data.timetable

data class TimetableResponse(
    val entries: List<TimetableEntryResponse> = emptyList(),
    val vacations: List<VacationResponse> = emptyList()
)
