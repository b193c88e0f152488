package viewmodel;

import androidx.databinding.ObservableBoolean;

/**
 * Bindable state of the image editor: whether the image has loaded or failed to, whether an edit
 * is being processed, and undo/redo availability. The undo/redo listener reports undo through
 * setVisible and redo through setEnabled, which set the undo and redo flags.
 */
public class ImageViewModel extends TextStyleViewModel {
    public final ObservableBoolean imageLoaded = new ObservableBoolean();
    public final ObservableBoolean failed = new ObservableBoolean();
    public final ObservableBoolean processing = new ObservableBoolean();

    public ImageViewModel setLoaded(boolean loaded) {
        imageLoaded.set(loaded);
        return this;
    }

    public ImageViewModel setFailed(boolean failed) {
        this.failed.set(failed);
        return this;
    }
}
