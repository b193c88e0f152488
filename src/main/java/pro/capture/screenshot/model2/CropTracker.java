/*
 * Serves as the base for listeners of rect added, removed and reset events. Each hook does nothing
 * unless overridden, and trackedIndex is an observable index that starts at 0.
 */
package pro.capture.screenshot.model2;

import android.graphics.Rect;

public abstract class CropTracker {
    public androidx.databinding.ObservableInt trackedIndex = new androidx.databinding.ObservableInt(0);

    public void onRectAdded(int trackedIndex, Rect rect) {

    }

    public void onRectRemoved(int trackedIndex) {

    }

    public void reset() {

    }

    public void setTrackedIndex(int trackedIndex) {
        this.trackedIndex.set(trackedIndex);
    }
}
