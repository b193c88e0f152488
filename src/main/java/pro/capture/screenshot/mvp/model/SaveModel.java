/*
 * Holds the save format code and watermark flag as observable fields; the setters return this so
 * callers can chain them.
 */
package pro.capture.screenshot.mvp.model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

public class SaveModel {

    public final ObservableInt format = new ObservableInt();
    public final ObservableBoolean showWatermark = new ObservableBoolean();

    public SaveModel setShowWatermark(boolean showWatermark) {
        this.showWatermark.set(showWatermark);
        return this;
    }

    public SaveModel setFormat(int format) {
        this.format.set(format);
        return this;
    }
}
