package app.screenshot.model;

import android.net.Uri;

/**
 * changed is created at construction, so it is never null on a new instance.
 */
public class UriHolder {
    public Uri uri;
    public k1.i_2 changed = new k1.i_2();


    public UriHolder(Uri uri) {
        this.uri = uri;
    }
}
