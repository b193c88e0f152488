package core;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * App-wide shared helpers. Holds the loader of the picker's full-size image preview.
 */
public final class AppGraph {

    private static final AppGraph INSTANCE = new AppGraph();

    public final ImageLoader imageLoader = new ImageLoader();

    private AppGraph() {
    }

    public static AppGraph getInstance() {
        return INSTANCE;
    }

    /**
     * Loads an image at the given size, fitted into the view; GIFs keep their animation.
     */
    public static final class ImageLoader {

        public void loadImage(Context context, int width, int height, ImageView imageView, Uri uri) {
            Glide.with(context)
                    .load(uri)
                    .apply(new RequestOptions().override(width, height).fitCenter())
                    .into(imageView);
        }

        public void loadGif(Context context, int width, int height, ImageView imageView, Uri uri) {
            Glide.with(context)
                    .asGif()
                    .load(uri)
                    .apply(new RequestOptions().override(width, height).fitCenter())
                    .into(imageView);
        }
    }
}
