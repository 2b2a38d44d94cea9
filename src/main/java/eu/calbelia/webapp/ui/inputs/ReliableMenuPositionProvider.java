/*
 * Positions a popup menu beside an anchor, aligned to the anchor's start edge for the layout
 * direction and clamped within the anchor view's width minus a horizontal margin. Vertically it
 * puts the popup above the anchor, falls back to below when above would cross the top margin, and
 * otherwise pins it to that margin. Sizes and positions are packed longs: x or width in the high
 * 32 bits, y or height in the low 32.
 */
package eu.calbelia.webapp.ui.inputs;

import android.view.View;

import androidx.compose.ui.unit.IntRect;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.window.PopupPositionProvider;

import kotlin.ranges.RangesKt;

final class ReliableMenuPositionProvider implements PopupPositionProvider {
    private final View anchorView;
    private final int horizontalMarginPx;
    private final int verticalMarginPx;

    /**
     * Margins come vertical first, then horizontal; anchorView.getClass() throws on null.
     */
    public ReliableMenuPositionProvider(View anchorView, int verticalMarginPx, int horizontalMarginPx) {
        anchorView.getClass();
        this.anchorView = anchorView;
        this.verticalMarginPx = verticalMarginPx;
        this.horizontalMarginPx = horizontalMarginPx;
    }

    @Override
    public long calculatePosition_llwVHH4(IntRect anchorBounds, long windowSize, LayoutDirection layoutDirection, long popupContentSize) {
        anchorBounds.getClass();
        layoutDirection.getClass();
        // Packed size of the anchor view: width in the high 32 bits, height in the low 32 bits
        long anchorSize = (long) this.anchorView.getWidth() << 32 | this.anchorView.getHeight() & 4294967295L;
        // Example: view width 1080, popup width 400, margin 16 gives range 16..664, so an LTR left
        // of 700 becomes 664; Math.max keeps the range non-empty when the popup is wider than the
        // view.
        int x = RangesKt.coerceIn(
                layoutDirection == LayoutDirection.Ltr ? anchorBounds.left : anchorBounds.right - ((int) (popupContentSize >> 32)),
                this.horizontalMarginPx,
                Math.max(
                        (((int) (anchorSize >> 32)) - ((int) (popupContentSize >> 32))) - this.horizontalMarginPx,
                        this.horizontalMarginPx));
        // Top edge for a popup sitting directly above the anchor.
        int y = anchorBounds.top - ((int) (popupContentSize & 4294967295L));
        int bottom = anchorBounds.bottom;
        int verticalMargin = this.verticalMarginPx;
        // Prefer above the anchor; fall back to below it, otherwise pin to the top margin
        if (y < verticalMargin) {
            if ((((int) (popupContentSize & 4294967295L)) + bottom <= (((int) (anchorSize & 4294967295L)) - verticalMargin))) {
                y = bottom;
            } else if (y < verticalMargin) {
                y = verticalMargin;
            }
        }
        // Masking y keeps a negative value from overwriting the x bits in the high half.
        return (long) x << 32 | y & 4294967295L;
    }
}
