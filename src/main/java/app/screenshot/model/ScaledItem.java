package app.screenshot.model;

public class ScaledItem extends ItemConfig {
    public androidx.databinding.ObservableBoolean visibility;
    public int height;

    /**
     * Unlike the inherited states, visibility starts from the given flag.
     */
    public ScaledItem(int position, int height, boolean visibility) {
        super(position);
        this.height = height;
        this.visibility = new androidx.databinding.ObservableBoolean(visibility);
    }
}
