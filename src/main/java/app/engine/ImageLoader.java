package app.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Image engine of the picker: loads media thumbnails into its grid and album list.
 */
public interface ImageLoader {

    /**
     * Loads a square thumbnail of resize x resize pixels, showing placeholder until it is ready.
     */
    void load(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    /**
     * Loads a square animated GIF thumbnail of resize x resize pixels, showing placeholder until it is ready.
     */
    void loadGif(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);
}
