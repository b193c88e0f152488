/*
 * Holds style values for the floating control, seeded from AppSettings in the constructor, so each
 * new instance starts from the stored settings.
 */
package pro.capture.screenshot.mvp.model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import pro.capture.screenshot.util.AppSettings;

public class FloatingStyleModel {

    public ObservableInt strokeWidth = new ObservableInt();
    public ObservableInt fillAlpha = new ObservableInt();
    public ObservableInt shadowRadius = new ObservableInt();

    public ObservableBoolean showBorder = new ObservableBoolean();
    public ObservableBoolean showShadow = new ObservableBoolean();

    /**
     * Fills each field from its own AppSettings getter; nothing in this class writes the fields
     * back to settings.
     */
    public FloatingStyleModel() {
        fillAlpha.set(AppSettings.getFloatAlpha());
        strokeWidth.set(AppSettings.getFloatColor());
        shadowRadius.set(AppSettings.getFloatSize());
        showBorder.set(AppSettings.isSaveAutoHideFloatBall());
        showShadow.set(AppSettings.isLockFloatBall());
    }

    public FloatingStyleModel setShowBorder(boolean showBorder) {
        this.showBorder.set(showBorder);
        return this;
    }

    public FloatingStyleModel setShowShadow(boolean showShadow) {
        this.showShadow.set(showShadow);
        return this;
    }
}
