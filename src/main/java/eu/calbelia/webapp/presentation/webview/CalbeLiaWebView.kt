package eu.calbelia.webapp.presentation.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The portal's WebView. It tells CalbeLiaSwipeRefreshLayout whether the page is being pulled down
 * beyond its top edge, which is when a pull may start a refresh.
 */
class CalbeLiaWebView : WebView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * True while the page is pulled beyond its top edge; cleared when the touch gesture ends.
     */
    var isOverscrolling = false
        private set

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        // Clamped at scroll position 0 means the page is at its top and is pulled further down.
        isOverscrolling = clampedY && scrollY == 0
    }

    fun onScrollStop() {
        isOverscrolling = false
    }
}
