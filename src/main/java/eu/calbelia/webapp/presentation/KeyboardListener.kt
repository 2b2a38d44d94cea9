/*
 * Reports soft keyboard visibility for a view through a callback. On Android R and later
 * visibility comes from the root window insets; on older releases it is inferred from how much of
 * the root view the visible display frame leaves uncovered. The extension reports the current
 * state once, then only reports changes seen on global layout passes. If the view has no
 * up-to-date layout yet, it waits for one layout change, removes that one-shot listener, and then
 * does the same.
 */
package eu.calbelia.webapp.presentation

import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowInsets

/**
 * Fraction of root view height that must be hidden before the older path treats the keyboard as
 * shown; for a 2000 px root the limit is 300 px.
 */
private const val MAGIC_IME_TO_SCREEN_FACTOR = 0.15

private fun keyboardIsVisible(view: View): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // Null insets, as for a detached view, count as keyboard hidden.
        view.rootWindowInsets?.isVisible(WindowInsets.Type.ime()) ?: false
    } else {
        val r = Rect()

        view.getWindowVisibleDisplayFrame(r)
        // Example: root height 2000 and visible frame bottom 1400 give heightDiff 600, which
        // exceeds 300, so the keyboard counts as visible.
        val heightDiff = view.rootView.height - r.bottom
        (heightDiff > MAGIC_IME_TO_SCREEN_FACTOR * view.rootView.height)
    }
}

fun View.addKeyboardVisibilityListener(callback: (Boolean) -> Unit) {
    val view = this
    // Sizes are measured only when layout is current, because stale heights would give a wrong
    // first result.
    if (view.isLaidOut && !view.isLayoutRequested) {
        // Make sure layout is present and up to date
        var isVisible = keyboardIsVisible(view)
        callback(isVisible)

        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val keyBoardVisibility = keyboardIsVisible(view)
                // The last reported state is cached in isVisible, so the callback fires only on
                // actual changes, not on every layout pass.
                if (keyBoardVisibility != isVisible) {
                    isVisible = keyBoardVisibility
                    callback(isVisible)
                }
            }
        })
    } else {
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // Removed first so later layout changes do not register further global layout
                // listeners.
                v.removeOnLayoutChangeListener(this)
                var isVisible = keyboardIsVisible(view)
                callback(isVisible)

                view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        val keyBoardVisibility = keyboardIsVisible(view)
                        if (keyBoardVisibility != isVisible) {
                            isVisible = keyBoardVisibility
                            callback(isVisible)
                        }
                    }
                })
            }
        })
    }
}
