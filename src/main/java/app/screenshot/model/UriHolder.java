package app.screenshot.model;

import android.net.Uri;

/**
 * changed is created at construction, so it is never null on a new instance.
 */
public class UriHolder {
    public Uri uri;
    public androidx.databinding.ObservableBoolean changed = new androidx.databinding.ObservableBoolean();


    public UriHolder(Uri uri) {
        this.uri = uri;
    }
}
