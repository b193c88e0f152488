package app.screenshot.model;

import android.net.Uri;

/**
 * Holds a URI with a width and height, set once by the constructor.
 */
public class ImageRegion {
    public Uri uri;
    public int width;
    public int height;


    public ImageRegion(Uri uri, int width, int height) {
        this.uri = uri;
        this.width = width;
        this.height = height;
    }
}
