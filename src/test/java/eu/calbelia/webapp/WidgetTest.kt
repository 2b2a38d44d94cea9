/*
 * Drives the timetable widget the way Android starts its parts: receivers that draw it, the
 * configuration screen, the update and render workers, and changes to accounts. The base class
 * puts the JVM in a zone where it is about 10:00 now, runs WorkManager synchronously with Koin's
 * worker factory, and offers helpers that build timetable entries on the server, bind widgets,
 * deliver widget broadcasts straight to one receiver, read the texts on a drawn widget and poll
 * until text appears. Most tests sign in, put lessons and a configuration in place, bind a widget
 * or schedule its updates, then wait on the widget's texts or its tagged work.
 */
package eu.calbelia.webapp

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import eu.calbelia.webapp.data.AccountManager
import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.data.timetable.widget.TimetableWidgetConfiguration
import eu.calbelia.webapp.data.timetable.widget.TimetableWidgetConfigurationManager
import eu.calbelia.webapp.presentation.timetable.widget.large.TimetableWidgetLargeReceiver
import eu.calbelia.webapp.presentation.timetable.widget.medium.TimetableWidgetMediumReceiver
import eu.calbelia.webapp.presentation.timetable.widget.small.TimetableWidgetSmallReceiver
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import android.app.Activity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import eu.calbelia.webapp.account.Account
import eu.calbelia.webapp.api.repository.timetable.TimetableFilterBy
import eu.calbelia.webapp.data.timetable.widget.TimetableWidgetDataRepositoryProvider
import eu.calbelia.webapp.presentation.calbelia.CalbeLiaActivity
import eu.calbelia.webapp.presentation.main.MainActivity
import eu.calbelia.webapp.presentation.timetable.widget.configuration.TimetableWidgetConfigurationActivity
import eu.calbelia.webapp.timetable.TimetableWidgetRenderWorker
import eu.calbelia.webapp.timetable.TimetableWidgetUpdater
import kotlinx.datetime.toKotlinLocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.robolectric.Robolectric
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.server.TimetableRoutes

/**
 * Base of the widget tests: the host's parts (a signed-in account, bound widgets and their broadcasts,
 * WorkManager's test driver) and a timetable on the stand-in server. "Today" is the real date in a
 * zone chosen so that it is mid-morning there: the code reads the system clock and zone.
 */
abstract class WidgetTestBase : AppTest() {
    /**
     * Kept so that the zone this class changes is put back after each test.
     */
    private val savedZone = TimeZone.getDefault()
    protected lateinit var today: LocalDate

