package viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

/**
 * Bindable state of the stitch editor: the stitch direction (the list orientation), whether the
 * images are being processed and whether a result is ready.
 */
public class StitchState extends TextStyleViewModel {
    public final ObservableInt orientation = new ObservableInt();
    public final ObservableInt direction = orientation;
    public final ObservableBoolean processing = new ObservableBoolean();
    public final ObservableBoolean ready = new ObservableBoolean();
}
