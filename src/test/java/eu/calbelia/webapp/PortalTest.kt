/*
 * Drives CalbeLiaActivity, the portal screen of a signed-in account, with the test playing the
 * WebView's part. PageWebView shadows WebView to record the scripts the app evaluates and to
 * supply a print adapter. load fetches a URL over HTTP with the cookie manager's cookies and
 * replays to the app's clients the callbacks a WebView would send. open launches the screen and
 * waits until its CalbeLiaWebView is in the view tree and has been given a URL. until runs the
 * main looper and Compose until a condition holds or 15 seconds pass. The tests cover links, the
 * bottom bar and menu, downloads, file choosing, page permissions, conferences, scope changes,
 * network recovery and printing.
 */
package eu.calbelia.webapp

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.os.Environment
import android.print.IPrintManager
import android.print.PrintAttributes
import android.print.PrintJobId
import android.print.PrintJobInfo
import android.print.PrintManager
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ActivityScenario
import eu.calbelia.webapp.presentation.account.AccountListActivity
import eu.calbelia.webapp.presentation.calbelia.CalbeLiaActivity
import eu.calbelia.webapp.presentation.calbelia.auth.ReduceScopesException
import eu.calbelia.webapp.presentation.calbelia.auth.ReduceScopesUseCase
import eu.calbelia.webapp.presentation.videoconference.VideoConferenceActivity
import eu.calbelia.webapp.presentation.webview.CalbeLiaJavaScriptInterface
import eu.calbelia.webapp.presentation.webview.CalbeLiaWebView
import java.lang.reflect.Proxy
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.RedirectUriReceiverActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.fakes.RoboWebSettings
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import java.util.concurrent.TimeUnit
import standin.server.NotificationRoutes
import standin.server.PortalRoutes

/** The WebView's part of running page scripts: it keeps each script with its callback, for the page to answer. */
@Implements(WebView::class)
class PageWebView : ShadowWebView() {
    /**
     * Each evaluated script is kept with its callback until load answers it or clears the list.
     */
    val scripts = mutableListOf<Pair<String, ValueCallback<String>?>>()

    @Implementation
    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        scripts += script to callback
        // The shadow's own handling still runs after the script is recorded.
        super.evaluateJavascript(script, callback)
    }

    /** The WebView's printing of its page, which the print service drives. */
    @Implementation
    fun createPrintDocumentAdapter(name: String) = object : PrintDocumentAdapter() {
        // The layout reports a document under the given name, and the write reports all pages done
        // without writing output, which lets a print job go through.
        override fun onLayout(old: PrintAttributes?, new: PrintAttributes?, cancel: CancellationSignal?, callback: LayoutResultCallback, extras: Bundle?) =
            callback.onLayoutFinished(PrintDocumentInfo.Builder(name).build(), true)
        override fun onWrite(pages: Array<out PageRange>?, out: ParcelFileDescriptor?, cancel: CancellationSignal?, callback: WriteResultCallback) =
            callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
    }
}

/** A request of the page, as the WebView hands it to the app's client. */
fun mainFrame(url: String, main: Boolean = true) = object : WebResourceRequest {
    override fun getUrl() = Uri.parse(url)
    // main false makes this a subresource request, for which the client handles errors
    // differently.
    override fun isForMainFrame() = main
    override fun isRedirect() = false
    override fun hasGesture() = true
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = emptyMap<String, String>()
}

/** A failed load, as the WebView reports it. */
fun loadError(code: Int) = object : WebResourceError() {
    override fun getErrorCode() = code
    override fun getDescription() = "net::ERR_$code"
}

