/*
 * Robolectric tests of the account lifecycle, driven through activities, Compose semantics,
 * started intents and WorkManager's test driver. Each test seeds accounts with stored or signIn,
 * launches an activity, then polls UI text, server grants or account state until the expected
 * outcome appears. Before each test WorkManager is replaced by a test instance with a synchronous
 * executor and the Koin worker factory, so periodic work runs only when a test marks its
 * constraints and delay as met. The migration test restarts Koin and the application, so account
 * lookups must not be cached across that restart.
 */
package eu.calbelia.webapp

import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.net.Uri
import android.provider.Settings
import android.webkit.CookieManager
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.lifecycle.Lifecycle
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import eu.calbelia.webapp.account.Account
import eu.calbelia.webapp.application.CalbeLiaApplication
import eu.calbelia.webapp.data.AccountManager
import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.presentation.account.AccountListActivity
import eu.calbelia.webapp.presentation.calbelia.CalbeLiaActivity
import eu.calbelia.webapp.presentation.legal.LegalActivity
import eu.calbelia.webapp.presentation.login.LoginActivity
import eu.calbelia.webapp.presentation.logout.LogoutActivity
import eu.calbelia.webapp.presentation.main.MainActivity
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The account list, deleting an account, logging out, an unexpected logout in the portal, the legacy migration. */
class AccountsTest : AppTest() {
    /** The account list is set from an IO thread. */
    @get:Rule
    val compose = composeOnTestThread()

    /**
     * A getter rather than a stored value, so the AccountManager is fetched again on every use,
     * including after the migration test stops Koin and reruns the application's onCreate.
     */
    private val accounts get() = koin<AccountManager>()

    /**
     * Formats a string resource with arguments, so expected labels follow the app's resources
     * instead of hard-coded text.
     */
    private fun string(id: Int, vararg args: Any) = app.getString(id, *args)

    /**
     * Checks without asserting, so it can be polled inside waitUntil; no match gives an empty list
     * and false, not a failure.
     */
    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Blocks until the add-account action is rendered, up to 15 seconds, so later lookups don't
     * race the first composition; the scenario is returned for lifecycle moves.
     */
    private fun openList() = ActivityScenario.launch(AccountListActivity::class.java)
        .also { compose.waitUntil(15_000) { shows(string(R.string.action_add_account)) } }

    /** Work runs only when a test meets its constraints: only the jobs under test change the accounts. */
    @Before
    fun quietWork() = WorkManagerTestInitHelper.initializeTestWorkManager(app,
        Configuration.Builder().setWorkerFactory(KoinWorkerFactory()).setExecutor(SynchronousExecutor()).build())

    @Test
    fun `the list shows the accounts, an active one opens its portal, an inactive one the login with its user and server`() {
        val alice = stored("alice")
        stored("bob", active = false)
        openList()
        // Both entries must be present before clicking, since the list fills after launch.
        compose.waitUntil(15_000) { shows("alice") && shows("bob") }

        compose.onNodeWithText("bob").performClick()
        val login = started(LoginActivity::class.java)
        // Compared as one list so a failure shows all three values together; the false default
        // means a missing invalidLogin extra fails the first element.
        assertEquals(listOf(true, "bob", portal), listOf(login.getBooleanExtra("invalidLogin", false), login.getStringExtra("EXTRA_ACCOUNT"), login.getStringExtra("EXTRA_SERVER")))

        compose.onNodeWithText("alice").performClick()
        // The typed getSerializableExtra overload is the one available from API 33.
        assertEquals(alice, started(CalbeLiaActivity::class.java).getSerializableExtra("auth", Auth::class.java))
    }

