package app.screenshot.model;

import android.net.Uri;

public class ImageSource2 {
    public int width;
    public int height;
    public Uri uri;


    /**
     * Takes the URI first but stores the size fields first; the order has no effect.
     */
    public ImageSource2(Uri uri, int width, int height) {
        this.width = width;
        this.height = height;
        this.uri = uri;
    }
}
