package floatingview;

import android.graphics.Rect;

/**
 * A view that FloatingViewManager moves in its own overlay window; the manager tells it where it
 * may go and when a touch on it starts and ends.
 */
public interface FloatingView {
    /**
     * limitRect is the screen the view is kept in; rect is the view's frame on it, or null when
     * only the limit changed.
     */
    void updateBounds(Rect limitRect, Rect rect);

    /**
     * moving: the view follows the finger; movable: the view may be dragged at all; touched: a
     * finger is down on it.
     */
    void onStateChanged(boolean moving, boolean movable, boolean touched);
}
