package app.screenshot.model;

import android.graphics.Rect;

public abstract class StitchCallback {
    public androidx.databinding.ObservableInt counter = new androidx.databinding.ObservableInt(0);

    public void onAdd(int direction, Rect rect) {
    }

    public void onRemove(int direction) {
    }

    public void reset() {
    }

    /**
     * Setting the observable notifies bound views when the value changes.
     */
    public void setCounter(int value) {
        counter.set(value);
    }
}
