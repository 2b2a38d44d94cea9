/*
 * Positions a popup against its anchor, bounding it by the anchor view's own width and height, not
 * the window size, which calculatePosition receives but does not read; x is clamped into the side
 * margins, and y prefers above the anchor, then below it, then the top margin.
 */
package eu.calbelia.webapp.ui.inputs

import android.view.View
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

/**
 * Argument order is vertical margin first, then horizontal.
 */
internal class ReliableMenuPositionProvider(
    private val anchorView: View,
    private val verticalMarginPx: Int,
    private val horizontalMarginPx: Int,
) : PopupPositionProvider {

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        // Size of the anchor view
        val anchorSize = IntSize(anchorView.width, anchorView.height)
        // For example, Ltr with anchor left 500, view width 400, popup width 200 and margin 16
        // gives an upper bound of max(184, 16) = 184, so x becomes 184.
        val x = (if (layoutDirection == LayoutDirection.Ltr) anchorBounds.left else anchorBounds.right - popupContentSize.width)
            .coerceIn(
                horizontalMarginPx,
                maxOf(anchorSize.width - popupContentSize.width - horizontalMarginPx, horizontalMarginPx),
            )
        var y = anchorBounds.top - popupContentSize.height
        // Prefer above the anchor; fall back to below it, otherwise pin to the top margin
        if (y < verticalMarginPx) {
            // Below is chosen only when the popup's bottom stays inside the view's height less the
            // margin.
            if (popupContentSize.height + anchorBounds.bottom <= anchorSize.height - verticalMarginPx) {
                y = anchorBounds.bottom
            } else {
                y = verticalMarginPx
            }
        }
        return IntOffset(x, y)
    }
}
