package app.screenshot.model;

/**
 * Both fields are created at construction, so they are never null on a new instance.
 */
public class PairHolder {
    public androidx.databinding.ObservableInt progress = new androidx.databinding.ObservableInt();
    public androidx.databinding.ObservableBoolean flags = new androidx.databinding.ObservableBoolean();
}
