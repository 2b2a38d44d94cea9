/*
 * Checks, by direct calls, rules the portal screen relies on. These are: which URLs stay in the
 * app for the portal origin, which URLs count as video conferences, how Content-Disposition
 * headers parse, and how WebPermissionsDao keys its grants. The last test covers how
 * CalbeLiaWebViewClient turns load errors into dialogs and reloads. It builds the client with a
 * recording ErrorReporter, an action list and a proxy AppAuthHttpErrorHandler, then registers it
 * for network callbacks and feeds it errors. Finally it announces a network and checks which
 * dialogs stay and which actions were sent.
 */
package eu.calbelia.webapp

import android.net.ConnectivityManager
import android.webkit.WebView
import android.webkit.WebViewClient
import eu.calbelia.webapp.appauth.AppAuthHttpErrorHandler
import eu.calbelia.webapp.permission.WebPermissionsDao
import eu.calbelia.webapp.presentation.AllowedUrlChecker
import eu.calbelia.webapp.presentation.calbelia.CalbeLiaActivityAction
import eu.calbelia.webapp.presentation.error.DialogError
import eu.calbelia.webapp.presentation.error.ErrorReporter
import eu.calbelia.webapp.presentation.webview.CalbeLiaWebViewClient
import eu.calbelia.webapp.presentation.webview.PageError
import eu.calbelia.webapp.print.WebPrintHelper
import eu.calbelia.webapp.util.ContentDisposition
import java.lang.reflect.Proxy
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The rules the portal's jobs rest on: allowed links, download kinds, the web-permission store, load errors. */
class PortalRulesTest : AppTest() {
    /**
     * The origin is https on portal.school.example, so scheme and host must both match it.
     */
    private val origin = URI("https://portal.school.example/")

    private fun allowed(url: String) = AllowedUrlChecker.isUrlAllowedForOrigin(URI(url), origin)

    @Test
    fun `links stay inside on the portal's paths and its office host, conference links only on https hosts of the vendor`() {
        // Allowed are the portal's own paths, such as /calbelia/ and /etherpad/, and any path on
        // the libreoffice subdomain of the portal host.
        assertTrue(allowed("https://portal.school.example/calbelia/messenger"))
        assertTrue(allowed("https://portal.school.example/etherpad/p/1"))
        assertTrue(allowed("https://libreoffice.portal.school.example/any"))
        // Dot segments cannot leave /calbelia/, and /calbeliax/ is not that path. Plain http and
        // another host are refused.
        assertFalse(allowed("https://portal.school.example/calbelia/../admin/"))
        assertFalse(allowed("https://portal.school.example/calbeliax/"))
        assertFalse(allowed("http://portal.school.example/calbelia/"))
        assertFalse(allowed("https://other.example/calbelia/"))

        // Conference hosts are subdomains of videoconference.vendor.example or, for example,
        // bbb0.conference-test.example, over https. An explicit port, even 443, a host without the
        // dot before the domain, and http are all refused.
        assertTrue(AllowedUrlChecker.isVideoConference(URI("https://room.videoconference.vendor.example/x")))
        assertTrue(AllowedUrlChecker.isVideoConference(URI("https://bbb0.conference-test.example/x")))
        assertFalse(AllowedUrlChecker.isVideoConference(URI("https://room.videoconference.vendor.example:443/x")))
        assertFalse(AllowedUrlChecker.isVideoConference(URI("https://evilvideoconference.vendor.example/x")))
        assertFalse(AllowedUrlChecker.isVideoConference(URI("http://room.videoconference.vendor.example/x")))
    }

