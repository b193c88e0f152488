/*
 * Subclasses Glide's RequestOptions so a chain of option calls keeps the subtype: new
 * GlideRequestOptions().centerCropSelf().withOverrideSize(200, 100).withPriority(Priority.HIGH) is
 * typed GlideRequestOptions at every step. Calls through a RequestOptions reference enter the
 * overrides, and calls on the subtype enter the final methods. Both routes end in the same super
 * call, so they set identical options. The class declares no fields, so all state lives in the
 * inherited options.
 */
package pro.capture.screenshot;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;

/**
 * Each override of RequestOptions delegates to a final typed method. That method calls super and casts the
 * result back, so chained calls keep the GlideRequestOptions type. The casts hold only while super
 * returns this object or another GlideRequestOptions.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {
    @Override
    public RequestOptions dontAnimate() {
        return dontAnimateSelf();
    }

    @Override
    public RequestOptions dontTransform() {
        return dontTransformSelf();
    }

    @Override
    public RequestOptions optionalCenterCrop() {
        return optionalCenterCropSelf();
    }

    @Override
    public RequestOptions optionalCenterInside() {
        return optionalCenterInsideSelf();
    }

    @Override
    public RequestOptions optionalFitCenter() {
        return optionalFitCenterSelf();
    }

    /**
     * centerCrop scales the image to fill the target and crops the overflow. The optional variants
     * above skip the transformation for resource types that have none registered, where the plain
     * ones fail.
     */
    @Override
    public RequestOptions centerCrop() {
        return centerCropSelf();
    }

    @Override
    public RequestOptions centerInside() {
        return centerInsideSelf();
    }

    @Override
    public RequestOptions fitCenter() {
        return fitCenterSelf();
    }

    @Override
    public RequestOptions circleCrop() {
        return circleCropSelf();
    }

    /**
     * The raw Class parameter matches the superclass signature, and withResourceType narrows it to
     * Class<?>. The class passed in sets the resource type the load decodes into.
     */
    @Override
    public RequestOptions decode(Class Class) {
        return withResourceType(Class);
    }

    @Override
    public RequestOptions placeholder(Drawable drawable) {
        return setPlaceholder(drawable);
    }

    /**
     * Glide accepts multipliers from 0 to 1 and throws IllegalArgumentException outside that
     * range; 0.5f on a 400x300 target decodes at 200x150.
     */
    @Override
    public RequestOptions sizeMultiplier(float f) {
        return withSizeMultiplier(f);
    }

    /**
     * Sets the Drawable shown while the load runs. It also clears any placeholder resource ID set
     * earlier through withPlaceholderRes.
     */
    public final GlideRequestOptions setPlaceholder(Drawable drawable) {
        return (GlideRequestOptions) super.placeholder(drawable);
    }

    @Override
    public RequestOptions downsample(DownsampleStrategy strategy) {
        return withDownsampleStrategy(strategy);
    }

    @Override
    public RequestOptions transform(Transformation transformation) {
        return withTransformation(transformation);
    }

    public final GlideRequestOptions dontAnimateSelf() {
        return (GlideRequestOptions) super.dontAnimate();
    }

    public final GlideRequestOptions dontTransformSelf() {
        return (GlideRequestOptions) super.dontTransform();
    }

    public final GlideRequestOptions optionalCenterCropSelf() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    public final GlideRequestOptions optionalCenterInsideSelf() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    public final GlideRequestOptions optionalFitCenterSelf() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    public final GlideRequestOptions centerCropSelf() {
        return (GlideRequestOptions) super.centerCrop();
    }

    public final GlideRequestOptions centerInsideSelf() {
        return (GlideRequestOptions) super.centerInside();
    }

    public final GlideRequestOptions fitCenterSelf() {
        return (GlideRequestOptions) super.fitCenter();
    }

    public final GlideRequestOptions circleCropSelf() {
        return (GlideRequestOptions) super.circleCrop();
    }

    @Override
    public RequestOptions useAnimationPool(boolean flag) {
        return withAnimationEnabled(flag);
    }

    /**
     * true makes loads bypass Glide's memory cache; the disk cache is governed separately by
     * diskCacheStrategy.
     */
    @Override
    public RequestOptions skipMemoryCache(boolean flag) {
        return withMemoryCacheDisabled(flag);
    }

    public final GlideRequestOptions withSizeMultiplier(float f) {
        return (GlideRequestOptions) super.sizeMultiplier(f);
    }

    @Override
    public RequestOptions diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return withDiskCacheStrategy(strategy);
    }

    @Override
    public RequestOptions set(com.bumptech.glide.load.Option option, Object value) {
        return withOption(option, value);
    }

    @Override
    public RequestOptions priority(Priority priority) {
        return withPriority(priority);
    }

    public final GlideRequestOptions withDownsampleStrategy(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    /**
     * The override passes a raw Transformation through, so the Bitmap type argument is not checked on that
     * path.
     */
    public final GlideRequestOptions withTransformation(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    /**
     * Width and height in pixels replace the target's measured size, so override(200, 100) loads
     * at 200x100 whatever the view's size.
     */
    @Override
    public RequestOptions override(int width, int height) {
        return withOverrideSize(width, height);
    }

    public final GlideRequestOptions withResourceType(Class<?> Class) {
        return (GlideRequestOptions) super.decode(Class);
    }

    /**
     * Copies the options set on the argument onto this object, and the argument's values win where
     * both set one. This object is changed and returned.
     */
    @Override
    public RequestOptions apply(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        return withRequestOptions(options);
    }

    public final GlideRequestOptions withDiskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    /**
     * The type parameter ties value to option only for direct callers. The override set(option,
     * value) passes both unchecked.
     */
    public final <T> GlideRequestOptions withOption(com.bumptech.glide.load.Option<T> option, T value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    public final GlideRequestOptions withPriority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    /**
     * Narrows clone's return type. Cloning a shared base and chaining on the copy leaves the base
     * unchanged, since the setters change the object they are called on.
     */
    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    public final GlideRequestOptions withRequestOptions(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        return (GlideRequestOptions) super.apply(options);
    }

    public final GlideRequestOptions withOverrideSize(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    /**
     * The flag passes unchanged to useAnimationPool; true sends frame decoding of animated
     * resources such as GIFs to Glide's separate animation executor.
     */
    public final GlideRequestOptions withAnimationEnabled(boolean flag) {
        return (GlideRequestOptions) super.useAnimationPool(flag);
    }

    public final GlideRequestOptions withMemoryCacheDisabled(boolean flag) {
        return (GlideRequestOptions) super.skipMemoryCache(flag);
    }

    @Override
    public RequestOptions placeholder(int i) {
        return withPlaceholderRes(i);
    }

    @Override
    public RequestOptions error(int i) {
        return withErrorRes(i);
    }

    /**
     * DecodeFormat picks the preferred bitmap config; for example, PREFER_RGB_565 uses 2 bytes per
     * pixel against 4 for PREFER_ARGB_8888.
     */
    @Override
    public RequestOptions format(com.bumptech.glide.load.DecodeFormat format) {
        return withDecodeFormat(format);
    }

    public final GlideRequestOptions withDecodeFormat(com.bumptech.glide.load.DecodeFormat format) {
        return (GlideRequestOptions) super.format(format);
    }

    public final GlideRequestOptions withPlaceholderRes(int i) {
        return (GlideRequestOptions) super.placeholder(i);
    }

    public final GlideRequestOptions withErrorRes(int i) {
        return (GlideRequestOptions) super.error(i);
    }
}