    @Before
    fun hostParts() {
        // The offset brings the local hour to 10: at 14 UTC it is -4; at 23 UTC, 10 - 23 = -13 is
        // below -12 and becomes +11, so local time is 10:00 on the next day.
        val utcHour = ZonedDateTime.now(ZoneOffset.UTC).hour
        val offset = (10 - utcHour).let { if (it < -12) it + 24 else it }
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset)))
        // Today is read in the same offset, so it matches the date the app sees.
        today = LocalDate.now(ZoneOffset.ofHours(offset))
        // Workers are built through Koin so they get their dependencies, and the synchronous
        // executor runs their work on the calling thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder()
            .setWorkerFactory(KoinWorkerFactory()).setExecutor(SynchronousExecutor()).build())
    }

    @After
    fun restoreZone() = TimeZone.setDefault(savedZone)

    protected val workManager get() = WorkManager.getInstance(app)
    protected val testDriver get() = WorkManagerTestInitHelper.getTestDriver(app)!!
    protected val configurations get() = koin<TimetableWidgetConfigurationManager>()

    /** The user, with their timetable's id and roles, signs in and the app stores the account. */
    protected fun signIn(user: String, id: Int, vararg roles: String): Auth {
        // Sets the user's timetable id and adds the roles on the server, then signs in through the
        // one-argument overload.
        TimetableRoutes.of(portal, user).apply { this.id = id; this.roles += roles }
        return signIn(user)
    }

    /**
     * The slot's id and number are the same value.
     */
    protected fun slot(number: Int, start: String, end: String) =
        mapOf("id" to number, "number" to number, "startTime" to start, "endTime" to end, "name" to "$number. lesson", "type" to "lesson")

    /** A lesson on [day] (a date: that day only; else every week on today's weekday) for [students] or taught by [teacher]. */
    protected fun lesson(
        slot: Map<String, Any>, subject: String, color: String? = "#3366cc", day: LocalDate? = null,
        students: List<Int> = emptyList(), teacher: Int = 90, vararg extra: Pair<String, Any>,
    ) = mapOf(
        "id" to subject.hashCode(), "weekday" to today.dayOfWeek.ordinal, "timeTableSlot" to slot,
        "courseSubject" to mapOf(
            "subject" to mapOf("name" to subject, "acronym" to subject.take(2), "hexColor" to color),
            "teachers" to listOf(mapOf("id" to teacher, "surname" to "Teacher$teacher")),
            "course" to mapOf("id" to 7, "name" to "7a"),
        ),
        "room" to mapOf("name" to "R1"), "studentIds" to students,
    ) + listOfNotNull(day?.let { "date" to it.toString() }) + extra

    /** The host binds a widget of [receiver] and sends the receiver its first update, as Android does. */
    protected fun bindWidget(id: Int, receiver: Class<*>) {
        // A provider info holding only the receiver's component is enough for the shadow to bind
        // the widget.
        val info = AppWidgetProviderInfo().apply { provider = ComponentName(app, receiver) }
        shadowOf(AppWidgetManager.getInstance(app)).addBoundWidget(id, info)
        // Binding alone draws nothing; the widget appears only after this first update.
        broadcast(AppWidgetManager.ACTION_APPWIDGET_UPDATE, receiver, id)
    }

    /**
     * The widget broadcasts Android sends the provider (Robolectric's widget manager sends none), to a new
     * instance of that receiver alone, as Android does: Robolectric's sendBroadcast would also hand them to
     * every other receiver whose filter matches, so another size's receiver would draw this widget.
     */
    protected fun broadcast(action: String, receiver: Class<*>, id: Int) {
        // Carries both the id array that update and delete broadcasts hold and the single id.
        val intent = Intent(action).setComponent(ComponentName(app, receiver))
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        (receiver.getDeclaredConstructor().newInstance() as BroadcastReceiver).apply {
            // Gives the receiver a pending result, so goAsync() in onReceive has one to return
            // instead of null.
            setPendingResult(BroadcastReceiver.PendingResult(0, null, null, BroadcastReceiver.PendingResult.TYPE_UNREGISTERED, false, false, null, 0, 0))
        }.onReceive(app, intent)
        // Runs what the receiver posted to the main looper before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The texts the widget shows now. */
    protected fun widgetTexts(id: Int): List<String> =
        shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id)?.let(::texts).orEmpty()

    /**
     * Depth-first over the view tree, keeping each non-blank TextView's text in layout order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Lets Glance's session and the app's work run (on the main looper's clock, doing [meanwhile] each turn) until the widget shows [text]. */
    protected fun awaitWidget(id: Int, vararg text: String, meanwhile: () -> Unit = {}): List<String> {
        // Gives up after 20 seconds of wall time.
        val end = System.currentTimeMillis() + 20_000
        // Only checks that every wanted text is there; other texts and their order do not matter.
        while (!widgetTexts(id).containsAll(text.toList())) {
            check(System.currentTimeMillis() < end) { "widget $id shows ${widgetTexts(id)}, not ${text.toList()}" }
            meanwhile()
            // Moves the main looper's clock 100 ms, so delayed messages run as well as due ones.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            // The short sleep lets work on other threads move on between turns.
            Thread.sleep(5)
        }
        return widgetTexts(id)
    }

    /**
     * Each widget's work carries the tag with its id, so this lists all of it, finished jobs
     * included.
     */
    protected fun work(widgetId: Int): List<WorkInfo> = workManager.getWorkInfosByTag("timetable-widget-$widgetId").get()

    protected fun configure(widgetId: Int, account: Auth, filterBy: String? = null) = runBlocking {
        configurations.setConfiguration(widgetId, TimetableWidgetConfiguration(account.localAccountId, filterBy))
    }

    protected fun string(id: Int, vararg args: Any) = app.getString(id, *args)
}

/**
 * The widget's jobs from where Android starts them. Each test binds its own widget ids: Glance keeps a
 * widget's session (by id) alive across Robolectric's tests.
 */
class WidgetTest : WidgetTestBase() {
    /**
     * The empty rule works with activities that Robolectric builds itself, such as the
     * configuration screen.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * At 10:00, History (07:00 to 08:00) is over, Maths (09:00 to 12:00, no colour) is running and
     * Biology (12:00) is upcoming.
     */
    private fun teacherWithLessons(): Auth {
        val alice = signIn("alice", 11, "teacher")
        TimetableRoutes.of(portal, "alice").entries += listOf(
            lesson(slot(1, "07:00", "08:00"), "History", teacher = 11),
            lesson(slot(2, "09:00", "12:00"), "Maths", color = null, teacher = 11),
            lesson(slot(3, "12:00", "13:00"), "Biology", teacher = 11),
        )
        return alice
    }

    /**
     * Stores today's data for the filter without a worker, so a widget can draw from the cache
     * straight away.
     */
    private fun fillCache(account: Auth, filterBy: String) = runBlocking {
        koin<TimetableWidgetDataRepositoryProvider>().get(account as Account)
            .refresh(today.toKotlinLocalDate(), true, TimetableFilterBy.fromValue(filterBy)).getOrThrow()
    }

