package eu.calbelia.webapp.presentation.webview

import android.net.Uri
import android.webkit.JavascriptInterface

import eu.calbelia.webapp.presentation.download.CalbeLiaDownloadHandler

/**
 * Lets page scripts hand a file they offer to the app's download handler, which saves it to the
 * shared Downloads after the usual confirmation. Registered as "javascriptInterface".
 */
class ViralityJavascriptInterface(
    private val downloadHandler: CalbeLiaDownloadHandler,
) {

    /**
     * Called from page JavaScript on a background thread. A null filename is guessed from the URL.
     */
    @JavascriptInterface
    fun downloadFile(url: String, filename: String?) {
        downloadHandler.downloadToSharedStorage(Uri.parse(url), null, null, 0L, filename)
    }
}
