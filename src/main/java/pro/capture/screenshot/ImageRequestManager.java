/*
 * Gives every request started through this manager the ImageRequestBuilder type, so the typed
 * option setters can be chained after a load or as call. The type-changing and load methods call
 * the base class and cast its result back. Default options set on the manager are converted to
 * GlideRequestOptions before they are stored.
 */
package pro.capture.screenshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * as() creates ImageRequestBuilder directly. as, asBitmap, asGif, asDrawable and the load overrides
 * replace the base methods, so callers going through RequestManager also receive builders of this class.
 */
public class ImageRequestManager extends RequestManager {

    public ImageRequestManager(com.bumptech.glide.Glide glide,
                               com.bumptech.glide.manager.Lifecycle lifecycle,
                               RequestManagerTreeNode requestManagerTreeNode,
                               Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @SuppressWarnings("unchecked")
    public ImageRequestBuilder<Drawable> loadUri(Uri uri) {
        return (ImageRequestBuilder<Drawable>) super.load(uri);
    }

    /**
     * The cast holds because the base asBitmap builds its builder through as(), which this class
     * overrides to return an ImageRequestBuilder; asGif and asDrawable rely on the same route.
     */
    @SuppressWarnings("unchecked")
    public ImageRequestBuilder<Bitmap> asBitmap() {
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    @SuppressWarnings("unchecked")
    public ImageRequestBuilder<GifDrawable> asGif() {
        return (ImageRequestBuilder<GifDrawable>) super.asGif();
    }

    @SuppressWarnings("unchecked")
    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public ImageRequestBuilder<Drawable> load(Integer resourceId) {
        return loadResource(resourceId);
    }

    /**
     * Calls super.load rather than load, because load(Integer) in this class forwards into this
     * method and would loop.
     */
    @SuppressWarnings("unchecked")
    public ImageRequestBuilder<Drawable> loadResource(Integer resourceId) {
        return (ImageRequestBuilder<Drawable>) super.load(resourceId);
    }

    @Override
    protected void setRequestOptions(com.bumptech.glide.request.RequestOptions options) {
        // Options already of that class are stored as they are. Any other RequestOptions is passed
        // to withRequestOptions on a new GlideRequestOptions instead of being stored directly.
        if (options instanceof GlideRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new GlideRequestOptions().withRequestOptions(options));
        }
    }

    public <ResourceType> ImageRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new ImageRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public ImageRequestBuilder<Drawable> load(String string) {
        return loadString(string);
    }

    @Override
    public ImageRequestBuilder<Drawable> load(Uri uri) {
        return loadUri(uri);
    }

    public ImageRequestBuilder<Drawable> loadString(String string) {
        //noinspection unchecked
        return (ImageRequestBuilder<Drawable>) super.load(string);
    }
}
