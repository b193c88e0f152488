/*
 * Subclasses Glide's RequestOptions so every fluent option call is routed through a typed setter.
 * Each overridden builder method forwards to a final setter here, which calls the superclass
 * implementation and casts the result back to ImageRequestOptions. That lets chained calls keep
 * this type. The setters must reach the superclass through super, because calling the overridden
 * method would bounce between override and setter until the stack overflows. No state is added
 * beyond what RequestOptions holds.
 */
package pro.capture.screenshot;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;

/**
 * Each cast in the setters relies on the superclass returning this object or a copy made by clone,
 * which keeps the runtime class; a superclass call that built a plain RequestOptions would make
 * the cast throw ClassCastException.
 */
public final class ImageRequestOptions extends RequestOptions implements Cloneable {
    @Override
    public RequestOptions centerCrop() {
        return setCenterCrop();
    }

    @Override
    public RequestOptions centerInside() {
        return setCenterInside();
    }

    @Override
    public RequestOptions fitCenter() {
        return setFitCenter();
    }

    @Override
    public RequestOptions circleCrop() {
        return setCircleCrop();
    }

    /**
     * Ct is answered with a clone of these options, the same result clone gives below.
     */
    @Override
    public RequestOptions Ct() {
        return cloneOptions();
    }

    @Override
    public RequestOptions dontAnimate() {
        return setDontAnimate();
    }

    @Override
    public RequestOptions dontTransform() {
        return setDontTransform();
    }

    @Override
    public RequestOptions optionalCenterInside() {
        return setOnlyCenterInside();
    }

    /**
     * Cz goes through setNoAnimation, which calls the superclass Cz, so what this option does is
     * decided there.
     */
    @Override
    public RequestOptions Cz() {
        return setNoAnimation();
    }

    /**
     * The raw Class parameter is passed to the generic setter as an unchecked conversion, so no
     * type check happens at this point.
     */
    @Override
    public RequestOptions decode(Class clazz) {
        return setResourceClass(clazz);
    }

    @Override
    public RequestOptions placeholder(Drawable drawable) {
        return setPlaceholder(drawable);
    }

    /**
     * Glide's own sizeMultiplier throws IllegalArgumentException for values outside 0 to 1; for
     * example, 0.5 asks for half the target size.
     */
    @Override
    public RequestOptions sizeMultiplier(float sizeMultiplier) {
        return setSizeMultiplier(sizeMultiplier);
    }

    @Override
    public RequestOptions downsample(DownsampleStrategy strategy) {
        return setDecodeStrategy(strategy);
    }

    /**
     * A raw Transformation is handed on as a Transformation of Bitmap, and nothing here checks
     * that it really transforms Bitmaps.
     */
    @Override
    public RequestOptions transform(Transformation transformation) {
        return setBitmapTransformation(transformation);
    }

