/*
 * Wraps another drawable and draws it turned by a fixed number of degrees about the centre of its
 * bounds. Nearly every property, state, tint and hotspot call is forwarded to the wrapped
 * drawable. The wrapper registers itself as that drawable's callback, so its invalidate and
 * schedule requests are raised again on the wrapper's own callback. The sizes it reports are the
 * wrapped drawable's unrotated ones.
 */
package app.ui2;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class RotatedDrawable extends Drawable implements Drawable.Callback {
    /**
     * Degrees passed to Canvas.rotate, where positive values turn clockwise.
     */
    public final int rotation;
    /**
     * Most methods dereference this field, so it must be non-null whenever the wrapper is drawn or
     * queried.
     */
    public Drawable wrapped;

    public RotatedDrawable(Drawable wrapped, int rotation) {
        this.rotation = rotation;
        setWrapped(wrapped);
    }

    public Drawable getWrapped() {
        return wrapped;
    }

    public void setWrapped(Drawable wrapped) {
        // The old drawable is detached first so that it no longer sends invalidations here after
        // being replaced.
        if (this.wrapped != null) {
            this.wrapped.setCallback(null);
        }
        this.wrapped = wrapped;
        if (this.wrapped != null) {
            this.wrapped.setCallback(this);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // A rotation of 0 draws directly and skips the canvas save and restore.
        if (rotation != 0) {
            Rect rect = getBounds();
            int width = rect.width();
            int height = rect.height();

            int checkPoint = canvas.save();
            // The pivot is the centre of the bounds, half the width and height from their left and
            // top. With bounds (10,10,110,60) the pivot is (60,35).
            canvas.rotate(rotation, rect.left + width / 2f, rect.top + height / 2f);
            wrapped.draw(canvas);
            // Restoring to the saved count undoes the rotation, along with any extra saves the
            // wrapped drawable left behind.
            canvas.restoreToCount(checkPoint);
        } else {
            wrapped.draw(canvas);
        }
    }


    @Override
    public int getChangingConfigurations() {
        return wrapped.getChangingConfigurations();
    }

    @Override
    public Drawable getCurrent() {
        return wrapped.getCurrent();
    }

    @Override
    public int getIntrinsicHeight() {
        return wrapped.getIntrinsicHeight();
    }

    /**
     * This size is reported unrotated, so a 90 degree turn of a non-square drawable still reports
     * the original width and height.
     */
    @Override
    public int getIntrinsicWidth() {
        return wrapped.getIntrinsicWidth();
    }

    @Override
    public int getMinimumHeight() {
        return wrapped.getMinimumHeight();
    }

    @Override
    public int getMinimumWidth() {
        return wrapped.getMinimumWidth();
    }

    @Override
    public int getOpacity() {
        return wrapped.getOpacity();
    }

    @Override
    public boolean getPadding(Rect padding) {
        return wrapped.getPadding(padding);
    }

    @Override
    public int[] getState() {
        return wrapped.getState();
    }

    @Override
    public Region getTransparentRegion() {
        return wrapped.getTransparentRegion();
    }

    /**
     * Any invalidation from the wrapped drawable, whatever its argument, becomes an invalidation
     * of the wrapper and is passed to the wrapper's own callback.
     */
    @Override
    public void invalidateDrawable(Drawable wrapped) {
        invalidateSelf();
    }

    @Override
    public boolean isAutoMirrored() {
        return DrawableCompat.isAutoMirrored(wrapped);
    }

    @Override
    public boolean isStateful() {
        return wrapped.isStateful();
    }

    @Override
    public void jumpToCurrentState() {
        DrawableCompat.jumpToCurrentState(wrapped);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        // The wrapped drawable gets the same, unrotated bounds, and the rotation is applied only
        // at draw time. With 90 degrees and bounds 100 wide by 50 tall, the drawn content covers
        // 50 by 100 around the same centre.
        wrapped.setBounds(bounds);
    }

    @Override
    public boolean onLevelChange(int level) {
        return wrapped.setLevel(level);
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        // Scheduling is re-posted under the wrapper, so the host schedules and unschedules
        // runnables against the wrapper rather than the wrapped drawable.
        scheduleSelf(what, when);
    }

    @Override
    public void setAlpha(int alpha) {
        wrapped.setAlpha(alpha);
    }

    @Override
    public void setAutoMirrored(boolean mirrored) {
        DrawableCompat.setAutoMirrored(wrapped, mirrored);
    }

    @Override
    public void setChangingConfigurations(int configs) {
        wrapped.setChangingConfigurations(configs);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        wrapped.setColorFilter(cf);
    }

    @Override
    public void setDither(boolean dither) {
        wrapped.setDither(dither);
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        wrapped.setFilterBitmap(filter);
    }

    @Override
    public void setHotspot(float x, float y) {
        DrawableCompat.setHotspot(wrapped, x, y);
    }

    @Override
    public void setHotspotBounds(int left, int top, int right, int bottom) {
        DrawableCompat.setHotspotBounds(wrapped, left, top, right, bottom);
    }

    @Override
    public boolean setState(int[] stateSet) {
        return wrapped.setState(stateSet);
    }

    @Override
    public void setTint(int tintColor) {
        DrawableCompat.setTint(wrapped, tintColor);
    }

    @Override
    public void setTintList(ColorStateList tint) {
        DrawableCompat.setTintList(wrapped, tint);
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        DrawableCompat.setTintMode(wrapped, tintMode);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // Both are always called, so the wrapped drawable sees every visibility change.
        return super.setVisible(visible, restart) | wrapped.setVisible(visible, restart);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