    @Test
    fun `a download is an attachment unless it says inline, with its plain or encoded name`() {
        // Without attachment the header is inline (false). filename* is percent-decoded as UTF-8,
        // with or without a language between the quotes, so K%C3%A4se.pdf becomes Käse.pdf. An
        // empty header gives no name and counts as an attachment.
        assertEquals(ContentDisposition("plan.pdf", false), ContentDisposition.parse("inline; filename=\"plan.pdf\""))
        assertEquals(ContentDisposition("Käse.pdf", true), ContentDisposition.parse("attachment; filename*=UTF-8''K%C3%A4se.pdf"))
        assertEquals(ContentDisposition("Käse.pdf", true), ContentDisposition.parse("attachment; filename*=UTF-8'de'K%C3%A4se.pdf"))
        assertEquals(ContentDisposition(null, true), ContentDisposition.parse(""))
    }

    @Test
    fun `a web permission is stored per account and origin, camera and microphone apart`() {
        // Grants are keyed by account id and origin. Camera does not imply microphone, a grant
        // does not carry over to another origin, and deleteAccount drops the grants of that
        // account.
        val store = koin<WebPermissionsDao>()
        store.grantCameraPermission("a1", "https://portal.school.example")
        store.grantMicrophonePermission("a1", "https://portal.school.example")
        store.grantCameraPermission("a2", "https://other.example")
        assertTrue(store.isCameraAllowed("a1", "https://portal.school.example"))
        assertTrue(store.isMicrophoneAllowed("a1", "https://portal.school.example"))
        assertFalse(store.isMicrophoneAllowed("a2", "https://other.example"))
        assertFalse(store.isCameraAllowed("a1", "https://other.example"))
        store.deleteAccount("a1")
        assertFalse(store.isCameraAllowed("a1", "https://portal.school.example"))
    }

    @Test
    fun `main-frame load errors map to their dialog, and only retryable ones reload when the network is back`() {
        // showError adds and dismissError removes, so shown lists the dialogs still open.
        val shown = mutableListOf<DialogError>()
        val reporter = object : ErrorReporter {
            override fun showError(dialog: DialogError) { shown += dialog }
            override fun dismissError(dialog: DialogError) { shown -= dialog }
        }
        val actions = mutableListOf<CalbeLiaActivityAction>()
        // The handler is needed only to build the client; the proxy answers every call with null.
        val auth = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppAuthHttpErrorHandler::class.java)) { _, _, _ -> null }
        val webView = WebView(app)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val client = CalbeLiaWebViewClient({ actions += it }, reporter, auth as AppAuthHttpErrorHandler, false, connectivity, WebPrintHelper(webView))
        // Registering lets the client learn of a returning network through the default-network
        // callback.
        client.registerDefaultNetworkCallback()
        val page = "https://portal.school.example/calbelia/"
        fun fail(code: Int, url: String = page, main: Boolean = true) = client.onReceivedError(webView, mainFrame(url, main), loadError(code))

        // An unknown error, a subframe failure and a failure of the notifications SSE URL each
        // open no dialog.
        fail(WebViewClient.ERROR_UNKNOWN)
        fail(WebViewClient.ERROR_HOST_LOOKUP, main = false)
        fail(WebViewClient.ERROR_HOST_LOOKUP, "${page}api/user/notifications/sse")
        assertEquals(listOf<DialogError>(), shown)
        // Host lookup, timeout, connect and file-not-found map to Network, Timeout, PageLoad and
        // PageNotFound, in that order.
        fail(WebViewClient.ERROR_HOST_LOOKUP)
        fail(WebViewClient.ERROR_TIMEOUT)
        fail(WebViewClient.ERROR_CONNECT)
        fail(WebViewClient.ERROR_FILE_NOT_FOUND, "${page}gone")
        assertEquals(listOf(PageError.Network, PageError.Timeout, PageError.PageLoad, PageError.PageNotFound), shown)

        // When a network appears, only PageLoad is dismissed. The client asks to load the page
        // that failed to connect and then to set up the bottom navigation.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        assertEquals(listOf(PageError.Network, PageError.Timeout, PageError.PageNotFound), shown)
        assertEquals(page, (actions[0] as CalbeLiaActivityAction.LoadUrl).url.toString())
        assertEquals(CalbeLiaActivityAction.SetupDynamicBottomNavigation, actions[1])
    }
}
