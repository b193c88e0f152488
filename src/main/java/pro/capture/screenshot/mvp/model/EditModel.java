/*
 * Holds the editing state that bound views show as observable fields: crop type, ratio index,
 * sizes, opacity, alignment, flip and rotation flags, lock and hide flags, and a label. Each
 * setter writes one field and returns this, so values can be chained when a model is built. A
 * subclass that chains these setters gets an EditModel back and must cast it to reach its own
 * setters.
 */
package pro.capture.screenshot.mvp.model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import android.text.Layout;

public class EditModel {
    /**
     * Holds whatever int the caller passes; MosaicEditPresenter stores a view id here, so the
     * value is not limited to a small fixed range.
     */
    public final ObservableInt cropType = new ObservableInt();

    public final ObservableBoolean smoothEdges = new ObservableBoolean();
    public final ObservableBoolean locked = new ObservableBoolean();
    public final ObservableBoolean hidden = new ObservableBoolean();

    /**
     * Stays null until setLabel is called, so bound views see null before then.
     */
    public final ObservableField<String> label = new ObservableField<>();

    public final ObservableInt ratioIndex = new ObservableInt();

    public final ObservableInt mosaicSize = new ObservableInt();
    public final ObservableInt radius = new ObservableInt();
    public final ObservableInt opacity = new ObservableInt();

    public final ObservableField<Layout.Alignment> alignment = new ObservableField<>();

    public final ObservableBoolean flipX = new ObservableBoolean();
    public final ObservableBoolean flipY = new ObservableBoolean();
    public final ObservableBoolean rotated = new ObservableBoolean();

    public EditModel setAlignment(Layout.Alignment alignment) {
        this.alignment.set(alignment);
        return this;
    }

    public EditModel setSmoothEdges(boolean smoothEdges) {
        this.smoothEdges.set(smoothEdges);
        return this;
    }

    public EditModel setLocked(boolean locked) {
        this.locked.set(locked);
        return this;
    }

    public EditModel setHidden(boolean hidden) {
        this.hidden.set(hidden);
        return this;
    }

    public EditModel setFlipX(boolean flipX) {
        this.flipX.set(flipX);
        return this;
    }

    public EditModel setFlipY(boolean flipY) {
        this.flipY.set(flipY);
        return this;
    }

    public EditModel setRotated(boolean rotated) {
        this.rotated.set(rotated);
        return this;
    }

    public EditModel setLabel(String label) {
        this.label.set(label);
        return this;
    }

    /**
     * Stores the int unchanged, with no check against a set of known types.
     */
    public EditModel setCropType(int type) {
        this.cropType.set(type);
        return this;
    }

    public EditModel setRatioIndex(int ratioIndex) {
        this.ratioIndex.set(ratioIndex);
        return this;
    }

    public EditModel setOpacity(int opacity) {
        this.opacity.set(opacity);
        return this;
    }

    public EditModel setRadius(int radius) {
        this.radius.set(radius);
        return this;
    }

    public EditModel setMosaicSize(int mosaicSize) {
        this.mosaicSize.set(mosaicSize);
        return this;
    }
}
