/*
 * Counts the rects reported through the CropTracker hooks, ignoring both the index and the rect,
 * and mirrors whether the count is above zero in hasRects.
 */
package pro.capture.screenshot.model2;

import android.graphics.Rect;

public class RectCounter extends CropTracker {

    public androidx.databinding.ObservableBoolean hasRects = new androidx.databinding.ObservableBoolean();
    public int position;
    private int count;

    public RectCounter(int position) {
        this.position = position;
    }

    private void updateHasRects() {
        hasRects.set(this.count > 0);
    }

    @Override
    public void onRectAdded(int trackedIndex, Rect rect) {
        this.count++;
        updateHasRects();
    }

    @Override
    public void onRectRemoved(int trackedIndex) {
        // Nothing stops the count from going below zero, and while it is zero or less hasRects
        // stays false.
        this.count--;
        updateHasRects();
    }

    @Override
    public void reset() {
        this.count = 0;
        updateHasRects();
    }

}
