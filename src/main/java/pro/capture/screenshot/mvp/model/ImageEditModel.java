/*
 * Adds auto-enhance and auto-crop flags, both starting false, to the shared editing state; their
 * setters return ImageEditModel so they chain from this type.
 */
package pro.capture.screenshot.mvp.model;

import androidx.databinding.ObservableBoolean;

public class ImageEditModel extends EditModel {
    public final ObservableBoolean autoEnhance = new ObservableBoolean(false);
    public final ObservableBoolean autoCrop = new ObservableBoolean(false);

    public ImageEditModel setAutoEnhance(boolean autoEnhance) {
        this.autoEnhance.set(autoEnhance);
        return this;
    }

    public ImageEditModel setAutoCrop(boolean autoCrop) {
        this.autoCrop.set(autoCrop);
        return this;
    }
}
