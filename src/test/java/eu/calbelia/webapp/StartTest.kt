package eu.calbelia.webapp

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import eu.calbelia.webapp.data.AccountManager
import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.presentation.account.AccountListActivity
import eu.calbelia.webapp.presentation.calbelia.CalbeLiaActivity
import eu.calbelia.webapp.presentation.login.LoginActivity
import eu.calbelia.webapp.presentation.main.MainActivity
import eu.calbelia.webapp.presentation.main.update.AppUpdatePreferences
import eu.calbelia.webapp.presentation.timetable.widget.large.TimetableWidgetLargeReceiver
import eu.calbelia.webapp.presentation.timetable.widget.medium.TimetableWidgetMediumReceiver
import eu.calbelia.webapp.presentation.timetable.widget.small.TimetableWidgetSmallReceiver
import java.time.OffsetDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The start job: splash, update check against the version server, then the route. */
class StartTest : AppTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The filter accepts any intent, so this returns the next screen the app asks for, whatever
     * its kind.
     */
    private fun nextScreen(): Intent = started { true }

    /**
     * The last-used date is set back by whole days of 86,400,000 ms each, so lastUsedDaysAgo = 3
     * is 259,200,000 ms before now, and the default of 0 makes the account the most recent one.
     */
    private fun storedAccount(user: String, lastUsedDaysAgo: Long = 0, active: Boolean = true): Auth =
        stored(user, active = active).also {
            koin<AccountManager>().updateLastUsedDate(it, java.util.Date(System.currentTimeMillis() - lastUsedDaysAgo * 86_400_000))
        }

    private fun string(id: Int, vararg args: Any) = app.getString(id, *args)

    @Test
    fun `with no account the app shows its splash, publishes the widget previews and goes to the login`() {
        val widgets = AppWidgetManager.getInstance(app)
        // Each of the three receivers must first be listed as an installed provider, so the app
        // has targets for its widget previews.
        val receivers = listOf(TimetableWidgetSmallReceiver::class.java, TimetableWidgetMediumReceiver::class.java, TimetableWidgetLargeReceiver::class.java)
            .map { ComponentName(app, it) }
        receivers.forEach { shadowOf(widgets).addInstalledProvider(AppWidgetProviderInfo().apply { provider = it }) }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Finding the home menu's content description confirms that the splash was composed before
        // any routing.
        compose.onNodeWithContentDescription(string(R.string.calbelia_menu_home)).assertExists()

        assertEquals(LoginActivity::class.java.name, nextScreen().component?.className)
        // MainActivity finishes itself once it has handed over to the next screen.
        assertTrue(main.isFinishing)
        receivers.forEach { assertNotNull(widgets.getWidgetPreview(it, null, AppWidgetProviderInfo.WIDGET_CATEGORY_HOME_SCREEN)) }
    }

    @Test
    fun `the most recently used account opens its portal when active`() {
        // This account is three days older, so the route must pick recent, and it must not depend
        // on which account was stored first.
        storedAccount("older", lastUsedDaysAgo = 3)
        val recent = storedAccount("recent")
        Robolectric.buildActivity(MainActivity::class.java).setup()

        val next = nextScreen()
        assertEquals(CalbeLiaActivity::class.java.name, next.component?.className)
        // The portal screen receives the chosen account as the serializable "auth" extra, which is
        // compared by equality with the stored one.
        assertEquals(recent, next.getSerializableExtra("auth", Auth::class.java))
    }

    @Test
    fun `an inactive most recently used account leads to the account list`() {
        storedAccount("alice", active = false)
        Robolectric.buildActivity(MainActivity::class.java).setup()

        assertEquals(AccountListActivity::class.java.name, nextScreen().component?.className)
    }

    @Test
    fun `an outdated app shows the update sheet, which opens the store, and dismissing it continues the start`() {
        // A newer release, eight days old, without a raised minimum version, gives the dismissible
        // update sheet.
        server.latestVersion = "9.0.0"
        server.latestVersionDate = OffsetDateTime.now().minusDays(8)
        ActivityScenario.launch(MainActivity::class.java)

        compose.waitUntil(15_000) { compose.onAllNodes(androidx.compose.ui.test.hasText(string(R.string.update_default_title))).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(string(R.string.update_default_description, "9.0.0")).assertExists()
        // The store intent is a plain ACTION_VIEW on the Play Store URL. The sheet stays open
        // afterwards, which is why the dismiss button can still be clicked.
        compose.onNodeWithText(string(R.string.update_playStore_button)).performClick()
        val store = nextScreen()
        assertEquals(Intent.ACTION_VIEW to string(R.string.url_playstore_calbelia), store.action to store.dataString)

        compose.onNodeWithText(string(R.string.update_dismiss_button)).performClick()

        // No account is stored, so continuing the start ends at the login.
        assertEquals(LoginActivity::class.java.name, nextScreen().component?.className)
    }

    @Test
    fun `a forced update can only be left by closing the app`() {
        server.latestVersion = "9.0.0"
        // Raising the minimum version to the latest version makes the update forced, so the sheet
        // offers only the close button.
        server.minVersion = "9.0.0"
        lateinit var main: Activity
        ActivityScenario.launch(MainActivity::class.java).onActivity { main = it }

        compose.waitUntil(15_000) { compose.onAllNodes(androidx.compose.ui.test.hasText(string(R.string.update_forced_title))).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(string(R.string.update_close_button)).performClick()

        assertTrue(main.isFinishing)
        // Nothing was queued, so closing the app starts no other screen.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun `a legacy OS sheet remembers the reminder veto`() {
        // The test expects the device to be below this minimum API level, so the legacy OS sheet
        // appears.
        server.minApiLevel = 36
        ActivityScenario.launch(MainActivity::class.java)

        compose.waitUntil(15_000) { compose.onAllNodes(androidx.compose.ui.test.hasText(string(R.string.update_legacy_title))).fetchSemanticsNodes().isNotEmpty() }
        // assertIsOn checks that the click actually ticked the veto checkbox.
        compose.onNodeWithText(string(R.string.update_legacy_checkbox)).performClick().assertIsOn()
        compose.onNodeWithText(string(R.string.update_dismiss_button)).performClick()
        // This consumes the first start's intent, so the check below reads only the second start's
        // route.
        nextScreen()

        // With the veto stored, the next start goes on without waiting for the sheet.
        waitFor("the stored veto") { runBlocking { AppUpdatePreferences.didVetoLegacyUpdateFlow(app) } }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(LoginActivity::class.java.name, nextScreen().component?.className)
    }
}
