/*
 * Holds the floating button's style as bindable values, each read from ConfigUtil once when the
 * object is built. Each second field name points to the same observable as the one above it, so a
 * binding under either name sees one value. The setters change only these observables and return
 * this for chaining.
 */
package viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import app.capture4.ConfigUtil;

/**
 * Bindable floating button style. It is seeded from ConfigUtil when built; the screen that shows it
 * writes every later change back to ConfigUtil.
 */
public class FloatingStyleViewModel {
    public final ObservableInt alpha = new ObservableInt(ConfigUtil.getFloatAlpha());
    public final ObservableInt buttonAlpha = alpha;
    public final ObservableInt size = new ObservableInt(ConfigUtil.getFloatSize());
    public final ObservableInt buttonSize = size;
    public final ObservableInt color = new ObservableInt(ConfigUtil.getFloatColor());
    public final ObservableInt buttonColor = color;

    public final ObservableBoolean autoHide = new ObservableBoolean(ConfigUtil.isAutoHideFloatButton());
    /**
     * The alpha control's enabled state is the auto-hide flag itself, so turning auto-hide off
     * disables it.
     */
    public final ObservableBoolean alphaEnabled = autoHide;
    public final ObservableBoolean lock = new ObservableBoolean(ConfigUtil.isLargeFloatButton());
    public final ObservableBoolean locked = lock;
    /**
     * The lock, read from the large-button setting, is exposed under three names; setting one sets
     * all three.
     */
    public final ObservableBoolean lockEnabled = lock;

    public FloatingStyleViewModel setAutoHide(boolean autoHide) {
        this.autoHide.set(autoHide);
        return this;
    }

    public FloatingStyleViewModel setLocked(boolean locked) {
        lock.set(locked);
        return this;
    }
}
