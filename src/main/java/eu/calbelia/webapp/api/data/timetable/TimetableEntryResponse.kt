/*
 * Holds one timetable entry as Gson reads it from JSON; every field is nullable, and the JSON key
 * timeTableSlot fills the timetableSlot property.
 */
package eu.calbelia.webapp.api.data.timetable

import com.google.gson.annotations.SerializedName

/**
 * originalTimeTableEntry holds another entry of this same type, so entries can nest to any depth.
 */
data class TimetableEntryResponse(
    val substitution: SubstitutionResponse? = null,
    val originalTimeTableEntry: TimetableEntryResponse? = null,
    val id: Int? = null,
    val courseSubject: CourseSubjectResponse? = null,
    @SerializedName("timeTableSlot") val timetableSlot: TimetableSlotResponse? = null,
    val weekday: Int? = null,
    val room: RoomResponse? = null,
    val timetableBlock: TimetableBlockResponse? = null,
    val substitutionType: String? = null,
    val changedParts: TimetableChangedPartsResponse? = null,
    val message: String? = null
)
