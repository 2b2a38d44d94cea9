/*
 * Drives the login screen end to end. The test types a school address and runs AppAuth's
 * authorization activity itself. It then plays the browser: it fetches the sign-in page from the
 * test server and hands the redirect back to the app. At the end it checks the stored account and
 * the portal intent. Before each test, openLogin installs a browser, adds alice to the portal
 * server and launches LoginActivity. submit, authorization and signIn must run in that order,
 * since each step takes the started intents or results the step before it produced. The error
 * cases instead wait up to 15 seconds for their message text.
 */
package eu.calbelia.webapp

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import eu.calbelia.webapp.data.AccountManager
import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.presentation.calbelia.CalbeLiaActivity
import eu.calbelia.webapp.presentation.login.LoginActivity
import eu.calbelia.webapp.ui.inputs.TAG_CALBELIA_TEXT_FIELD
import java.net.HttpURLConnection
import java.net.URL
import net.openid.appauth.AuthorizationManagementActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The login job against the stand-in portal server; the test plays the browser. */
class LoginTest : AppTest() {
    /** The login sets its error dialog from an IO thread. */
    @get:Rule
    val compose = composeOnTestThread()

    private lateinit var scenario: ActivityScenario<LoginActivity>
    /**
     * The current LoginActivity instance. returnResult delivers AppAuth's result to it, so it must
     * be set again after the scenario recreates the screen.
     */
    private lateinit var login: Activity

    @Before
    fun openLogin() {
        installBrowser()
        // alice exists only on portal.school.example while the tests type school.example, so the
        // app has to learn the portal host from the server.
        server.addUser("portal.school.example", "alice", "uuid-alice")
        scenario = ActivityScenario.launch(LoginActivity::class.java).onActivity { login = it }
    }

    private fun string(id: Int) = app.getString(id)

    /**
     * True once any node in the Compose tree has exactly this text. It does not throw, so it can
     * be polled inside waitUntil.
     */
    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    private fun submit(address: String) {
        // There is one tagged text field. The button is matched by its label together with a click
        // action, so a plain text node with the same label is skipped.
        compose.onNodeWithTag(TAG_CALBELIA_TEXT_FIELD).performTextInput(address)
        compose.onNode(hasText(string(R.string.login_start_button)) and hasClickAction()).performClick()
    }

    /**
     * Holds what the browser step needs: the intent that started AppAuth (the key for
     * receiveResult), the running AppAuth activity, and the sign-in page it opened.
     */
    private class Authorization(val request: Intent, val appAuth: ActivityController<AuthorizationManagementActivity>, val page: Uri)

