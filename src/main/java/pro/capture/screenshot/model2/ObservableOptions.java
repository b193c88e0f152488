package pro.capture.screenshot.model2;

public class ObservableOptions {
    public android.databinding.j indexValue = new android.databinding.j();
    public android.databinding.h flagValue = new android.databinding.h();

    /**
     * Both setters return this, so options can be set in one chained expression.
     */
    public ObservableOptions setFlagValue(boolean flagValue) {
        this.flagValue.set(flagValue);
        return this;
    }

    public ObservableOptions setIndexValue(int indexValue) {
        this.indexValue.set(indexValue);
        return this;
    }
}