    @Override
    public RequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return setDiskCacheStrategy(diskCacheStrategy);
    }

    /**
     * The raw key and value are forwarded unchecked; the generic setter below is where the key's
     * value type would tie to data.
     */
    @Override
    public RequestOptions set(com.bumptech.glide.load.Option key, Object data) {
        return setOptionValue(key, data);
    }

    @Override
    public RequestOptions priority(Priority priority) {
        return setPriority(priority);
    }

    @Override
    public RequestOptions override(int width, int height) {
        return setOverrideSize(width, height);
    }

    @Override
    public RequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return setSkipMemoryCache(skipMemoryCache);
    }

    @Override
    public RequestOptions onlyRetrieveFromCache(boolean toRetrieveFromCache) {
        return setOnlyRetrieveFromCache(toRetrieveFromCache);
    }

    /**
     * c merges the given options into these by calling apply, so an option set in the argument,
     * such as a priority, replaces the one held here.
     */
    @Override
    public RequestOptions c(RequestOptions options) {
        return setRequestOptions(options);
    }

    /**
     * Declared as Object to match Cloneable, but the value comes from cloneOptions and is an
     * ImageRequestOptions.
     */
    @Override
    public Object clone() {
        return cloneOptions();
    }

    /**
     * The int overloads of placeholder and error take Android resource ids and map to their own
     * setters, separate from the Drawable placeholder.
     */
    @Override
    public RequestOptions placeholder(int resId) {
        return setPlaceholderRes(resId);
    }

    @Override
    public RequestOptions error(int resId) {
        return setErrorRes(resId);
    }

    @Override
    public RequestOptions format(DecodeFormat key) {
        return setOption(key);
    }

    /**
     * Each setter below is the only place its superclass option is invoked; the matching override
     * above only forwards to it.
     */
    public final ImageRequestOptions setSizeMultiplier(float sizeMultiplier) {
        return (ImageRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    public final ImageRequestOptions setSkipMemoryCache(boolean skipMemoryCache) {
        return (ImageRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    public final ImageRequestOptions setDiskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (ImageRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    public final ImageRequestOptions setPriority(Priority priority) {
        return (ImageRequestOptions) super.priority(priority);
    }

    public final ImageRequestOptions setPlaceholder(Drawable drawable) {
        return (ImageRequestOptions) super.placeholder(drawable);
    }

    public final ImageRequestOptions setPlaceholderRes(int resId) {
        return (ImageRequestOptions) super.placeholder(resId);
    }

    public final ImageRequestOptions setErrorRes(int resId) {
        return (ImageRequestOptions) super.error(resId);
    }

    public final ImageRequestOptions setOnlyRetrieveFromCache(boolean toRetrieveFromCache) {
        return (ImageRequestOptions) super.onlyRetrieveFromCache(toRetrieveFromCache);
    }

    public final ImageRequestOptions setOverrideSize(int width, int height) {
        return (ImageRequestOptions) super.override(width, height);
    }

    public final ImageRequestOptions setOption(DecodeFormat key) {
        return (ImageRequestOptions) super.format(key);
    }

    /**
     * Both clone and Ct end here, so copies made either way come from the superclass clone.
     */
    public final ImageRequestOptions cloneOptions() {
        return (ImageRequestOptions) super.clone();
    }

    /**
     * The type parameter ties the key's value type to data, which the raw set override cannot
     * enforce when it calls this.
     */
    public final <T> ImageRequestOptions setOptionValue(com.bumptech.glide.load.Option<T> key, T data) {
        return (ImageRequestOptions) super.set(key, data);
    }

    public final ImageRequestOptions setResourceClass(Class<?> clazz) {
        return (ImageRequestOptions) super.decode(clazz);
    }

    public final ImageRequestOptions setDecodeStrategy(DownsampleStrategy strategy) {
        return (ImageRequestOptions) super.downsample(strategy);
    }

    public final ImageRequestOptions setDontAnimate() {
        return (ImageRequestOptions) super.dontAnimate();
    }

    public final ImageRequestOptions setDontTransform() {
        return (ImageRequestOptions) super.dontTransform();
    }

    public final ImageRequestOptions setOnlyCenterInside() {
        return (ImageRequestOptions) super.optionalCenterInside();
    }

    public final ImageRequestOptions setNoAnimation() {
        return (ImageRequestOptions) super.Cz();
    }

    public final ImageRequestOptions setCenterCrop() {
        return (ImageRequestOptions) super.centerCrop();
    }

    public final ImageRequestOptions setBitmapTransformation(Transformation<Bitmap> transformation) {
        return (ImageRequestOptions) super.transform(transformation);
    }

    public final ImageRequestOptions setCenterInside() {
        return (ImageRequestOptions) super.centerInside();
    }

    /**
     * Despite its name, this merges the given options into these through the superclass apply
     * rather than replacing them.
     */
    public final ImageRequestOptions setRequestOptions(RequestOptions options) {
        return (ImageRequestOptions) super.apply(options);
    }

    public final ImageRequestOptions setFitCenter() {
        return (ImageRequestOptions) super.fitCenter();
    }

    public final ImageRequestOptions setCircleCrop() {
        return (ImageRequestOptions) super.circleCrop();
    }

}
