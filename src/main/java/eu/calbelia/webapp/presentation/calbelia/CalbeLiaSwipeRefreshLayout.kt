package eu.calbelia.webapp.presentation.calbelia

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import kotlin.math.min

import timber.log.Timber

/**
 * SwipeRefreshLayout which alters its behaviour if the user scrolled the webview
 */
class CalbeLiaSwipeRefreshLayout : SwipeRefreshLayout, ViewTreeObserver.OnGlobalLayoutListener {
    // CalbeLiaWebView
    private lateinit var mWebView: CalbeLiaWebView

    /**
     * Observer used to listen for the first global layout
     */
    var vto: ViewTreeObserver? = null

    /**
     * Whether the latest intercepted MotionEvent was MotionEvent.ACTION_DOWN.
     */
    private var mLatestMotionEventWasDOWN = false // see onInterceptTouchEvent

    /**
     * Default: 120
     */
    private var refreshTriggerDistance = 120

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        vto = viewTreeObserver
        vto?.addOnGlobalLayoutListener(this)
    }

    constructor(context: Context) : super(context, null) {
        vto = viewTreeObserver
        vto?.addOnGlobalLayoutListener(this)
    }

    /**
     * Must be called before the first touch or layout check, because canChildScrollUp reads the
     * lateinit web view.
     */
    fun setWebView(webView: CalbeLiaWebView) {
        mWebView = webView
    }

    private fun detectScrollStop(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                // Notify webview that no sroll is present
                mWebView.onScrollStop()
            }
        }
    }

    /**
     * Reporting "can scroll" while the latest event is ACTION_DOWN means a DOWN alone never starts
     * a refresh. Only later move events at the top of the page can start one.
     */
    override fun canChildScrollUp(): Boolean {
        return when {
            !mWebView.canScrollVertically(-1) &&
                    !mWebView.isOverscrolling &&
                    !mLatestMotionEventWasDOWN -> false // The web view is at the top and may be pulled to refresh
            else -> true // The scrolling view can scroll up
        }
    }

    /**
     * Runs once after the first layout. With a 1000 px parent and density 3, the distance is
     * min(600, 360) = 360 px.
     */
    override fun onGlobalLayout() {
        val displayMetrics = resources.displayMetrics
        // Refresh triggers at 60% of the parent's height, at most at refreshTriggerDistance dp
        val distanceToTriggerSync = min(
            (this.parent as View).height * 0.6f,
            refreshTriggerDistance * displayMetrics.density
        ).toInt()
        try {
            setDistanceToTriggerSync(distanceToTriggerSync)
        } catch (e: NoSuchFieldException) {
            Timber.e(e.toString())
        } catch (e: IllegalAccessException) {
            Timber.e(e.toString())
        }

        // Removed so later layouts do not recompute the trigger distance.
        viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Set before super runs, so canChildScrollUp sees the current event during interception.
        mLatestMotionEventWasDOWN = ev.action == MotionEvent.ACTION_DOWN

        detectScrollStop(ev)

        return super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // super handles the event first, then ACTION_UP is forwarded as a scroll stop.
        val b = super.onTouchEvent(ev)
        detectScrollStop(ev)
        return b
    }
}