    /** The host's part: Android runs AppAuth's activity for the app's request; it opens the page in the browser. */
    private fun authorization(): Authorization {
        val request = started { it.component?.className == AuthorizationManagementActivity::class.java.name }
        /**
         * setup() takes AppAuth's activity through create, start and resume, which starts the
         * browser on the authorization page; that ACTION_VIEW intent is the next one taken.
         */
        val appAuth = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, request).setup()
        return Authorization(request, appAuth, started { it.action == Intent.ACTION_VIEW }.data!!)
    }

    /**
     * The browser's part: [user] signs in on the page, the server redirects to the app's redirect URI, and
     * Android hands that to the activity that declares its scheme.
     */
    private fun signIn(authorization: Authorization, user: String) {
        // The server signs in the user named by the username parameter; appending it with &
        // requires the page URI to already carry a query.
        val connection = URL("${authorization.page}&username=$user").openConnection() as HttpURLConnection
        // Redirects are not followed, so the Location of the 302, which is the app's redirect URI
        // with its code or error, can be handed to Android.
        connection.instanceFollowRedirects = false
        assertEquals(302, connection.responseCode)
        val redirect = Intent(Intent.ACTION_VIEW, Uri.parse(connection.getHeaderField("Location")))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        // The package manager picks whichever activity declares the redirect scheme, so the
        // receiver is not named here.
        val receiver = app.packageManager.resolveActivity(redirect, 0)!!.activityInfo.name
        // Running the receiver starts AppAuth's activity again with the redirect data.
        Robolectric.buildActivity(Class.forName(receiver).asSubclass(Activity::class.java), redirect).setup()
        // newIntent delivers that intent while AppAuth is paused; on resume AppAuth finishes with
        // its result.
        authorization.appAuth.pause().newIntent(started { it.data == redirect.data }).resume()
        returnResult(authorization)
    }

    /** AppAuth's activity finished: its result goes back to the login screen. */
    private fun returnResult(authorization: Authorization) {
        val appAuth = shadowOf(authorization.appAuth.get())
        // The intent that launched AppAuth is the request key, so the login screen receives the
        // result code and data AppAuth set when it finished.
        shadowOf(login).receiveResult(authorization.request, appAuth.resultCode, appAuth.resultIntent)
    }

    @Test
    fun `signing in stores the account and opens its portal`() {
        submit("school.example")
        signIn(authorization(), "alice")

        // Opening the portal is the sign that sign-in completed; started() passes over earlier
        // activity starts until it reaches the portal's.
        val portal = started { it.component?.className == CalbeLiaActivity::class.java.name }
        // The account is found by user name and the host the server gave, not by the typed
        // address.
        val account = koin<AccountManager>().find("alice", "portal.school.example")!!
        assertTrue(koin<AccountManager>().isActive(account))
        assertEquals("uuid-alice", account.uuid)
        // The portal receives, in its "auth" extra, an Auth equal to the one that was stored.
        assertEquals(account, portal.getSerializableExtra("auth", Auth::class.java))
        assertTrue(login.isFinishing)
    }

    @Test
    fun `signing in after the screen is recreated, as on rotation, opens the portal from the new screen`() {
        // Recreating replaces the activity. login is pointed at the new instance, which must then
        // open the portal and finish.
        scenario.recreate().onActivity { login = it }
        submit("school.example")
        signIn(authorization(), "alice")

        started { it.component?.className == CalbeLiaActivity::class.java.name }
        assertTrue(login.isFinishing)
    }

    @Test
    fun `a user part of the address is the login hint, and the server name comes from the server`() {
        // Surrounding spaces are dropped. The part before @ becomes login_hint, and the page's
        // host is portal.school.example, not the typed school.example.
        submit("  bob@school.example ")
        val page = authorization().page

        assertEquals("bob", page.getQueryParameter("login_hint"))
        assertEquals("portal.school.example", page.host)
    }

    @Test
    fun `the keyboard's Go key signs in like the button`() {
        compose.onNodeWithTag(TAG_CALBELIA_TEXT_FIELD).performTextInput("school.example")
        // The IME action of the field must start the same flow as the button: the authorization
        // page opens on the discovered host.
        compose.onNodeWithTag(TAG_CALBELIA_TEXT_FIELD).performImeAction()

        assertEquals("portal.school.example", authorization().page.host)
    }

    @Test
    fun `an empty address asks for one`() {
        // Nothing is typed, so the required-field message must appear within 15 s.
        compose.onNode(hasText(string(R.string.login_start_button)) and hasClickAction()).performClick()
        compose.waitUntil(15_000) { shows(string(R.string.error_field_required)) }
    }

    @Test
    fun `an address that is no domain is refused`() {
        submit("not a domain")
        compose.waitUntil(15_000) { shows(string(R.string.error_domain_invalid)) }
    }

    @Test
    fun `a host that is not a portal server gives an error dialog`() {
        // no-portal.example offers no portal service configuration.
        submit("no-portal.example")
        compose.waitUntil(15_000) { shows(string(R.string.appauth_error_service_config)) }
    }

    @Test
    fun `a host that does not resolve gives an error dialog`() {
        // nowhere.example does not resolve, which maps to a different error text from a host
        // without a portal service.
        submit("nowhere.example")
        compose.waitUntil(15_000) { shows(string(R.string.appauth_error_host)) }
    }

    @Test
    fun `a cancelled authorization returns to the form`() {
        submit("school.example")
        val authorization = authorization()
        // The user leaves the browser without signing in.
        authorization.appAuth.pause().resume()
        // Resumed with no redirect, AppAuth finishes as cancelled, and that result is passed to
        // the login screen.
        returnResult(authorization)

        // The clickable start button coming back shows that the form returned; no login-failed
        // text may appear, because a cancel is not an error.
        compose.waitUntil(15_000) {
            compose.onAllNodes(hasText(string(R.string.login_start_button)) and hasClickAction()).fetchSemanticsNodes().isNotEmpty()
        }
        assertFalse(shows(string(R.string.error_login_failed)))
    }

    @Test
    fun `a refused authorization gives an error dialog`() {
        submit("school.example")
        // mallory was never added to the server, which refuses her; the app must show the
        // access-denied text and store no account.
        signIn(authorization(), "mallory")

        compose.waitUntil(15_000) { shows(string(R.string.appauth_error_access_denied)) }
        assertNull(koin<AccountManager>().find("mallory", "portal.school.example"))
    }
}
