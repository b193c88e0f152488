/*
 * Adds a brush size and a mosaic drawable resource to the editing state.
 */
package pro.capture.screenshot.mvp.model;

import androidx.databinding.ObservableInt;

import pro.capture.screenshot.R;

public class MosaicModel extends EditModel {

    public final ObservableInt brushSize = new ObservableInt();
    public final ObservableInt mosaicDrawable = new ObservableInt();

    /**
     * Maps one of three type keys to a drawable resource. Any other key leaves mosaicDrawable
     * unchanged, which is 0 on a fresh model. A null key throws NullPointerException from the
     * string switch.
     */
    public MosaicModel setMosaicType(String type) {
        switch (type) {
            case "m_s_bl":
                mosaicDrawable.set(R.drawable.g9);
                break;
            case "m_s_pi":
                mosaicDrawable.set(R.drawable.gg);
                break;
            case "m_s_po":
                mosaicDrawable.set(R.drawable.gi);
                break;
            default:
                break;
        }
        return this;
    }

    public MosaicModel setBrushSize(int brushSize) {
        this.brushSize.set(brushSize);
        return this;
    }
}
