package state;

import androidx.databinding.ObservableBoolean;

/**
 * Bindable state of the screenshot preview: while a capture is being processed its buttons are
 * disabled.
 */
public class CaptureState {
    public final ObservableBoolean disabled = new ObservableBoolean();

    public void setProcessing(boolean processing) {
        disabled.set(processing);
    }
}
