package app.screenshot.model;

public class ItemConfig {
    public int position;

    /**
     * Starts false, while hiddenState below starts true.
     */
    public androidx.databinding.ObservableBoolean visibleState = new androidx.databinding.ObservableBoolean();
    public androidx.databinding.ObservableBoolean hiddenState = new androidx.databinding.ObservableBoolean(true);
    public boolean enabled = true;

    public ItemConfig(int position) {
        this.position = position;
    }


    /**
     * Returns this, so calls can be chained onto a constructor.
     */
    public ItemConfig setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
