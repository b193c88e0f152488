package viewmodel;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import pro.capture.screenshot.R;

/**
 * Edit state of the mosaic tool: on top of the panel state it holds the mosaic shape with its
 * icon and the brush progress.
 */
public class MosaicState extends TextStyleViewModel {
    public final ObservableField<String> shape = new ObservableField<>();
    public final ObservableInt iconRes = new ObservableInt();
    public final ObservableInt progress = new ObservableInt();

    /**
     * Takes the shape keys ConfigUtil stores (m_s_bl blur, m_s_pi pixel, m_s_po polygon); an
     * unknown key leaves the icon as it was.
     */
    public MosaicState setShape(String shape) {
        this.shape.set(shape);
        if ("m_s_bl".equals(shape)) {
            iconRes.set(R.drawable.g9);
        } else if ("m_s_pi".equals(shape)) {
            iconRes.set(R.drawable.gg);
        } else if ("m_s_po".equals(shape)) {
            iconRes.set(R.drawable.gi);
        }
        return this;
    }

    public MosaicState setProgress(int progress) {
        this.progress.set(progress);
        return this;
    }

    /** The stored shape key the panel opens with: it selects the shape and its icon. */
    public MosaicState setText(String text) {
        return setShape(text);
    }
}
