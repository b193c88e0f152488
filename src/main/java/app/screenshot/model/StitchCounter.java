package app.screenshot.model;

import android.graphics.Rect;

public class StitchCounter extends StitchCallback {
    /**
     * Stored but not read by this class.
     */
    public int capacity;
    public int count;
    public androidx.databinding.ObservableBoolean nonEmpty = new androidx.databinding.ObservableBoolean();


    public StitchCounter(int capacity) {
        this.capacity = capacity;
    }


    @Override
    public void onAdd(int direction, Rect rect) {
        this.count++;
        refreshState();
    }


    @Override
    public void onRemove(int direction) {
        // There is no floor, so an extra remove makes the count negative, and nonEmpty stays false
        // until it rises above 0.
        this.count--;
        refreshState();
    }


    @Override
    public void reset() {
        this.count = 0;
        refreshState();
    }

    /**
     * Each change goes through here so that nonEmpty always matches count. For example, two adds
     * and one remove give count 1, so nonEmpty is true.
     */
    public final void refreshState() {
        this.nonEmpty.set(this.count > 0);
    }
}
