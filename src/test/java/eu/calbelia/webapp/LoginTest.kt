package eu.calbelia.webapp

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import eu.calbelia.webapp.data.AccountManager
import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.presentation.calbelia.CalbeLiaActivity
import eu.calbelia.webapp.presentation.login.LoginActivity
import eu.calbelia.webapp.ui.inputs.TAG_CALBELIA_TEXT_FIELD
import java.net.HttpURLConnection
import java.net.URL
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The login job against the stand-in portal server; the test plays the browser. */
class LoginTest : AppTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var login: Activity

    @Before
    fun openLogin() {
        installBrowser()
        server.addUser("portal.school.example", "alice", "uuid-alice")
        ActivityScenario.launch(LoginActivity::class.java).onActivity { login = it }
    }

    private fun string(id: Int) = app.getString(id)

    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    private fun submit(address: String) {
        compose.onNodeWithTag(TAG_CALBELIA_TEXT_FIELD).performTextInput(address)
        compose.onNode(hasText(string(R.string.login_start_button)) and hasClickAction()).performClick()
    }

    /** The authorization request the app hands to the browser. */
    private fun authorizationRequest(): Intent {
        var request: Intent? = null
        waitFor("the authorization request") { request = shadowOf(login).peekNextStartedActivityForResult()?.intent; request != null }
        return request!!
    }

    /** The browser's part: opens the authorization URL, [user] signs in, the redirect goes back. */
    private fun signInInBrowser(request: Intent, user: String): Uri {
        val browserIntent = request.getParcelableExtra("authIntent", Intent::class.java)!!
        val connection = URL("${browserIntent.data}&username=$user").openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        assertEquals(302, connection.responseCode)
        return Uri.parse(connection.getHeaderField("Location"))
    }

    private fun returnFromBrowser(request: Intent, redirect: Uri) {
        val authRequest = AuthorizationRequest.jsonDeserialize(request.getStringExtra("authRequest")!!)
        val result = if (redirect.getQueryParameter("error") == null) {
            AuthorizationResponse.Builder(authRequest).fromUri(redirect).build().toIntent()
        } else {
            AuthorizationException.fromOAuthRedirect(redirect).toIntent()
        }
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, result)
    }

    @Test
    fun `signing in stores the account and opens its portal`() {
        submit("school.example")
        val request = authorizationRequest()
        returnFromBrowser(request, signInInBrowser(request, "alice"))

        var portal: Intent? = null
        waitFor("the portal") {
            portal = shadowOf(app).nextStartedActivity
            portal?.component?.className == CalbeLiaActivity::class.java.name
        }
        val account = koin<AccountManager>().find("alice", "portal.school.example")!!
        assertTrue(koin<AccountManager>().isActive(account))
        assertEquals("uuid-alice", account.uuid)
        assertEquals(CalbeLiaActivity::class.java.name, portal!!.component?.className)
        assertEquals(account, portal!!.getSerializableExtra("auth", Auth::class.java))
        assertTrue(login.isFinishing)
    }

    @Test
    fun `a user part of the address is the login hint, and the server name comes from the server`() {
        submit("  bob@school.example ")
        val url = authorizationRequest().getParcelableExtra("authIntent", Intent::class.java)!!.data!!

        assertEquals("bob", url.getQueryParameter("login_hint"))
        assertEquals("portal.school.example", url.host)
    }

    @Test
    fun `an empty address asks for one`() {
        compose.onNode(hasText(string(R.string.login_start_button)) and hasClickAction()).performClick()
        compose.onNodeWithText(string(R.string.error_field_required)).assertExists()
    }

    @Test
    fun `an address that is no domain is refused`() {
        submit("not a domain")
        compose.onNodeWithText(string(R.string.error_domain_invalid)).assertExists()
    }

    @Test
    fun `a host that is not a portal server gives an error dialog`() {
        submit("no-portal.example")
        compose.waitUntil(15_000) { shows(string(R.string.appauth_error_service_config)) }
    }

    @Test
    fun `a host that does not resolve gives an error dialog`() {
        submit("nowhere.example")
        compose.waitUntil(15_000) { shows(string(R.string.appauth_error_host)) }
    }

    @Test
    fun `a cancelled authorization returns to the form`() {
        submit("school.example")
        val request = authorizationRequest()
        shadowOf(login).receiveResult(request, Activity.RESULT_CANCELED, null)

        compose.waitUntil(15_000) {
            compose.onAllNodes(hasText(string(R.string.login_start_button)) and hasClickAction()).fetchSemanticsNodes().isNotEmpty()
        }
        assertFalse(shows(string(R.string.error_login_failed)))
    }

    @Test
    fun `a refused authorization gives an error dialog`() {
        submit("school.example")
        val request = authorizationRequest()
        returnFromBrowser(request, signInInBrowser(request, "mallory"))

        compose.waitUntil(15_000) { shows(string(R.string.appauth_error_access_denied)) }
        assertNull(koin<AccountManager>().find("mallory", "portal.school.example"))
    }
}
