package eu.calbelia.webapp.presentation.webview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.ViewTreeObserver.OnGlobalLayoutListener

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import timber.log.Timber

class CalbeLiaSwipeRefreshLayout : SwipeRefreshLayout, OnGlobalLayoutListener {
    private lateinit var mWebView: CalbeLiaWebView
    /**
     * Rewritten on every intercepted event, so it is true only while the latest event is
     * ACTION_DOWN.
     */
    private var mLatestMotionEventWasDOWN = false
        private set

    /**
     * The distance you have to drag to trigger a refresh in dp
     */
    private var refreshTriggerDistance = 120

    constructor(context: Context) : super(context, null) {
        vto = viewTreeObserver
        vto?.addOnGlobalLayoutListener(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        vto = viewTreeObserver
        vto?.addOnGlobalLayoutListener(this)
    }

    /**
     * Notifies the web view when a touch gesture ends.
     */
    private fun detectScrollStop(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                mWebView.onScrollStop()
                return
            }
        }
    }

    /**
     * Reports the child as scrollable unless the web view is at its top, is not
     * overscrolling and the latest intercepted event was not a down event.
     */
    override fun canChildScrollUp(): Boolean {
        // If the webView can be scrolled of course the swipe gesture
        // should continue scrolling up instead of refreshing the site.
        if (mWebView.canScrollVertically(-1)) {
            return true
        }

        // At the top, the refresh gesture may start only on a DOWN event or while the web view
        // overscrolls. Otherwise the child counts as scrollable and refresh is blocked.
        return !(mWebView.isOverscrolling || mLatestMotionEventWasDOWN)
    }

    override fun onGlobalLayout() {
        // The smaller of the two values wins. At density 2.0 this is 240 px, but with a parent
        // height of 300 the 60% cap gives 180 px.
        val widthPx = resources.displayMetrics.density * refreshTriggerDistance
        val widthPercent = 0.6f * (parent as View).height
        try {
            val distance: Int = minOf(widthPercent, widthPx).toInt()
            setDistanceToTriggerSync(distance)
        } catch (e: NoSuchFieldException) {
            Timber.e(e.toString())
        } catch (e: IllegalAccessException) {
            Timber.e(e.toString())
        }
        // Removed after the first layout, so the distance is computed once and later size changes
        // do not update it.
        viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        mLatestMotionEventWasDOWN = event.action == MotionEvent.ACTION_DOWN
        detectScrollStop(event)
        return super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val res = super.onTouchEvent(event)
        // Called after super, so the refresh layout handles the UP before the web view is told.
        detectScrollStop(event)
        return res
    }

    /**
     * Must be called before any touch or canChildScrollUp call, because mWebView is lateinit and
     * throws until set.
     */
    fun setWebView(webView: CalbeLiaWebView) {
        mWebView = webView
    }

    var vto: ViewTreeObserver? = null
}
