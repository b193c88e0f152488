/*
 * Holds an observable int and an observable boolean for data binding. Each setter updates its
 * field and returns this, so calls can chain, e.g. new
 * ObservableOptions().setIndexValue(2).setFlagValue(true).
 */
package pro.capture.screenshot.model2;

public class ObservableOptions {
    public androidx.databinding.ObservableInt indexValue = new androidx.databinding.ObservableInt();
    public androidx.databinding.ObservableBoolean flagValue = new androidx.databinding.ObservableBoolean();

    public ObservableOptions setFlagValue(boolean flagValue) {
        this.flagValue.set(flagValue);
        return this;
    }

    public ObservableOptions setIndexValue(int indexValue) {
        this.indexValue.set(indexValue);
        return this;
    }
}