    @Test
    fun `the receivers show not configured, loading and the day's lessons from the cache`() {
        val alice = teacherWithLessons()
        // Widgets 2 and 3 are configured and cached before they are bound; widget 1 never gets a
        // configuration.
        configure(2, alice, "teachers.id:is(11)")
        configure(3, alice, "teachers.id:is(11)")
        fillCache(alice, "teachers.id:is(11)")
        bindWidget(1, TimetableWidgetSmallReceiver::class.java)
        bindWidget(2, TimetableWidgetMediumReceiver::class.java)
        bindWidget(3, TimetableWidgetLargeReceiver::class.java)
        configure(3, alice, "teachers.id:is(99)") // nothing cached for this filter

        awaitWidget(1, string(R.string.timetable_widget_not_configured))
        val medium = awaitWidget(2, "Maths", "Biology")
        assertFalse(medium.contains("History")) // over already
        // A new update makes the large receiver load the changed configuration, for which nothing
        // is stored.
        broadcast(AppWidgetManager.ACTION_APPWIDGET_UPDATE, TimetableWidgetLargeReceiver::class.java, 3)
        awaitWidget(3, string(R.string.timetable_widget_loading))
    }

    @Test
    fun `tapping the widget opens the portal's timetable page for its account`() {
        val alice = teacherWithLessons()
        configure(12, alice, "teachers.id:is(11)")
        fillCache(alice, "teachers.id:is(11)")
        bindWidget(12, TimetableWidgetMediumReceiver::class.java)
        awaitWidget(12, "Maths")

        // Clicks the first view in the tree that has a click listener.
        shadowOf(AppWidgetManager.getInstance(app)).getViewFor(12).let(::clickable)!!.performClick()

        // The tap starts an activity instead of drawing anything.
        val portal = shadowOf(app).nextStartedActivity
        assertEquals(CalbeLiaActivity::class.java.name, portal.component?.className)
        assertEquals("https://portal.school.example/calbelia/dsa-timetable/timetable", portal.dataString)
        // The page address arrives as the intent's data and the account as an extra.
        assertEquals(alice.localAccountId, portal.getStringExtra("EXTRA_LOCAL_ACCOUNT_ID"))
    }

