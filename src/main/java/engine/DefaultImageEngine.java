/*
 * Both loads go through Glide.with(context), so each request follows the lifecycle Glide ties to
 * that context, and they share one set of options from thumbnail. They differ only in decode type:
 * asBitmap makes load show a GIF as a single still frame.
 */
package engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.engine.ImageLoader;

/**
 * Picker image engine backed by Glide: centre-cropped thumbnails, a still bitmap from load and an
 * animated GIF from loadGif.
 */
public final class DefaultImageEngine implements ImageLoader {

    @Override
    public void load(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        Glide.with(context).asBitmap().load(uri).apply(thumbnail(resize, placeholder)).into(imageView);
    }

    @Override
    public void loadGif(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        Glide.with(context).asGif().load(uri).apply(thumbnail(resize, placeholder)).into(imageView);
    }

    /**
     * resize is used for both sides, so each thumbnail is a square, for example 200 by 200, that
     * centerCrop fills by cutting off the longer side.
     */
    private static RequestOptions thumbnail(int resize, Drawable placeholder) {
        return new RequestOptions().override(resize, resize).placeholder(placeholder).centerCrop();
    }
}
