package viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

/**
 * Bindable state of the save screen. The state code is set by the screen: 99 and 101 while it
 * works, 110 ready, 111 saved; the screen's buttons act from 110 on.
 */
public class SaveState {
    public final ObservableInt state = new ObservableInt();
    public final ObservableInt status = state;
    public final ObservableInt progress = state;
    public final ObservableBoolean saving = new ObservableBoolean();

    public void setState(int state) {
        this.state.set(state);
    }

    public void setSaving(boolean saving) {
        this.saving.set(saving);
    }
}
