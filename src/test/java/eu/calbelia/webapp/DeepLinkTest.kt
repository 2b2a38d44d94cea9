/*
 * Drives deep links end to end. tap resolves a VIEW intent through the package manager, checks
 * that MainActivity declares it and starts that activity. Each test then checks what follows: a
 * started CalbeLiaActivity with its auth extra and data URI, an account picker, an add-account
 * dialog or an error dialog. Accounts are stored first with stored, and its server argument
 * decides which accounts match a link's host. The last test calls CalbeLiaDeepLinkResolver
 * directly to pin down how a link maps to a portal URL.
 */
package eu.calbelia.webapp

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import eu.calbelia.webapp.data.Auth
import eu.calbelia.webapp.presentation.calbelia.CalbeLiaActivity
import eu.calbelia.webapp.presentation.login.LoginActivity
import eu.calbelia.webapp.presentation.main.CalbeLiaDeepLinkResolver
import eu.calbelia.webapp.presentation.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Deep links: Android hands a VIEW intent to the activity whose filter matches; the app opens the link's page. */
class DeepLinkTest : AppTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Set only by tap, so a test must tap before reading it to check that the activity finishes.
     */
    private lateinit var main: MainActivity

    /** The host's part: the link is tapped, and Android starts the activity that declares it. */
    private fun tap(link: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // resolveActivity gives null when no filter matches, and the !! then fails the test, so an
        // undeclared link shows up as a crash here.
        val activity = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        assertEquals(MainActivity::class.java.name, activity.name)
        // setClassName makes the intent explicit, so Robolectric builds the resolved class. setup
        // drives the activity up to resumed before the test goes on.
        main = Robolectric.buildActivity(MainActivity::class.java, intent.setClassName(app, activity.name)).setup().get()
    }

    /**
     * started drains the queue of started intents until one names CalbeLiaActivity, skipping any
     * others.
     */
    private fun portalOpened() = started(CalbeLiaActivity::class.java)

    private fun dialog(): AlertDialog {
        // The dialog can appear only after background work, so the main looper is run until the
        // latest dialog is showing.
        waitFor("a dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    @Test
    fun `a link that one account can open opens its portal at the link`() {
        val alice = stored("alice")
        tap("https://open.calbelia.app/#portal.school.example/calbelia/news/4")

        val portal = portalOpened()
        // The web link's fragment "portal.school.example/calbelia/news/4" becomes an https URL
        // with that host and path.
        assertEquals(alice, portal.getSerializableExtra("auth", Auth::class.java))
        assertEquals(Uri.parse("https://portal.school.example/calbelia/news/4"), portal.data)
    }

    @Test
    fun `with several matching accounts the user picks one`() {
        stored("alice")
        val bob = stored("bob")
        // carol belongs to another server, so only alice and bob are listed, in that order, and
        // item 1 picks bob.
        stored("carol", "other.school.example")
        tap("calbelia://portal.school.example/calbelia/messenger/")

        val picker = shadowOf(dialog())
        assertEquals(listOf("alice (portal.school.example)", "bob (portal.school.example)"), picker.items.map { it.toString() })
        picker.clickOnItem(1)
        assertEquals(bob, portalOpened().getSerializableExtra("auth", Auth::class.java))
    }

    @Test
    fun `with no matching account the dialog offers to add one for the link's server`() {
        stored("carol", "other.school.example")
        tap("calbelia://portal.school.example/calbelia/")

        val dialog = dialog()
        assertTrue(shadowOf(dialog).message.contains("calbelia://portal.school.example/calbelia/"))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals("portal.school.example", started(LoginActivity::class.java).getStringExtra("EXTRA_SERVER"))
        // Offering the login also finishes the activity that handled the link.
        assertTrue(main.isFinishing)
    }

    @Test
    fun `an invalid link gives its dialog`() {
        stored("alice")
        tap("calbelia://portal.school.example/etherpad/p/1")

        // The path is not under /calbelia/, so the link is refused and the message embeds the link
        // as it was tapped.
        assertEquals(app.getString(R.string.error_deep_link_invalid, "calbelia://portal.school.example/etherpad/p/1"), shadowOf(dialog()).message)
    }

    @Test
    fun `links map to portal pages, other hosts, paths and schemes are refused`() {
        val resolver = CalbeLiaDeepLinkResolver()
        fun resolve(link: String) = resolver.resolveDeepLink(Uri.parse(link)).toString()

        assertEquals("https://portal.school.example/calbelia/news/4?id=2", resolve("https://open.calbelia.app/#portal.school.example/calbelia/news/4?id=2"))
        // The scheme's case is ignored, and a fragment holding only the host gets the default
        // /calbelia/ path.
        assertEquals("https://portal.school.example/calbelia/", resolve("HTTP://open.calbelia.app/#portal.school.example"))
        assertEquals("https://portal.school.example/calbelia/files/", resolve("calbelia://portal.school.example/calbelia/files/"))
        assertEquals("https://portal.school.example/calbelia/", resolve("calbelia://portal.school.example"))
        // Each of these must throw IllegalArgumentException; assertThrows labels a failure with
        // the offending link.
        listOf(
            "https://open.calbelia.app/calbelia/", // no fragment
            "https://www.example.org/#portal.school.example/calbelia/",
            "https://open.calbelia.app/#portal.school.example/other/",
            "ftp://portal.school.example/calbelia/",
        ).forEach { link -> assertThrows(link, IllegalArgumentException::class.java) { resolve(link) } }
    }
}