/** The portal of a signed-in account; the test plays the WebView's part (loading pages) and the user's. */
@Config(shadows = [PageWebView::class])
class PortalTest : AppTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    companion object {
        const val PORTAL = "portal.school.example"
        // The account's home page, the first URL the portal loads.
        const val HOME = "https://$PORTAL/calbelia/"
    }

    /**
     * Signs in with openid profile unless a test passes a further scope.
     */
    fun signedIn(user: String = "alice", scope: String = "openid profile") = signIn(user, scope)

    lateinit var screen: Activity
    lateinit var scenario: ActivityScenario<Activity>

    /** Android destroys the portal when the test is done with it. */
    @After
    fun closePortal() {
        // Only the tests that opened the portal have a scenario to close.
        if (::scenario.isInitialized) scenario.close()
    }
    /**
     * Set by open and again after recreation, since each activity has its own web view.
     */
    lateinit var webView: CalbeLiaWebView
    val browser: ShadowWebView get() = shadowOf(webView)
    /**
     * The same shadow as browser, seen as PageWebView so its recorded scripts can be read.
     */
    val page: PageWebView get() = Shadow.extract(webView)

    /** Opens the portal as an intent does and waits until its web view was told to load a page. */
    fun open(intent: Intent = CalbeLiaActivity.createIntent(app, signedIn())) {
        scenario = ActivityScenario.launch<Activity>(intent).onActivity { screen = it }
        // The web view is searched for in the decor view. A non-null lastLoadedUrl means the app
        // has already called loadUrl.
        until { find(screen.window.decorView)?.also { webView = it } != null && browser.lastLoadedUrl != null }
    }

    /** Runs the main looper, its clock included, until [done]. */
    fun until(done: () -> Boolean) {
        // A limit of 15 s of wall time. Each round advances the main looper's clock by 20 ms, so
        // delayed posts come due, and then lets Compose settle.
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            // On timeout, check throws an IllegalStateException with "Timed out", which fails the
            // test.
            check(System.currentTimeMillis() < end) { "Timed out" }
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            compose.waitForIdle()
            Thread.sleep(5)
        }
        compose.waitForIdle()
    }

    /**
     * A depth-first search for the first CalbeLiaWebView under view.
     */
    private fun find(view: View): CalbeLiaWebView? = view as? CalbeLiaWebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }

    /**
     * The WebView's part: it fetches [url] with its cookies and reports the load to the app's clients.
     * Returns the HTTP status.
     */
    fun load(url: String = browser.lastLoadedUrl): Int {
        val client = browser.webViewClient
        // The clients hear the page start and 10% progress before the fetch, so the loading state
        // shows.
        client.onPageStarted(webView, url, null)
        browser.webChromeClient.onProgressChanged(webView, 10)
        compose.waitForIdle()
        val connection = URL(url).openConnection() as HttpURLConnection
        // The cookie manager holds the app's session, so its cookie for the URL goes with the
        // request.
        CookieManager.getInstance().getCookie(url)?.let { connection.setRequestProperty("Cookie", it) }
        val status = connection.responseCode
        // Statuses from 400 upward reach the client as an HTTP error carrying the error body. The
        // header of the status line has a null key and is dropped; the other names are lower-cased
        // and keep their first value.
        if (status >= 400) {
            val headers = connection.headerFields.filterKeys { it != null }.mapKeys { it.key.lowercase() }.mapValues { it.value[0] }
            client.onReceivedHttpError(webView, mainFrame(url), WebResourceResponse("text/html", "utf-8", status, "Error", headers, connection.errorStream))
        }
        // A URL equal to the current history item is not pushed again, so a reload does not
        // lengthen the history.
        if (webView.copyBackForwardList().currentItem?.url != url) browser.pushEntryToHistory(url)
        client.doUpdateVisitedHistory(webView, url, false)
        browser.webChromeClient.onProgressChanged(webView, 100)
        client.onPageFinished(webView, url)
        // The page is one of the portal's: its scripts object exists.
        page.scripts.filter { it.first == "typeof CalbeLia" }.forEach { it.second?.onReceiveValue("\"object\"") }
        // Clearing after each load means later checks see only scripts run since that load.
        page.scripts.clear()
        compose.waitForIdle()
        return status
    }

    /** The page asks the app whether the WebView may follow a link to [url]; true means the app took it. */
    fun follow(url: String) = browser.webViewClient.shouldOverrideUrlLoading(webView, mainFrame(url))

    /**
     * Matches the text anywhere within a node, while click needs the whole text on a clickable
     * node.
     */
    fun shows(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    fun click(text: String) = compose.onNode(hasText(text) and hasClickAction()).performClick()

    /** The user's pull-down gesture, as the layout recognises it, ends in its refresh listener. */
    private fun swipeListener(layout: SwipeRefreshLayout) =
        SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout) as SwipeRefreshLayout.OnRefreshListener

    /**
     * The session cookie for the home URL; tests compare it before and after an action to see the
     * app set a new session.
     */
    private fun cookie() = CookieManager.getInstance().getCookie(HOME)

    @Test
    fun `the portal opens the account's home with its session, browses it and keeps its page`() {
        open()
        assertEquals(HOME, browser.lastLoadedUrl)
        // 40% progress must show a progress bar, and a finished load must remove it.
        browser.webChromeClient.onProgressChanged(webView, 40)
        until { compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(200, load())
        assertTrue(compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)).fetchSemanticsNodes().isEmpty())

        // A portal path stays in the web view (false). A foreign site is handed out as a VIEW
        // intent (true).
        assertFalse(follow("${HOME}messenger/"))
        assertEquals(200, load("${HOME}messenger/"))
        assertTrue(follow("https://www.example.org/"))
        assertEquals(Uri.parse("https://www.example.org/"), shadowOf(app).nextStartedActivity.data)
        // This WebView (no Chrome version in its user agent) can't hold a conference: the browser opens it.
        assertTrue(follow("https://room1.videoconference.vendor.example/join"))
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).nextStartedActivity.action)

        // The user pulls the page down.
        val refresh = webView.parent as SwipeRefreshLayout
        // isRefreshing is set as the gesture would set it. The listener must reload the web view,
        // and the indicator turns off once that page has loaded.
        refresh.isRefreshing = true
        swipeListener(refresh).onRefresh()
        assertEquals(1, browser.reloadInvocations)
        load(webView.url)
        until { !refresh.isRefreshing }

        // Recreated, the portal shows its page again instead of the home page.
        scenario.recreate().onActivity { screen = it }
        // The new activity brings a new web view; the wait lasts until it holds a URL.
        until { find(screen.window.decorView)?.also { webView = it } != null && webView.url != null }
        // The messenger page comes back instead of HOME.
        assertEquals("${HOME}messenger/", browser.lastLoadedUrl)

        val back = (screen as ComponentActivity).onBackPressedDispatcher
        // The first back goes back in the web view, and the second finishes the screen.
        back.onBackPressed()
        assertEquals(1, browser.goBackInvocations)
        assertFalse(screen.isFinishing)
        back.onBackPressed()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun `the bottom bar shows the server's modules and does each action`() {
        // Modules come from the server with name, path and color. The two messenger notifications
        // give the messenger's badge its count of 2.
        PortalRoutes.addModule("messenger", "Messenger", "/calbelia/messenger/", 0x3366cc)
        PortalRoutes.addModule("mail", "Mail", "/calbelia/mail/", 0xcc3333)
        repeat(2) { NotificationRoutes.add(PORTAL, "alice", mapOf("type" to "messenger", "title" to "Room $it")) }
        open()
        load()
        until { compose.onAllNodes(hasContentDescription("Mail")).fetchSemanticsNodes().isNotEmpty() }
        // The messenger's badge counts the unread messages.
        until { compose.onAllNodes(hasText("2")).fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("Mail").performClick()
        compose.waitForIdle()
        // Tapping a module loads its path on the portal host.
        assertEquals("${HOME}mail/", browser.lastLoadedUrl)
        load()

        // The side-menu button runs the page's sidebar toggle script.
        compose.onNodeWithContentDescription(app.getString(R.string.portal_side_menu)).performClick()
        compose.waitForIdle()
        assertTrue(page.scripts.any { it.first == "CalbeLia.Sidebar.forceToggle();" })

        menu(R.string.portal_share_link)
        // The started intent wraps the share intent in EXTRA_INTENT, and that one carries the
        // current page URL.
        val share = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("${HOME}mail/", share.getStringExtra(Intent.EXTRA_TEXT))

        menu(R.string.download_action)
        // The download action asks for confirmation first; cancelling closes the question.
        until { shows(app.getString(R.string.question_download_file)) }
        click(app.getString(R.string.dialog_cancel_button))

        menu(R.string.portal_switch_account)
        // Switching account opens the account list and finishes the portal.
        assertEquals(AccountListActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }

    private fun menu(item: Int) {
        // The menu opens from the node described as "Localized description", and the item is then
        // chosen by its label.
        compose.onNodeWithContentDescription("Localized description").performClick()
        click(app.getString(item))
        compose.waitForIdle()
    }

    /** The WebView's part of a link to a file: it fetches the headers and hands the download to the app's listener. */
    private fun startDownload(url: String) {
        // A GET with the session cookie gives the disposition, type and length that the listener
        // receives; the body is not read here.
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(url))
        browser.downloadListener.onDownloadStart(url, "WebView", connection.getHeaderField("Content-Disposition"),
            connection.contentType, connection.contentLengthLong)
        compose.waitForIdle()
    }

    /** The downloads provider's part: it fetches the enqueued file into its place and broadcasts the completion. */
    private fun completeDownload(): File {
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        // The last enqueued request has id requestCount - 1; for example the third download has id
        // 2.
        val id = downloads.requestCount - 1L
        val request = downloads.getRequest(id)
        val shadow = shadowOf(request)
        // A request without a destination is saved in the cache dir as download-<id>, and that
        // file is set as its destination so the app can find it.
        val target = shadow.destination?.path?.let(::File) ?: File(app.cacheDir, "download-$id").also {
            request.setDestinationUri(Uri.fromFile(it))
        }
        val connection = URL(shadow.uri.toString()).openConnection() as HttpURLConnection
        // The fetch sends the headers the app added to the request.
        shadow.requestHeaders.forEach { connection.setRequestProperty(it.first, it.second) }
        target.parentFile!!.mkdirs()
        target.writeBytes(connection.inputStream.readBytes())
        // The status is set to successful before the broadcast, so the app's receiver finds the
        // download complete.
        shadow.status = DownloadManager.STATUS_SUCCESSFUL
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        compose.waitForIdle()
        return target
    }

    /**
     * Waits until some TextView in the window shows the string, as a snackbar's text does.
     */
    private fun snackbar(text: Int) = until { findText(screen.window.decorView, app.getString(text)) }

    private fun findText(view: View, text: String): Boolean = (view as? TextView)?.text?.toString() == text ||
        (view as? ViewGroup)?.let { g -> (0 until g.childCount).any { findText(g.getChildAt(it), text) } } == true

    @Test
    fun `an attachment is confirmed and saved into Downloads, an inline file opens in a viewer`() {
        // The host's part: Android's downloads provider.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.android.providers.downloads" })
        // report.pdf is served as an attachment and plan.pdf as inline.
        PortalRoutes.addFile("report.pdf", "application/pdf", true, "%PDF report".toByteArray())
        PortalRoutes.addFile("plan.pdf", "application/pdf", false, "%PDF plan".toByteArray())
        open()
        load()

        startDownload("${HOME}files/report.pdf")
        until { shows("report.pdf") }
        click(app.getString(R.string.dialog_confirm_button))
        snackbar(R.string.download_pending)
        val saved = completeDownload()
        // Once the download completes, the app no longer has a receiver for the completion
        // broadcast.
        assertFalse(shadowOf(app).hasReceiverForIntent(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)))
        // The attachment lands in the public Downloads directory with the served bytes.
        assertEquals(Environment.DIRECTORY_DOWNLOADS, saved.parentFile!!.name)
        assertEquals("%PDF report", saved.readText())

        // No viewer is installed: the app says so.
        shadowOf(app).checkActivities(true)
        // An inline file is fetched without confirmation. With checkActivities on and no viewer,
        // the start fails and the app shows a snackbar instead.
        startDownload("${HOME}files/plan.pdf")
        completeDownload()
        snackbar(R.string.error_no_activity_for_file)

        // The host's part: a viewer app for PDFs.
        val viewer = ComponentName("org.example.viewer", "org.example.viewer.Viewer")
        shadowOf(app.packageManager).addActivityIfNotPresent(viewer)
        shadowOf(app.packageManager).addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataType("application/pdf")
            addDataScheme("file")
        })
        startDownload("${HOME}files/plan.pdf")
        val file = completeDownload()
        // With a viewer for application/pdf file URIs, the completed inline file opens in it by
        // its file URI.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Uri.fromFile(file), opened.data)
        assertEquals("%PDF plan", file.readText())
    }

    @Test
    fun `a file input opens the chooser and answers the page with the chosen files or none`() {
        open()
        load()
        val chosen = mutableListOf<Array<Uri>?>()
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*")
        }
        val file = Uri.parse("content://org.example.files/photo.jpg")
        // The first round answers with a chosen file, the second with a cancel.
        for (result in listOf(Intent().setData(file), null)) {
            // true tells the WebView that the app handles the choice; the app wraps the page's
            // intent in ACTION_CHOOSER.
            assertTrue(browser.webChromeClient.onShowFileChooser(webView, { chosen += it }, params))
            compose.waitForIdle()
            val chooser = shadowOf(screen).nextStartedActivityForResult
            assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
            // A cancel comes as RESULT_CANCELED without data and must still answer the page, with
            // null.
            shadowOf(screen).receiveResult(chooser.intent, if (result == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, result)
        }
        // No app can show the chooser: the page hears at once that nothing was chosen.
        shadowOf(app).checkActivities(true)
        // With checkActivities on, starting the chooser fails, and the callback is still answered.
        assertTrue(browser.webChromeClient.onShowFileChooser(webView, { chosen += it }, params))
        compose.waitForIdle()
        // There are three answers: the chosen file, then null for the cancel and null for the
        // failed start.
        assertEquals(listOf(file), chosen[0]!!.toList())
        assertEquals(listOf(null, null), chosen.drop(1))
    }

    /** A page's request for camera or microphone, as the WebView hands it over. */
    private class PagePermissionRequest(vararg val wanted: String) : PermissionRequest() {
        /**
         * Stays null until the app grants some resources.
         */
        var granted: List<String>? = null
        var denied = false
        override fun getOrigin() = Uri.parse("https://$PORTAL")
        override fun getResources() = arrayOf(*wanted)
        override fun grant(resources: Array<String>) { granted = resources.toList() }
        override fun deny() { denied = true }
    }

    private fun requestFromPage(request: PermissionRequest) {
        browser.webChromeClient.onPermissionRequest(request)
        // Waits for either the app's dialog or a grant, since a remembered grant is given without
        // a dialog.
        until { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true || (request as PagePermissionRequest).granted != null }
    }

    @Test
    fun `a page gets the camera once the user and Android allow it, and next time without asking`() {
        // Notifications are allowed already: the portal asks Android for the camera only.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        open()
        load()
        val refused = PagePermissionRequest(PermissionRequest.RESOURCE_AUDIO_CAPTURE)
        requestFromPage(refused)
        // Refusing the microphone in the app's dialog denies the page's request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        until { refused.denied }

        val first = PagePermissionRequest(PermissionRequest.RESOURCE_VIDEO_CAPTURE)
        requestFromPage(first)
        // Allowing the camera in the dialog makes the app ask Android for CAMERA alone.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { shadowOf(screen).lastRequestedPermission != null }
        val asked = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The grant result is delivered as Android would deliver it; the page then gets exactly
        // the video resource.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        until { first.granted != null }
        assertEquals(listOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE), first.granted)

        // Resetting the dialogs makes a null latest dialog prove that none opened the second time.
        ShadowAlertDialog.reset()
        val second = PagePermissionRequest(PermissionRequest.RESOURCE_VIDEO_CAPTURE)
        requestFromPage(second)
        // The stored grant answers the second request at once.
        assertEquals(listOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE), second.granted)
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun `a conference link opens the conference screen with its ongoing notification`() {
        // A user agent with a Chrome version lets the web view hold the conference, unlike the
        // agent of the first test.
        RoboWebSettings.setDefaultUserAgentOverride("Mozilla/5.0 (Linux; Android 15) Chrome/120.0.6099.0 Mobile Safari/537.36")
        open()
        load()
        assertTrue(follow("https://room1.videoconference.vendor.example/join"))
        val intent = shadowOf(app).nextStartedActivity
        // The conference activity posts one ongoing notification and removes it when it is
        // destroyed.
        val conference = Robolectric.buildActivity(VideoConferenceActivity::class.java, intent).setup()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertTrue(notifications.allNotifications.single().flags and Notification.FLAG_ONGOING_EVENT != 0)
        conference.pause().stop().destroy()
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun `a page refusing a scope of the session gets it after the scopes are reduced`() {
        // The portal offers openid, profile and files.
        server.addPortal(PORTAL, "openid", "profile", "files")
        // /calbelia/plain/ requires no scope and no acr, but refuses a session that holds files.
        PortalRoutes.addPage("/calbelia/plain/", setOf(), setOf("files"), null)
        open(CalbeLiaActivity.createIntent(app, signedIn(scope = "openid profile files"), Uri.parse("${HOME}plain/")))
        val session = cookie()
        // The 403 makes the app reduce the scopes; a changed cookie marks the new session.
        assertEquals(403, load())
        until { cookie() != session }
        // The server's single grant now holds openid and profile, in that order, and the same page
        // is loaded again.
        assertEquals(listOf("openid", "profile"), server.grants().single().scope)
        assertEquals("${HOME}plain/", browser.lastLoadedUrl)
        assertEquals(200, load())
    }

    @Test
    fun `scope reduction keeps the other scopes in order, and gives up after six failed refreshes in a row`() {
        server.addPortal(PORTAL, "openid", "profile", "files")
        val account = signedIn(scope = "openid profile files")
        val reduce = koin<ReduceScopesUseCase>()
        fun execute(scopes: Set<String>): Result<String> {
            var result: Result<String>? = null
            // execute runs on the IO dispatcher while until keeps the main looper and Compose
            // going until a result arrives.
            CoroutineScope(Dispatchers.IO).launch { result = reduce.execute(account, scopes) }
            until { result != null }
            return result!!
        }
        // Removing profile from openid profile files leaves openid files, with the order kept.
        assertTrue(execute(setOf("profile")).isSuccess)
        assertEquals(listOf("openid", "files"), server.grants().single().scope)

        // With the refresh token revoked, every reduction fails. The first six failures still
        // allow a reload, and the seventh does not.
        server.revoke(server.grants().single().refreshToken)
        repeat(6) { assertTrue((execute(setOf("files")).exceptionOrNull() as ReduceScopesException).canReload) }
        assertFalse((execute(setOf("files")).exceptionOrNull() as ReduceScopesException).canReload)
    }

    @Test
    fun `a page needing more scope and a stronger sign-in gets them through the browser`() {
        installBrowser()
        // grades requires the grades scope, and exam requires acr mfa.
        PortalRoutes.addPage("/calbelia/grades/", setOf("grades"), setOf(), null)
        PortalRoutes.addPage("/calbelia/exam/", setOf(), setOf(), "mfa")
        open(CalbeLiaActivity.createIntent(app, signedIn(), Uri.parse("${HOME}grades/")))
        // A missing scope answers 403 and a missing acr 401. Each case leads through a new
        // authorization that asks for the scope or the acr_values, and then back to the page.
        assertEquals(403, load())
        signInAgain(expect = mapOf("scope" to "openid profile grades"))
        assertEquals("${HOME}grades/", browser.lastLoadedUrl)
        assertEquals(200, load())

        assertEquals(401, load("${HOME}exam/"))
        signInAgain(expect = mapOf("acr_values" to "mfa"))
        assertEquals("${HOME}exam/", browser.lastLoadedUrl)
        assertEquals(200, load())
    }

    /** Takes the activities the app and AppAuth start, in order, until one [matching] is started. */
    /** As in the other tests, but the main looper's clock runs meanwhile. */
    override fun started(matching: (Intent) -> Boolean): Intent {
        var next: Intent? = null
        // Each round takes one started activity and drops it unless it matches.
        until { next = shadowOf(app).nextStartedActivity; next?.let(matching) == true }
        return next!!
    }

    /** The browser's part of the app's re-authentication: AppAuth's activity, the sign-in page, the redirect back. */
    private fun signInAgain(expect: Map<String, String>) {
        lateinit var request: ShadowActivity.IntentForResult
        until {
            // The app starts AppAuth for a result; the intent carrying authRequest is the one to
            // answer.
            shadowOf(screen).nextStartedActivityForResult?.also { request = it }?.intent?.hasExtra("authRequest") == true
        }
        val appAuth = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, request.intent).setup()
        val page = started { it.action == Intent.ACTION_VIEW }.data!!
        expect.forEach { (k, v) -> assertEquals(v, page.getQueryParameter(k)) }
        // alice signs in. Redirects are not followed, so the Location with its code can be handed
        // to the receiver.
        val connection = URL("$page&username=alice").openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        val redirect = Intent(Intent.ACTION_VIEW, Uri.parse(connection.getHeaderField("Location")))
        // The receiver starts AppAuth's activity again with the redirect, and newIntent delivers
        // it so AppAuth finishes with its result.
        Robolectric.buildActivity(RedirectUriReceiverActivity::class.java, redirect).setup()
        appAuth.pause().newIntent(started { it.data == redirect.data }).resume()
        val done = shadowOf(appAuth.get())
        // The cookie from before the result is kept, so a changed cookie means the app has set the
        // new session.
        val session = cookie()
        shadowOf(screen).receiveResult(request.intent, done.resultCode, done.resultIntent)
        until { cookie() != session }
    }

    @Test
    fun `a failed load shows the error dialog until the network is back, then the page and the menu reload`() {
        open()
        val url = browser.lastLoadedUrl
        // A host-lookup error on the main frame shows the network-unreachable dialog.
        browser.webViewClient.onReceivedError(webView, mainFrame(url), loadError(WebViewClient.ERROR_HOST_LOOKUP))
        until { shows(app.getString(R.string.error_network_unreachable)) }
        // A module added now can appear only if the menu is fetched again.
        PortalRoutes.addModule("mail", "Mail", "/calbelia/mail/", 0xcc3333)
        // The web view is moved away, so the last check shows that the app itself loaded the
        // failed URL again.
        webView.loadUrl("about:blank")

        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Every registered default-network callback learns of an available network.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        until { shows("Mail") }
        assertFalse(shows(app.getString(R.string.error_network_unreachable)))
        assertEquals(url, browser.lastLoadedUrl)
    }

    /** The host's print service: it takes the job, shows its print dialog and reports the job queued. */
    private fun installPrintService(printed: MutableList<PrintAttributes>) {
        val job = PrintJobInfo().apply { id = PrintJobId() }
        val dialog = PendingIntent.getActivity(app, 0, Intent("org.example.PRINT_DIALOG"), PendingIntent.FLAG_IMMUTABLE).intentSender
        // The proxy answers print by recording the attributes and returning the job and the dialog
        // intent. It reports the job as queued and returns null for any other call.
        val service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IPrintManager::class.java)) { _, method, args ->
            when (method.name) {
                "print" -> Bundle().apply {
                    printed += args[2] as PrintAttributes
                    putParcelable(PrintManager.EXTRA_PRINT_JOB, job)
                    putParcelable(PrintManager.EXTRA_PRINT_DIALOG_INTENT, dialog)
                }
                "getPrintJobInfo" -> PrintJobInfo(job).apply { state = PrintJobInfo.STATE_QUEUED }
                else -> null
            }
        }
        // As on a device, the activity's print manager has the activity as its context.
        val manager = screen.getSystemService(PrintManager::class.java)
        // The manager's private service and context fields are replaced through reflection.
        mapOf("mService" to service, "mContext" to screen).forEach { (field, value) ->
            PrintManager::class.java.getDeclaredField(field).apply { isAccessible = true }.set(manager, value)
        }
    }

    @Test
    fun `window print prints the page on A4 and shows the page again`() {
        open()
        load("${HOME}timetable/")
        val printed = mutableListOf<PrintAttributes>()
        installPrintService(printed)
        // The page's window.print(), hooked when the page finished, calls the app's interface.
        (browser.getJavascriptInterface("CalbeLiaApp") as CalbeLiaJavaScriptInterface).printVisible()
        // The toast confirms the job started. The recorded attributes use A4, and the timetable
        // stays loaded.
        until { ShadowToast.getTextOfLatestToast() == app.getString(R.string.printjob_started) }
        assertEquals(PrintAttributes.MediaSize.ISO_A4, printed.single().mediaSize)
        assertEquals("${HOME}timetable/", browser.lastLoadedUrl)
    }
}
