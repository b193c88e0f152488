package pro.capture.screenshot;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.a.a.c.d.a.j;
import com.a.a.c.m;
import com.a.a.g.g;
import com.a.a.i_2;

/**
 * Each override of g delegates to a final typed method. That method calls super and casts the
 * result back, so chained calls keep the GlideRequestOptions type. The casts hold only while super
 * returns this object or another GlideRequestOptions.
 */
public final class GlideRequestOptions extends g implements Cloneable {
    @Override
    public g BS() {
        return dontAnimateSelf();
    }

    @Override
    public g BV() {
        return dontTransformSelf();
    }

    @Override
    public g BW() {
        return optionalCenterCropSelf();
    }

    @Override
    public g BX() {
        return optionalCenterInsideSelf();
    }

    @Override
    public g BY() {
        return optionalFitCenterSelf();
    }

    @Override
    public g BZ() {
        return centerCropSelf();
    }

    @Override
    public g Ca() {
        return centerInsideSelf();
    }

    @Override
    public g Cb() {
        return fitCenterSelf();
    }

    @Override
    public g Cc() {
        return circleCropSelf();
    }

    @Override
    public g F(Class Class) {
        return withResourceType(Class);
    }

    @Override
    public g H(Drawable drawable) {
        return setPlaceholder(drawable);
    }

    @Override
    public g M(float f) {
        return withSizeMultiplier(f);
    }

    /**
     * The named methods must call super, never this. The override calls the named method, so
     * calling this would recurse without end.
     */
    public final GlideRequestOptions setPlaceholder(Drawable drawable) {
        return (GlideRequestOptions) super.H(drawable);
    }

    @Override
    public g a(j strategy) {
        return withDownsampleStrategy(strategy);
    }

    @Override
    public g a(m transformation) {
        return withTransformation(transformation);
    }

    public final GlideRequestOptions dontAnimateSelf() {
        return (GlideRequestOptions) super.BS();
    }

    public final GlideRequestOptions dontTransformSelf() {
        return (GlideRequestOptions) super.BV();
    }

    public final GlideRequestOptions optionalCenterCropSelf() {
        return (GlideRequestOptions) super.BW();
    }

    public final GlideRequestOptions optionalCenterInsideSelf() {
        return (GlideRequestOptions) super.BX();
    }

    public final GlideRequestOptions optionalFitCenterSelf() {
        return (GlideRequestOptions) super.BY();
    }

    public final GlideRequestOptions centerCropSelf() {
        return (GlideRequestOptions) super.BZ();
    }

    public final GlideRequestOptions centerInsideSelf() {
        return (GlideRequestOptions) super.Ca();
    }

    public final GlideRequestOptions fitCenterSelf() {
        return (GlideRequestOptions) super.Cb();
    }

    public final GlideRequestOptions circleCropSelf() {
        return (GlideRequestOptions) super.Cc();
    }

    @Override
    public g aV(boolean flag) {
        return withAnimationEnabled(flag);
    }

    @Override
    public g aW(boolean flag) {
        return withMemoryCacheDisabled(flag);
    }

    public final GlideRequestOptions withSizeMultiplier(float f) {
        return (GlideRequestOptions) super.M(f);
    }

    @Override
    public g b(com.a.a.c.b.i strategy) {
        return withDiskCacheStrategy(strategy);
    }

    @Override
    public g b(com.a.a.c.i option, Object value) {
        return withOption(option, value);
    }

    @Override
    public g b(i_2 priority) {
        return withPriority(priority);
    }

    public final GlideRequestOptions withDownsampleStrategy(j strategy) {
        return (GlideRequestOptions) super.a(strategy);
    }

    /**
     * The override passes a raw m through, so the Bitmap type argument is not checked on that
     * path.
     */
    public final GlideRequestOptions withTransformation(m<Bitmap> transformation) {
        return (GlideRequestOptions) super.a(transformation);
    }

    @Override
    public g bH(int width, int height) {
        return withOverrideSize(width, height);
    }

    public final GlideRequestOptions withResourceType(Class<?> Class) {
        return (GlideRequestOptions) super.F(Class);
    }

    @Override
    public g c(g options) {
        return withRequestOptions(options);
    }

    public final GlideRequestOptions withDiskCacheStrategy(com.a.a.c.b.i strategy) {
        return (GlideRequestOptions) super.b(strategy);
    }

    /**
     * The type parameter ties value to option only for direct callers. The override b(option,
     * value) passes both unchecked.
     */
    public final <T> GlideRequestOptions withOption(com.a.a.c.i<T> option, T value) {
        return (GlideRequestOptions) super.b(option, value);
    }

    public final GlideRequestOptions withPriority(i_2 priority) {
        return (GlideRequestOptions) super.b(priority);
    }

    @Override
    public Object clone() {
        return dontAnimateSelf();
    }

    public final GlideRequestOptions withRequestOptions(g options) {
        return (GlideRequestOptions) super.c(options);
    }

    public final GlideRequestOptions withOverrideSize(int width, int height) {
        return (GlideRequestOptions) super.bH(width, height);
    }

    public final GlideRequestOptions withAnimationEnabled(boolean flag) {
        return (GlideRequestOptions) super.aV(flag);
    }

    public final GlideRequestOptions withMemoryCacheDisabled(boolean flag) {
        return (GlideRequestOptions) super.aW(flag);
    }

    @Override
    public g gV(int i) {
        return withPlaceholderRes(i);
    }

    @Override
    public g gW(int i) {
        return withErrorRes(i);
    }

    @Override
    public g j(com.a.a.c.h format) {
        return withDecodeFormat(format);
    }

    public final GlideRequestOptions withDecodeFormat(com.a.a.c.h format) {
        return (GlideRequestOptions) super.j(format);
    }

    public final GlideRequestOptions withPlaceholderRes(int i) {
        return (GlideRequestOptions) super.gV(i);
    }

    public final GlideRequestOptions withErrorRes(int i) {
        return (GlideRequestOptions) super.gW(i);
    }
}
