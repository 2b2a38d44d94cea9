/*
 * Wraps one filter expression for timetable queries. The constructor is private, so values come
 * only from the companion factories. Each factory either builds a single id-based clause or joins
 * several filters into one comma-separated expression.
 */
package eu.calbelia.webapp.api.repository.timetable

@JvmInline
value class TimetableFilterBy private constructor(
    val value: String,
) {
    /**
     * This is true when any comma-separated clause, after trimming, is a teacher clause; for
     * example "students.id:is(3), teachers.id:is(7)".
     */
    val isTeacherFilter: Boolean
        get() = value
            .split(',')
            .any { it.trim().startsWith(TEACHER_FILTER_PREFIX) }

    companion object {
        private const val TEACHER_FILTER_PREFIX = "teachers.id:is("

        /**
         * Blank filters are dropped before joining, so an empty or all-blank list returns null
         * rather than an empty filter.
         */
        fun allOf(filters: List<TimetableFilterBy>): TimetableFilterBy? {
            return filters
                .map { it.value }
                .filter { it.isNotBlank() }
                .joinToString(separator = ",")
                .takeIf { it.isNotBlank() }
                ?.let(::TimetableFilterBy)
        }

        fun ownStudentLessons(userId: Long): TimetableFilterBy {
            return TimetableFilterBy("students.id:is($userId)")
        }

        fun ownTeacherLessons(userId: Long): TimetableFilterBy {
            return TimetableFilterBy("teachers.id:is($userId)")
        }

        fun course(courseId: Long): TimetableFilterBy {
            return TimetableFilterBy("courseSubject.course:in($courseId)")
        }

        fun fromValue(value: String): TimetableFilterBy? {
            return value.trim()
                .takeIf { it.isNotEmpty() }
                ?.let(::TimetableFilterBy)
        }
    }
}