    @Test
    fun `the list adds an account, opens the legal page from its menu, and a missing permission's banner opens the app settings`() {
        val list = openList()
        compose.onNodeWithText(string(R.string.action_add_account)).performClick()
        // A fresh add starts the login without any invalidLogin extra, unlike the re-login of an
        // inactive account above.
        assertFalse(started(LoginActivity::class.java).hasExtra("invalidLogin"))

        // The overflow menu button is found by its literal content description.
        compose.onNodeWithContentDescription("Localized description").performClick()
        compose.onNodeWithText(string(R.string.title_activity_legal)).performClick()
        started(LegalActivity::class.java)

        // No permission is granted yet, so the banner lists all three names in this order.
        compose.onNodeWithText(string(R.string.account_list_missing_permissions, "Notifications, Camera, Microphone")).assertExists()
        compose.onNodeWithText(string(R.string.action_open_app_settings)).performClick()
        val settings = shadowOf(app).nextStartedActivity
        // Action and data are compared as a pair: the settings screen must target this app's own
        // package.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS to Uri.parse("package:${app.packageName}"), settings.action to settings.data)

        // Granted while the app was in the background: back in the list, the banner is gone.
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS, android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)
        // Pausing and resuming the list is what the test relies on for the banner to disappear
        // after the grants.
        list.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
        compose.waitUntil(15_000) { !shows(string(R.string.action_open_app_settings)) }
    }

    @Test
    fun `deleting an account revokes its token at the server, removes it, and its listeners clean up`() {
        val alice = signIn("alice")
        val cookies = CookieManager.getInstance()
        cookies.setCookie("https://$portal/calbelia/", "session=1")
        val notifications = app.getSystemService(NotificationManager::class.java)
        notifications.createNotificationChannelGroup(NotificationChannelGroup("alice@$portal", "alice@$portal"))
        val work = WorkManager.getInstance(app)
        // Without this wait the final all-CANCELLED check could pass on an empty list, since all
        // is true for no elements.
        waitFor("polling") { work.getWorkInfosByTag(alice.localAccountId).get().isNotEmpty() }
        openList()
        compose.waitUntil(15_000) { shows("alice") }

        // The remove button's description embeds the name and server; the confirm dialog must
        // appear before its button can be clicked.
        compose.onNodeWithContentDescription(string(R.string.remove_account, "alice ($portal)")).performClick()
        compose.waitUntil(15_000) { shows(string(R.string.dialog_confirm_button)) }
        compose.onNodeWithText(string(R.string.dialog_confirm_button)).performClick()

        // single also asserts that the server saw exactly one grant.
        waitFor("the revocation") { server.grants().single().revoked }
        compose.waitUntil(15_000) { !shows("alice") }
        assertNull(accounts.find(alice.localAccountId))
        // Cookie removal is polled, since it may complete after the account is already gone from
        // the list.
        waitFor("the listeners") { cookies.getCookie("https://$portal/calbelia/") == null }
        waitFor("the polling to stop") { work.getWorkInfosByTag(alice.localAccountId).get().all { it.state == WorkInfo.State.CANCELLED } }
        // The channel group created above with id user@server must have been deleted.
        assertTrue(notifications.notificationChannelGroups.none { it.id == "alice@$portal" })
    }

    @Test
    fun `logging out revokes the token, deactivates the account, deletes its cookies, closes the portal and shows the list`() {
        val alice = signIn("alice")
        accounts.updateCookies(alice, mapOf("session" to "1"))
        // setup takes the portal activity through create, start and resume, so it is open when the
        // logout runs.
        val open = Robolectric.buildActivity(CalbeLiaActivity::class.java, CalbeLiaActivity.createIntent(app, alice)).setup()

        // Built without an explicit intent; the assertions below show alice is the account logged
        // out.
        Robolectric.buildActivity(LogoutActivity::class.java).setup()

        started(AccountListActivity::class.java)
        // isFinishing is read before destroy releases the activity.
        assertTrue(open.get().isFinishing)
        open.destroy()
        assertFalse(accounts.isActive(alice))
        assertEquals(emptyMap<String, String>(), accounts.getCookies(alice))
        // Revocation is polled rather than asserted directly.
        waitFor("the revocation") { server.grants().single().revoked }
    }

    @Test
    fun `a session that ended on the server closes the portal and deactivates the account, so the next start shows the list`() {
        server.expiresInSeconds = 60 // a token this short-lived is refreshed before every use
        val alice = signIn("alice")
        // Revoking the refresh token at the server makes the next refresh fail, which is how the
        // ended session is produced.
        server.revoke(accounts.getAuthState(alice).refreshToken)

        val open = Robolectric.buildActivity(CalbeLiaActivity::class.java, CalbeLiaActivity.createIntent(app, alice)).setup()
        waitFor("the portal to close") { open.get().isFinishing }
        assertFalse(accounts.isActive(alice))
        open.destroy()

        // With alice now inactive, the start activity is expected to route to the list.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        started(AccountListActivity::class.java)
    }

    @Test
    fun `a dead refresh token in a background fetch deactivates the account, and the sign-in notification opens its login`() {
        // The permission is granted first so the sign-in notification can be posted.
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        server.expiresInSeconds = 60
        val alice = signIn("alice")
        server.revoke(accounts.getAuthState(alice).refreshToken)

        // The account's polling runs once the network is there.
        val polling = WorkManager.getInstance(app).getWorkInfosByTag(alice.localAccountId).get()
            .single { it.periodicityInfo != null && "work_notification_update" in it.tags }
        // Marking both the constraints and the period delay as met lets the periodic work run now,
        // on the synchronous executor.
        WorkManagerTestInitHelper.getTestDriver(app)!!.run { setAllConstraintsMet(polling.id); setPeriodDelayMet(polling.id) }

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The notification is looked up by tag, the local account id, and id Int.MAX_VALUE.
        waitFor("the sign-in notification") { notifications.getNotification(alice.localAccountId, Int.MAX_VALUE) != null }
        assertFalse(accounts.isActive(alice))
        val notification = notifications.getNotification(alice.localAccountId, Int.MAX_VALUE)
        assertEquals(string(R.string.notification_sign_in), shadowOf(notification).contentTitle)
        // Sending the content intent must start the login prefilled with the same user and server.
        notification.contentIntent.send()
        val login = started(LoginActivity::class.java)
        assertEquals(listOf("alice", portal), listOf(login.getStringExtra("EXTRA_ACCOUNT"), login.getStringExtra("EXTRA_SERVER")))
    }

    @Test
    fun `a sign-in stored under another id for a known user and server renews that account`() {
        val alice = stored("alice", active = false)
        // store is suspending, hence runBlocking; the passed id is dropped in favour of the
        // existing account's id because user and server match.
        val renewed = runBlocking { accounts.store(Account("another-id", "alice", portal, isActive = true), AuthState()) }
        assertEquals(alice.localAccountId, renewed.localAccountId)
        assertTrue(accounts.isActive(alice))
    }

    @Test
    fun `accounts that an older version kept in preferences move into the database at the next start`() {
        // The two legacy entries carry different server strings, yet both are asserted below to
        // end up with the same server, portal; token-2 is stored inactive.
        app.getSharedPreferences("accounts", 0).edit()
            .putString("token-1", """{"account":"carol","server":"school.example","baseUri":"https://portal.school.example/"}""")
            .putString("token-2", """{"account":"dave","server":"portal.school.example","isActive":false}""").commit()
        // Only token-1 has a secrets entry, so only carol gets a lastUsedDate and dave gets null.
        app.getSharedPreferences("account_secrets", 0).edit()
            .putString("token-1", """{"token":"t","lastLogin":"2024-03-01T10:00:00Z"}""").commit()

        // Stopping Koin and rerunning onCreate stands in for the next app start, when the
        // migration runs.
        stopKoin()
        (app as CalbeLiaApplication).onCreate()

        val carol = accounts.find("token-1")!!
        assertEquals(listOf("carol", portal, java.time.Instant.parse("2024-03-01T10:00:00Z")), listOf(carol.account, carol.server, carol.lastUsedDate?.toInstant()))
        // carol's entry has no isActive field and still ends up active.
        assertTrue(accounts.isActive(carol))
        val dave = accounts.find("token-2")!!
        assertEquals(listOf("dave", portal, null, false), listOf(dave.account, dave.server, dave.lastUsedDate, accounts.isActive(dave)))
        // The old accounts preferences are emptied once their entries have moved.
        assertTrue(app.getSharedPreferences("accounts", 0).all.isEmpty())

        // The migrated accounts must also appear in the list.
        openList()
        compose.waitUntil(15_000) { shows("carol") && shows("dave") }
    }
}
