/*
 * Exposes two methods to page JavaScript: printVisible calls WebPrintHelper.postPrintVisible, and
 * raiseHttpError runs the injected hideHamburger callback.
 */
package eu.calbelia.webapp.presentation.webview

import android.webkit.JavascriptInterface

import eu.calbelia.webapp.print.WebPrintHelper

class CalbeLiaJavaScriptInterface(
    private val hideHamburger: () -> Unit,
    private val webPrintHelper: WebPrintHelper
) {

    @JavascriptInterface
    fun printVisible() {
        webPrintHelper.postPrintVisible()
    }

    @JavascriptInterface
    fun raiseHttpError() {
        hideHamburger()
    }
}
