package pro.capture.screenshot;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Typed request builder. Each base-class method that returns RequestBuilder is overridden to forward to a typed
 * method, and each typed method calls the super implementation, so the pairs never call each other
 * in a loop.
 */
public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    ImageRequestBuilder(com.bumptech.glide.Glide glide,
                        RequestManager requestManager,
                        Class<TranscodeType> transcodeClass,
                        Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    public ImageRequestBuilder<TranscodeType> loadUri(Uri uri) {
        //noinspection unchecked
        return (ImageRequestBuilder<TranscodeType>) super.load(uri);
    }

    /**
     * Like every option setter below, this applies the change through the super method (the
     * builder holds its own options) and returns the builder, still typed, for chaining.
     */
    public ImageRequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        //noinspection unchecked
        return (ImageRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    /**
     * Routes through applyOptions, so callers holding the base type still get an
     * ImageRequestBuilder back.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> apply(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        return applyOptions(options);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(Object signature) {
        return signature(signature);
    }

    public ImageRequestBuilder<TranscodeType> centerCrop() {
        //noinspection unchecked
        return (ImageRequestBuilder<TranscodeType>) super.centerCrop();
    }

    public ImageRequestBuilder<TranscodeType> fitCenter() {
        //noinspection unchecked
        return (ImageRequestBuilder<TranscodeType>) super.fitCenter();
    }

    public ImageRequestBuilder<TranscodeType> circleCrop() {
        //noinspection unchecked
        return (ImageRequestBuilder<TranscodeType>) super.circleCrop();
    }

    /**
     * clone() ends here. This calls super.clone() directly, because clone() in this class
     * would come straight back.
     */
    public ImageRequestBuilder<TranscodeType> copyRequest() {
        //noinspection unchecked
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(Integer resourceId) {
        return loadResource(resourceId);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(String string) {
        return loadString(string);
    }

    public ImageRequestBuilder<TranscodeType> transform(DownsampleStrategy strategy) {
        //noinspection unchecked
        return (ImageRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    /**
     * The copy comes from RequestBuilder's clone, not from Object.clone.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        return copyRequest();
    }

    public ImageRequestBuilder<TranscodeType> diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        //noinspection unchecked
        return (ImageRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    public ImageRequestBuilder<TranscodeType> priority(Priority priority) {
        //noinspection unchecked
        return (ImageRequestBuilder<TranscodeType>) super.priority(priority);
    }

    public ImageRequestBuilder<TranscodeType> resize(int width, int height) {
        //noinspection unchecked
        return (ImageRequestBuilder<TranscodeType>) super.override(width, height);
    }

    /**
     * Calls super.load(Object), because load(Object) in this class forwards back into signature().
     */
    public ImageRequestBuilder<TranscodeType> signature(Object signature) {
        //noinspection unchecked
        return (ImageRequestBuilder<TranscodeType>) super.load(signature);
    }

    @SuppressWarnings("unchecked")
    public ImageRequestBuilder<TranscodeType> applyOptions(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        return (ImageRequestBuilder<TranscodeType>) super.apply(options);
    }

    public ImageRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        //noinspection unchecked
        return (ImageRequestBuilder<TranscodeType>) super.skipMemoryCache(skip);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(Uri uri) {
        return loadUri(uri);
    }

    public ImageRequestBuilder<TranscodeType> loadResource(Integer resourceId) {
        //noinspection unchecked
        return (ImageRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    public ImageRequestBuilder<TranscodeType> loadString(String string) {
        //noinspection unchecked
        return (ImageRequestBuilder<TranscodeType>) super.load(string);
    }

    public ImageRequestBuilder<TranscodeType> placeholderId(int resourceId) {
        //noinspection unchecked
        return (ImageRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    public ImageRequestBuilder<TranscodeType> errorId(int resourceId) {
        //noinspection unchecked
        return (ImageRequestBuilder<TranscodeType>) super.error(resourceId);
    }
}
