/*
 * Abstract base for editor layers. Each layer holds the BaseFrameLayout it edits and an active
 * flag, and subclasses paint their committed content through draw.
 */
package app.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import pro.capture.screenshot.model.CropData;
import editing.BaseFrameLayout;

public abstract class BaseLayer {
    public BaseFrameLayout editor;
    public boolean active;

    public BaseLayer(BaseFrameLayout view) {
        this.editor = view;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Receives the caller's transform, a clip bound, optional crop data and an optional mask
     * bitmap; each subclass decides which of these it uses.
     */
    public abstract void draw(Canvas canvas, Matrix tempBaseMatrix, RectF maxClipBound, CropData cropData, Bitmap maskBitmap);


    public void setActive(boolean isActive) {
        this.active = isActive;
    }
}
