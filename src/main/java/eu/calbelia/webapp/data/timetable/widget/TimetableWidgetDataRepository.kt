package eu.calbelia.webapp.data.timetable.widget

import eu.calbelia.webapp.api.data.timetable.CurrentUserResponse
import eu.calbelia.webapp.api.data.timetable.StudentResponse
import eu.calbelia.webapp.api.repository.timetable.TimetableFilterBy
import eu.calbelia.webapp.api.repository.timetable.TimetableRepository
import eu.calbelia.webapp.data.timetable.ParentStudent
import eu.calbelia.webapp.data.timetable.TimetableCacheKey
import eu.calbelia.webapp.data.timetable.TimetableManager
import eu.calbelia.webapp.data.timetable.TimetableSnapshot

import kotlin.time.Clock

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus

/**
 * The timetable data of one account for the widget: the week's timetable is fetched from the
 * server and cached per filter, week and substitution flag; the widget reads only the cache.
 */
class TimetableWidgetDataRepository(
    private val localAccountId: String,
    private val timetableRepository: TimetableRepository,
    private val timetableManager: TimetableManager,
    private val clock: Clock = Clock.System,
) {
    /**
     * The students a parent account can choose from, or null when the account is no parent's and
     * needs no filter choice. The list is cached; when the server cannot be reached the cached
     * students are offered.
     */
    suspend fun getStudents(): Result<List<ParentStudent>?> {
        val user = timetableRepository.getCurrentUser()
            .getOrElse { return Result.failure(it) }
        if (!user.hasRole(ROLE_PARENT)) {
            return Result.success(null)
        }

        return timetableRepository.getStudents()
            .map { students -> students.mapNotNull { it.toParentStudent() } }
            .onSuccess { students -> timetableManager.replaceStudents(localAccountId, students) }
            .recoverCatching { cause ->
                timetableManager.getStudents(localAccountId).ifEmpty { throw cause }
            }
    }

    /**
     * The cached snapshot of the week containing [date], or null when nothing is cached yet.
     */
    suspend fun getSnapshot(
        date: LocalDate,
        filterBy: TimetableFilterBy,
        showSubstitutions: Boolean,
    ): TimetableSnapshot? = timetableManager.get(cacheKey(date, filterBy, showSubstitutions))

    /**
     * Fetches the week containing [date] and stores it in the cache. Without a [filterBy] the
     * account's own lessons are fetched (as teacher and/or student). The filter used is returned.
     */
    suspend fun refresh(
        date: LocalDate,
        showSubstitutions: Boolean,
        filterBy: TimetableFilterBy?,
    ): Result<TimetableFilterBy> {
        val resolvedFilterBy = filterBy ?: resolveOwnFilterBy().getOrElse { return Result.failure(it) }

        val timetable = timetableRepository.getCurrentTimetable(
            date = date,
            showWeekly = true,
            showSubstitutions = showSubstitutions,
            filterBy = resolvedFilterBy,
        ).getOrElse { return Result.failure(it) }
        val timetableSlots = timetableRepository.getTimetableSlots()
            .getOrElse { return Result.failure(it) }

        timetableManager.insert(
            cacheKey(date, resolvedFilterBy, showSubstitutions),
            TimetableSnapshot(
                timetable = timetable,
                timetableSlots = timetableSlots,
                updatedAt = clock.now().toEpochMilliseconds(),
            ),
        )
        return Result.success(resolvedFilterBy)
    }

    private suspend fun resolveOwnFilterBy(): Result<TimetableFilterBy> {
        val user = timetableRepository.getCurrentUser()
            .getOrElse { return Result.failure(it) }
        val userId = user.id?.toLong()
            ?: return Result.failure(IllegalStateException("The current user has no id"))

        val filters = listOfNotNull(
            TimetableFilterBy.ownTeacherLessons(userId).takeIf { user.hasRole(ROLE_TEACHER) },
            TimetableFilterBy.ownStudentLessons(userId).takeIf { user.hasRole(ROLE_STUDENT) },
        )
        return TimetableFilterBy.allOf(filters)
            ?.let { Result.success(it) }
            ?: Result.failure(IllegalStateException("No own timetable for roles ${user.roles}"))
    }

    // A week is cached as one snapshot, keyed by its Monday.
    private fun cacheKey(date: LocalDate, filterBy: TimetableFilterBy, showSubstitutions: Boolean) =
        TimetableCacheKey(
            localAccountId = localAccountId,
            filterBy = filterBy.value,
            weekStart = date.minus(date.dayOfWeek.ordinal, DateTimeUnit.DAY),
            showSubstitutions = showSubstitutions,
        )

    private fun CurrentUserResponse.hasRole(role: String) =
        roles.orEmpty().any { it.equals(role, ignoreCase = true) }

    private fun StudentResponse.toParentStudent(): ParentStudent? {
        val id = id ?: return null
        val forename = forename.orEmpty()
        val surname = surname.orEmpty()
        return ParentStudent(
            id = id,
            forename = forename,
            surname = surname,
            displayName = displayname ?: "$forename $surname".trim(),
            mainCourseName = mainCourse?.name,
        )
    }

    private companion object {
        const val ROLE_PARENT = "parent"
        const val ROLE_TEACHER = "teacher"
        const val ROLE_STUDENT = "student"
    }
}
