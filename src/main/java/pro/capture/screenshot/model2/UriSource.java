/*
 * Pairs an image uri with its width and height, stored as given in public mutable fields.
 */
package pro.capture.screenshot.model2;

import android.net.Uri;

public class UriSource {
    public UriSource(Uri uri, int width, int height) {
        this.uri = uri;
        this.width = width;
        this.height = height;
    }

    public Uri uri;
    public int width;
    public int height;
}