    /**
     * Depth-first: a view with a click listener is returned before its children are searched.
     */
    private fun clickable(view: View): View? = if (view.hasOnClickListeners()) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }

    /**
     * setup() takes the activity through create, start and resume, so its Compose content is up
     * before the test clicks.
     */
    private fun configurationActivity(widgetId: Int) = Robolectric.buildActivity(TimetableWidgetConfigurationActivity::class.java,
        Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup().get()

    /**
     * Waits up to 15 seconds for the text, then clicks the first node that shows it.
     */
    private fun click(text: String) {
        compose.waitUntil(15_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasText(text))[0].performClick()
    }

    @Test
    fun `configuring takes a parent's account, then one of the students, saves, schedules and confirms`() {
        // A second account is signed in, so the parent's account has to be picked from a list.
        signIn("alice", 11, "teacher")
        val paula = signIn("paula", 20, "parent")
        TimetableRoutes.of(portal, "paula").students += listOf(
            mapOf("id" to 21, "forename" to "Emma", "surname" to "Parent", "displayname" to "Emma Parent", "mainCourse" to mapOf("name" to "5b")),
            mapOf("id" to 22, "forename" to "Noah", "surname" to "Parent", "displayname" to "Noah Parent", "mainCourse" to mapOf("name" to "8a")),
        )
        val activity = configurationActivity(5)

        // Picks the parent's account by its user name.
        click("paula")
        // Continue can be clicked only once it is enabled after the pick.
        compose.waitUntil(15_000) { compose.onAllNodes(hasText(string(R.string.timetable_widget_configuration_continue)) and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        click(string(R.string.timetable_widget_configuration_continue))
        // The parent's students are listed once their data has loaded.
        compose.waitUntil(15_000) { compose.onAllNodes(hasText("Noah Parent")).fetchSemanticsNodes().isNotEmpty() }
        activity.onBackPressedDispatcher.onBackPressed() // from the students back to the accounts
        // Back from the students returns to the accounts instead of closing the screen.
        assertFalse(activity.isFinishing)
        click(string(R.string.timetable_widget_configuration_continue))
        click("Noah Parent")
        click(string(R.string.timetable_widget_configuration_confirm))

        // Advances Compose's clock a frame per turn until the activity finishes.
        waitFor("the configuration to finish") { compose.mainClock.advanceTimeByFrame(); activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(5, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
        // The picked second student becomes a student filter saved for widget 5.
        assertEquals(TimetableWidgetConfiguration(paula.localAccountId, "students.id:is(22)"), runBlocking { configurations.get(5) })
        // Saving also queued work for the widget.
        assertTrue(work(5).any { it.state == WorkInfo.State.ENQUEUED })

        // Back on the first step closes the screen, cancelled, and saves nothing for widget 6.
        val cancelled = configurationActivity(6)
        cancelled.onBackPressedDispatcher.onBackPressed()
        assertTrue(cancelled.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).resultCode)
        assertNull(runBlocking { configurations.get(6) })
    }

    @Test
    fun `updates fetch the week, the render shows it and schedules the next, a deactivated account stops them until it signs in again`() {
        val sam = signIn("sam", 31, "student")
        TimetableRoutes.of(portal, "sam").entries += lesson(slot(2, "09:00", "12:00"), "Chemistry", students = listOf(31))
        bindWidget(4, TimetableWidgetMediumReceiver::class.java)
        // Configured without a filter, so the first update has to choose one.
        configure(4, sam)
        koin<TimetableWidgetUpdater>().scheduleUpdates(4, sam.localAccountId, null, true)

        // The network is up, so each immediate fetch runs, also one that the sign-in's restore (run in the background) queued anew.
        awaitWidget(4, "Chemistry") {
            // Each turn, the test driver marks constraints met for every immediate job still
            // queued; runCatching ignores a failure to mark one.
            work(4).filter { it.state == WorkInfo.State.ENQUEUED && it.initialDelayMillis == 0L }.forEach { runCatching { testDriver.setAllConstraintsMet(it.id) } }
        }
        assertEquals("students.id:is(31)", runBlocking { configurations.get(4) }?.filterBy)
        // After drawing, a render job is queued with a delay for the next redraw.
        waitFor("the next render") { work(4).any { it.state == WorkInfo.State.ENQUEUED && it.initialDelayMillis > 0 &&
            TimetableWidgetRenderWorker::class.java.name in it.tags } }

        koin<AccountManager>().deactivate(sam)
        awaitWidget(4, string(R.string.timetable_widget_account_unavailable))
        // Deactivation cancels every unfinished job of the widget.
        waitFor("the work to be cancelled") { work(4).none { !it.state.isFinished } }

        signIn("sam", 31, "student")
        // Signing in again queues the widget's work once more.
        waitFor("the updates to be restored") { work(4).any { it.state == WorkInfo.State.ENQUEUED } }
    }

    @Test
    fun `a removed widget cancels its work, a removed account clears its widgets and cancels theirs`() {
        val sam = signIn("sam", 31, "student")
        // Two widgets on the same account, each configured and scheduled.
        for (id in listOf(7, 8)) {
            bindWidget(id, TimetableWidgetSmallReceiver::class.java)
            configure(id, sam, "students.id:is(31)")
            koin<TimetableWidgetUpdater>().scheduleUpdates(id, sam.localAccountId, null, true)
        }

        // Deleting widget 8 goes to its receiver alone.
        broadcast(AppWidgetManager.ACTION_APPWIDGET_DELETED, TimetableWidgetSmallReceiver::class.java, 8)
        waitFor("the removed widget's work and configuration to go") {
            work(8).none { !it.state.isFinished } && runBlocking { configurations.get(8) } == null
        }
        // The other widget's work keeps running.
        assertTrue(work(7).any { !it.state.isFinished })

        // Deleting the account removes widget 7's configuration and work.
        koin<AccountManager>().delete(sam)
        waitFor("the account's widget work and configuration to go") {
            work(7).none { !it.state.isFinished } && runBlocking { configurations.get(7) } == null
        }
        // Widget 7 is drawn again, now without a configuration.
        awaitWidget(7, string(R.string.timetable_widget_not_configured))
    }

    @Test
    fun `a start with the previews already published publishes none`() {
        val widgets = AppWidgetManager.getInstance(app)
        val receivers = listOf(TimetableWidgetSmallReceiver::class.java, TimetableWidgetMediumReceiver::class.java, TimetableWidgetLargeReceiver::class.java)
            .map { ComponentName(app, it) }
        // Android reports the previews it holds for each provider.
        receivers.forEach { shadowOf(widgets).addInstalledProvider(AppWidgetProviderInfo().apply {
            provider = it
            // Each provider already reports a generated preview for the home screen.
            generatedPreviewCategories = AppWidgetProviderInfo.WIDGET_CATEGORY_HOME_SCREEN
        }) }

        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The main screen has moved on to the next activity, so the start has run.
        waitFor("the next screen") { shadowOf(app).nextStartedActivity != null }

        // Had the app set a preview for a provider, the widget manager would return it here.
        receivers.forEach { assertNull(widgets.getWidgetPreview(it, null, AppWidgetProviderInfo.WIDGET_CATEGORY_HOME_SCREEN)) }
    }
}
