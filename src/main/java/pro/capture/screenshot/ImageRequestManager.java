package pro.capture.screenshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.a.a.c.d.e.c;
import com.a.a.d.m;
import com.a.a.k;
import com.a.a.l;

/**
 * as() creates ImageRequestBuilder directly. The base-type overrides r, yo, yp, yq, b, bf and g
 * route to the typed methods, so callers going through l also receive builders of this class.
 */
public class ImageRequestManager extends l {

    public ImageRequestManager(com.a.a.e_2 glide,
                               com.a.a.d.h lifecycle,
                               m requestManagerTreeNode,
                               Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @SuppressWarnings("unchecked")
    public ImageRequestBuilder<Drawable> loadUri(Uri uri) {
        return (ImageRequestBuilder<Drawable>) super.g(uri);
    }

    @SuppressWarnings("unchecked")
    public ImageRequestBuilder<Bitmap> asBitmap() {
        return (ImageRequestBuilder<Bitmap>) super.yo();
    }

    @SuppressWarnings("unchecked")
    public ImageRequestBuilder<c> asGif() {
        return (ImageRequestBuilder<c>) super.yp();
    }

    @SuppressWarnings("unchecked")
    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>) super.yq();
    }

    @Override
    public k b(Integer resourceId) {
        return loadResource(resourceId);
    }

    @SuppressWarnings("unchecked")
    public ImageRequestBuilder<Drawable> loadResource(Integer resourceId) {
        return (ImageRequestBuilder<Drawable>) super.b(resourceId);
    }

    @Override
    protected void b(com.a.a.g.g options) {
        if (options instanceof GlideRequestOptions) {
            super.b(options);
        } else {
            super.b(new GlideRequestOptions().withRequestOptions(options));
        }
    }

    public <ResourceType> ImageRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new ImageRequestBuilder<>(aHj, this, resourceClass, context);
    }

    @Override
    public k bf(String string) {
        return loadString(string);
    }

    @Override
    public k g(Uri uri) {
        return loadUri(uri);
    }

    public ImageRequestBuilder<Drawable> loadString(String string) {
        //noinspection unchecked
        return (ImageRequestBuilder<Drawable>) super.bf(string);
    }

    @Override
    @SuppressWarnings("unchecked")
    public k r(Class resourceClass) {
        return as(resourceClass);
    }

    @Override
    public k yo() {
        return asBitmap();
    }

    @Override
    public k yp() {
        return asGif();
    }

    @Override
    public k yq() {
        return asDrawable();
    }
}
