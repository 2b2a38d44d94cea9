/*
 * Tests the legal screen's links and the session log files. click taps a Compose text found by its
 * string resource and returns the next intent the app started, without launching it. start
 * launches an intent for real when the target screen itself must be checked. sharedLogs unwraps
 * the share chooser into the names of the log files it offers. The file-sharing cache is cleared
 * before each test, because each test gets a fresh Application.
 */
package eu.calbelia.webapp

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.content.FileProvider
import androidx.test.core.app.ActivityScenario
import com.google.android.gms.oss.licenses.v2.OssLicensesMenuActivity
import eu.calbelia.webapp.logging.FileLoggingTree
import eu.calbelia.webapp.presentation.imprint.ImprintActivity
import eu.calbelia.webapp.presentation.legal.LegalActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

/** The legal page and the session log it shares. */
class LegalTest : AppTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** FileProvider keeps the folders of its first app for the JVM's life; each test's app has its own. */
    @Before
    fun forgetFileRoots() = FileProvider::class.java.getDeclaredField("sCache").run { isAccessible = true; (get(null) as MutableMap<*, *>).clear() }

    private fun string(id: Int, vararg args: Any) = app.getString(id, *args)

    private fun shows(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    private fun click(id: Int): Intent {
        compose.onNodeWithText(string(id)).performClick()
        // nextStartedActivity removes the intent from the queue, so each click's intent can be
        // read only once. It is null if the tap started nothing.
        return shadowOf(app).nextStartedActivity
    }

    /** Android starts the activity an intent names; returns it once its first frame is composed. */
    private fun start(intent: Intent): Activity {
        lateinit var activity: Activity
        // launch brings the activity to resumed before onActivity runs, so activity is already set
        // when this returns.
        ActivityScenario.launch<Activity>(intent).onActivity { activity = it }
        return activity
    }

    /**
     * Searches the view tree depth-first and returns the first WebView it finds, or null.
     */
    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }

    /** The shared log files: the chooser's intent and the names of the files behind its URIs. */
    private fun sharedLogs(chooser: Intent): List<String> {
        assertEquals(Intent.ACTION_CHOOSER to string(R.string.share_log_file), chooser.action to chooser.getStringExtra(Intent.EXTRA_TITLE))
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        // Only the last path segment, the file name, is compared, because the content URIs'
        // authority and folders differ per app.
        return send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.map { it.lastPathSegment!! }
    }

    @Test
    fun `the legal page opens the privacy policy, the imprint and the licences, shows the version and shares the log`() {
        ActivityScenario.launch(LegalActivity::class.java)
        // The version name and version code are filled into the resource's format string, as the
        // screen shows them.
        assertTrue(shows(string(R.string.report_version_info, "3.3.0", 6131580)))

        assertEquals(Uri.parse(string(R.string.url_calbelia_privacy_app)), click(R.string.action_privacy).data)
        val imprint = click(R.string.description_imprint)
        assertEquals(ImprintActivity::class.java.name, imprint.component?.className)
        val licences = click(R.string.action_oss_licenses)
        assertEquals(OssLicensesMenuActivity::class.java.name, licences.component?.className)
        // A fresh app has only the current session's log, so exactly one file is shared.
        assertEquals(listOf("currentSession.txt"), sharedLogs(click(R.string.action_export_logs)))

        val page = start(imprint)
        // The imprint loads its page in a WebView found in the window. The looper runs until the
        // shadow records the expected URL.
        waitFor("the imprint page") { webView(page.window.decorView)?.let { shadowOf(it).lastLoadedUrl } == "https://vendor.example/impressum" }
        page.finish()
    }

    @Test
    fun `the licence list comes from the app's resources and shows one licence's text`() {
        start(Intent(app, OssLicensesMenuActivity::class.java))
        // The list loads asynchronously, so waitUntil advances the rule's clock until an entry
        // appears, for up to 15 seconds.
        compose.waitUntil(15_000) { shows("AndroidSVG") }
        compose.onNodeWithText("AndroidX Core").performClick()
        compose.waitUntil(15_000) { shows("https://www.apache.org/licenses/LICENSE-2.0") }
    }

    @Test
    fun `each start moves the last session's log aside, and sharing then offers both`() {
        val logs = File(app.cacheDir, "logs")
        Timber.i("first session")
        // Calling initialize a second time acts as the next start: the earlier log becomes
        // previousSession.txt, and a new currentSession.txt begins without the old line.
        FileLoggingTree.initialize(app) // the next start

        assertTrue(File(logs, "previousSession.txt").readText().contains("first session"))
        assertTrue(!File(logs, "currentSession.txt").readText().contains("first session"))
        FileLoggingTree.shareLogFile(app)
        assertEquals(listOf("currentSession.txt", "previousSession.txt"), sharedLogs(shadowOf(app).nextStartedActivity))
    }
}
