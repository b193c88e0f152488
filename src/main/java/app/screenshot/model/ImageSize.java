package app.screenshot.model;

import android.net.Uri;

public class ImageSize {
    public int width;
    public int height;
    public Uri uri;

    /**
     * Leaves uri null.
     */
    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public ImageSize(int width, int height, Uri uri) {
        this.width = width;
        this.height = height;
        this.uri = uri;
    }
}
