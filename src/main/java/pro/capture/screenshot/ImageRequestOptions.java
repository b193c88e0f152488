package pro.capture.screenshot;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.a.a.c.b.i;
import com.a.a.c.d.a.j;
import com.a.a.c.h;
import com.a.a.c.m;
import com.a.a.g.g;
import com.a.a.i_2;

/**
 * Each base override routes to a typed setter, and each setter calls super rather than this. This
 * keeps chained calls typed as ImageRequestOptions without recursing back into the overrides.
 */
public final class ImageRequestOptions extends g implements Cloneable {
    @Override
    public g CA() {
        return setCenterCrop();
    }

    @Override
    public g CB() {
        return setCenterInside();
    }

    @Override
    public g CC() {
        return setFitCenter();
    }

    @Override
    public g CD() {
        return setCircleCrop();
    }

    @Override
    public g Ct() {
        return cloneOptions();
    }

    @Override
    public g Cw() {
        return setDontAnimate();
    }

    @Override
    public g Cx() {
        return setDontTransform();
    }

    @Override
    public g Cy() {
        return setOnlyCenterInside();
    }

    @Override
    public g Cz() {
        return setNoAnimation();
    }

    @Override
    public g F(Class clazz) {
        return setResourceClass(clazz);
    }

    @Override
    public g G(Drawable drawable) {
        return setPlaceholder(drawable);
    }

    @Override
    public g O(float sizeMultiplier) {
        return setSizeMultiplier(sizeMultiplier);
    }

    @Override
    public g a(j strategy) {
        return setDecodeStrategy(strategy);
    }

    @Override
    public g a(m transformation) {
        return setBitmapTransformation(transformation);
    }

    @Override
    public g b(i diskCacheStrategy) {
        return setDiskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public g b(com.a.a.c.i key, Object data) {
        return setOptionValue(key, data);
    }

    @Override
    public g b(i_2 priority) {
        return setPriority(priority);
    }

    @Override
    public g bF(int width, int height) {
        return setOverrideSize(width, height);
    }

    @Override
    public g ba(boolean skipMemoryCache) {
        return setSkipMemoryCache(skipMemoryCache);
    }

    @Override
    public g bb(boolean toRetrieveFromCache) {
        return setOnlyRetrieveFromCache(toRetrieveFromCache);
    }

    @Override
    public g c(g options) {
        return setRequestOptions(options);
    }

    /**
     * Object.clone goes through cloneOptions too, so both clone paths share one implementation.
     */
    @Override
    public Object clone() {
        return cloneOptions();
    }

    @Override
    public g gU(int resId) {
        return setPlaceholderRes(resId);
    }

    @Override
    public g gV(int resId) {
        return setErrorRes(resId);
    }

    @Override
    public g j(h key) {
        return setOption(key);
    }

    /**
     * Each setter casts the base result. This holds only if the base returns an instance of this
     * class, otherwise it throws ClassCastException.
     */
    public final ImageRequestOptions setSizeMultiplier(float sizeMultiplier) {
        return (ImageRequestOptions) super.O(sizeMultiplier);
    }

    public final ImageRequestOptions setSkipMemoryCache(boolean skipMemoryCache) {
        return (ImageRequestOptions) super.ba(skipMemoryCache);
    }

    public final ImageRequestOptions setDiskCacheStrategy(i diskCacheStrategy) {
        return (ImageRequestOptions) super.b(diskCacheStrategy);
    }

    public final ImageRequestOptions setPriority(i_2 priority) {
        return (ImageRequestOptions) super.b(priority);
    }

    public final ImageRequestOptions setPlaceholder(Drawable drawable) {
        return (ImageRequestOptions) super.G(drawable);
    }

    public final ImageRequestOptions setPlaceholderRes(int resId) {
        return (ImageRequestOptions) super.gU(resId);
    }

    public final ImageRequestOptions setErrorRes(int resId) {
        return (ImageRequestOptions) super.gV(resId);
    }

    public final ImageRequestOptions setOnlyRetrieveFromCache(boolean toRetrieveFromCache) {
        return (ImageRequestOptions) super.bb(toRetrieveFromCache);
    }

    public final ImageRequestOptions setOverrideSize(int width, int height) {
        return (ImageRequestOptions) super.bF(width, height);
    }

    public final ImageRequestOptions setOption(h key) {
        return (ImageRequestOptions) super.j(key);
    }

    /**
     * Ct and clone both end up here, so a copy keeps the ImageRequestOptions type.
     */
    public final ImageRequestOptions cloneOptions() {
        return (ImageRequestOptions) super.Ct();
    }

    /**
     * The generic key and value types tie data to the key, which the raw override above does not
     * check.
     */
    public final <T> ImageRequestOptions setOptionValue(com.a.a.c.i<T> key, T data) {
        return (ImageRequestOptions) super.b(key, data);
    }

    public final ImageRequestOptions setResourceClass(Class<?> clazz) {
        return (ImageRequestOptions) super.F(clazz);
    }

    public final ImageRequestOptions setDecodeStrategy(j strategy) {
        return (ImageRequestOptions) super.a(strategy);
    }

    public final ImageRequestOptions setDontAnimate() {
        return (ImageRequestOptions) super.Cw();
    }

    public final ImageRequestOptions setDontTransform() {
        return (ImageRequestOptions) super.Cx();
    }

    public final ImageRequestOptions setOnlyCenterInside() {
        return (ImageRequestOptions) super.Cy();
    }

    public final ImageRequestOptions setNoAnimation() {
        return (ImageRequestOptions) super.Cz();
    }

    public final ImageRequestOptions setCenterCrop() {
        return (ImageRequestOptions) super.CA();
    }

    public final ImageRequestOptions setBitmapTransformation(m<Bitmap> transformation) {
        return (ImageRequestOptions) super.a(transformation);
    }

    public final ImageRequestOptions setCenterInside() {
        return (ImageRequestOptions) super.CB();
    }

    public final ImageRequestOptions setRequestOptions(g options) {
        return (ImageRequestOptions) super.c(options);
    }

    public final ImageRequestOptions setFitCenter() {
        return (ImageRequestOptions) super.CC();
    }

    public final ImageRequestOptions setCircleCrop() {
        return (ImageRequestOptions) super.CD();
    }

}
