/*
 * Tests the widget's data rules without a widget host: which lessons a refresh stores and the
 * state loader shows, how a parent's per-student data is filtered, which state the loader gives
 * for missing configuration, account or cache, and how the update worker ends. The helpers call
 * the repository and the loader directly and block on them; the loader reads only what an earlier
 * refresh stored, so each test refreshes before it loads. The worker tests enqueue real work
 * requests and read their final state.
 */
package eu.calbelia.webapp

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.workDataOf
import eu.calbelia.webapp.account.Account
import eu.calbelia.webapp.api.repository.timetable.TimetableFilterBy
import eu.calbelia.webapp.data.AccountManager
import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.data.timetable.widget.TimetableWidgetDataRepositoryProvider
import eu.calbelia.webapp.presentation.timetable.widget.TimetableWidgetStateLoader
import eu.calbelia.webapp.presentation.timetable.widget.TimetableWidgetUiState
import eu.calbelia.webapp.timetable.TimetableWidgetUpdateWorker
import eu.calbelia.webapp.ui.theme.widget.CalbeLiaGlanceTheme
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.toKotlinLocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.server.TimetableRoutes

/** The rules the widget's jobs rest on: the mapper (through the state loader), the state loader's and the update worker's branches. */
class WidgetRulesTest : WidgetTestBase() {
    /**
     * A getter, so the repository provider comes from Koin afresh on each use.
     */
    private val provider get() = koin<TimetableWidgetDataRepositoryProvider>()

    /**
     * The clock lambda pins the loader's "now" to today at [at], so which lessons are current is
     * fixed; [repository] lets a test swap in a failing one.
     */
    private fun load(widgetId: Int, at: String = "10:30", repository: (Account) -> eu.calbelia.webapp.data.timetable.widget.TimetableWidgetDataRepository = provider::get) =
        runBlocking {
            TimetableWidgetStateLoader(koin(), configurations, repository) { LocalDateTime(today.toKotlinLocalDate(), LocalTime.parse(at)) }.load(widgetId)
        }

    /**
     * Refreshes today's data for the account and returns its Result; a null filter is passed on as
     * null, and the string form is parsed otherwise.
     */
    private fun refresh(account: Auth, filterBy: String?) = runBlocking {
        provider.get(account as Account).refresh(today.toKotlinLocalDate(), true, filterBy?.let { TimetableFilterBy.fromValue(it) })
    }

    @Test
    fun `the day's lessons leave out breaks and other days, in time order, with substitutions, cancellations and vacations`() {
        val alice = signIn("alice", 11, "teacher")
        val timetable = TimetableRoutes.of(portal, "alice")
        @Suppress("UNCHECKED_CAST")
        val lessonBreak = lesson(slot(3, "09:45", "10:00"), "Break", teacher = 11).let {
            it + ("courseSubject" to (it["courseSubject"] as Map<String, Any?> + ("type" to "lesson-break")))
        }
        // On Sunday the day before is taken, else the day after, which keeps the other day in the
        // same Monday-to-Sunday week as today.
        val otherDay = if (today.dayOfWeek == java.time.DayOfWeek.SUNDAY) today.minusDays(1) else today.plusDays(1)
        // Entries come out of time order and include ones the widget must drop: the break, a
        // lesson dated a week ahead, another teacher's lesson and one on the next weekday.
        timetable.entries += listOf(
            lesson(slot(4, "10:00", "10:45"), "Art", color = "", teacher = 11),
            lesson(slot(1, "08:00", "08:45"), "Maths", teacher = 11),
            lessonBreak,
            lesson(slot(5, "11:00", "11:45"), "Music", day = today.plusDays(7), teacher = 11),
            lesson(slot(5, "11:00", "11:45"), "Sport", day = today, teacher = 11,
                extra = arrayOf("substitution" to mapOf("id" to 1), "substitutionType" to "substitution", "changedParts" to mapOf("room" to true))),
            lesson(slot(6, "12:00", "12:45"), "Latin", day = today, teacher = 11, extra = arrayOf("substitutionType" to "canceled")),
            lesson(slot(2, "08:45", "09:30"), "Other teacher's", teacher = 12),
            lesson(slot(2, "08:45", "09:30"), "Tomorrow", teacher = 11).plus("weekday" to (today.dayOfWeek.ordinal + 1) % 7),
        )
        // A one-day vacation on the other day only, so today has none.
        timetable.vacations += mapOf("name" to "Summer", "startDate" to otherDay.toString(), "endDate" to otherDay.toString())
        configure(21, alice, "teachers.id:is(11)")
        // With no filter given, the refresh succeeds and reports the filter it chose from the
        // teacher role and id 11.
        assertEquals("teachers.id:is(11)", refresh(alice, null).getOrThrow().value) // the teacher's own lessons

        // Loaded at the default 10:30.
        val model = (load(21) as TimetableWidgetUiState.Content).model
        // Sorted by start time, 08:00, 10:00, 11:00, 12:00, and the cancelled lesson is kept.
        assertEquals(listOf("Maths", "Art", "Sport", "Latin"), model.allEntries.map { it.subjectName })
        // Maths ended at 08:45, so it is dropped; Art (10:00 to 10:45) is still running and stays.
        assertEquals(listOf("Art", "Sport", "Latin"), model.currentAndUpcomingEntries.map { it.subjectName })
        val (_, art, sport, latin) = model.allEntries
        // At 10:30 Art is running, while Sport starts at 11:00.
        assertTrue(art.isCurrent && !sport.isCurrent)
        assertEquals(CalbeLiaGlanceTheme.colors.info.bg.primary, art.subjectIndicatorColor) // no colour: the theme's
        assertTrue(sport.isSubstitution && sport.isRoomChanged && !sport.isCanceled && latin.isCanceled)
        assertTrue(model.isTeacherTimetable)
        assertEquals(null, model.vacationName)
        // The vacation is attached to its own day in the week's list.
        assertEquals("Summer", model.weekDays.single { it.date == otherDay.toKotlinLocalDate() }.vacationName)

        // A vacation that ends today covers today.
        timetable.vacations += mapOf("name" to "Holiday", "startDate" to today.minusDays(3).toString(), "endDate" to today.toString())
        // The loader reads the stored data, so the new vacation appears only after another
        // refresh.
        refresh(alice, "teachers.id:is(11)")
        assertEquals("Holiday", (load(21) as TimetableWidgetUiState.Content).model.vacationName)
    }

    @Test
    fun `a parent's student comes in the per-student shape, which one student filter must pick`() {
        val paula = signIn("paula", 20, "parent")
        TimetableRoutes.of(portal, "paula").apply {
            // The parent's data lists two students, each with one lesson.
            students += listOf(mapOf("id" to 21, "displayname" to "Emma"), mapOf("id" to 22, "displayname" to "Noah"))
            entries += listOf(lesson(slot(1, "08:00", "08:45"), "Emma's", students = listOf(21)), lesson(slot(1, "08:00", "08:45"), "Noah's", students = listOf(22)))
        }
        configure(22, paula, "students.id:is(22)")
        refresh(paula, "students.id:is(22)").getOrThrow()

        // Loaded at 07:00, so the 08:00 lesson is upcoming, and only the picked student's lesson
        // is shown.
        assertEquals(listOf("Noah's"), (load(22, at = "07:00") as TimetableWidgetUiState.Content).model.allEntries.map { it.subjectName })
        // A filter naming two students fails: the refresh needs exactly one.
        assertTrue(refresh(paula, "students.id:is(21),students.id:is(22)").isFailure)
        assertTrue(refresh(paula, null).isFailure) // a parent has no own lessons
    }

    @Test
    fun `the state loader gives not configured, account unavailable, loading without filter or cache, error`() {
        val sam = signIn("sam", 31, "student")
        // Widget 23 has no configuration yet.
        assertEquals(TimetableWidgetUiState.NotConfigured, load(23))
        configure(23, sam)
        // Configured without a filter, the loader has nothing to read and reports loading.
        assertEquals(TimetableWidgetUiState.Loading, load(23))
        configure(23, sam, "students.id:is(31)")
        // With a filter but nothing stored for it, the state is still loading.
        assertEquals(TimetableWidgetUiState.Loading, load(23))
        // A repository that throws gives the error state.
        assertEquals(TimetableWidgetUiState.Error, load(23) { error("broken cache") })
        koin<AccountManager>().deactivate(sam)
        // A deactivated account makes the widget's account unavailable.
        assertEquals(TimetableWidgetUiState.AccountUnavailable, load(23))
        // A configuration naming an account id that no stored account has.
        runBlocking { configurations.setConfiguration(23, eu.calbelia.webapp.data.timetable.widget.TimetableWidgetConfiguration("gone", null)) }
        assertEquals(TimetableWidgetUiState.AccountUnavailable, load(23))
    }

    /**
     * Without an account the request gets empty input data, so the worker has no widget id to work
     * on.
     */
    private fun runUpdate(widgetId: Int, account: Auth?): WorkInfo {
        val request = OneTimeWorkRequestBuilder<TimetableWidgetUpdateWorker>().setInputData(
            if (account == null) workDataOf() else TimetableWidgetUpdateWorker.createInputData(widgetId, account.localAccountId, null, true)).build()
        workManager.enqueue(request)
        lateinit var info: WorkInfo
        // Waits until the work has finished, or is queued again after at least one run, which is
        // how a retry shows.
        waitFor("the update") { info = workManager.getWorkInfoById(request.id).get()!!; info.state.isFinished || info.state == WorkInfo.State.ENQUEUED && info.runAttemptCount > 0 }
        return info
    }

    @Test
    fun `the update worker fails without widget or usable account, retries a failed fetch, and keeps a fresh cache`() {
        val sam = signIn("sam", 31, "student")
        // This user has no role, so there is no own timetable to fetch.
        val nobody = signIn("nobody", 40)
        // Missing input data fails the work outright instead of retrying it.
        assertEquals(WorkInfo.State.FAILED, runUpdate(24, null).state)
        configure(24, nobody)
        // The retry leaves the work queued once more, after exactly one attempt.
        runUpdate(24, nobody).let { assertEquals(WorkInfo.State.ENQUEUED to 1, it.state to it.runAttemptCount) } // no own timetable: retried

        configure(24, sam)
        TimetableRoutes.of(portal, "sam").entries += lesson(slot(1, "08:00", "08:45"), "Chemistry", students = listOf(31))
        assertEquals(WorkInfo.State.SUCCEEDED, runUpdate(24, sam).state)
        // A successful update saves the filter it chose into the widget's configuration.
        assertEquals("students.id:is(31)", runBlocking { configurations.get(24) }?.filterBy)
        // The server's lessons are removed before the second update.
        TimetableRoutes.of(portal, "sam").entries.clear()
        assertEquals(WorkInfo.State.SUCCEEDED, runUpdate(24, sam).state)
        assertEquals(1, (load(24, at = "07:00") as TimetableWidgetUiState.Content).model.allEntries.size) // fresh: not fetched again

        koin<AccountManager>().deactivate(sam)
        // A deactivated account fails the work, and so does a deleted one, rather than retrying.
        assertEquals(WorkInfo.State.FAILED, runUpdate(24, sam).state)
        koin<AccountManager>().delete(sam)
        assertEquals(WorkInfo.State.FAILED, runUpdate(24, sam).state)
    }
}
