/*
 * Base for overlay layers bound to a CropImageView: it keeps the view for package use and makes
 * each layer draw itself with a matrix, a dock rect, crop data and the base bitmap.
 */
package pro.capture.screenshot.overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import pro.capture.screenshot.editor.CropImageView;
import pro.capture.screenshot.model.CropData;

public abstract class BaseLayer extends app.layer.BaseLayer {
    CropImageView imageView;

    protected BaseLayer(CropImageView imageView) {
        super(imageView);
        this.imageView = imageView;
    }

    public abstract void draw(Canvas canvas, Matrix matrix, RectF rectF, CropData cropData, Bitmap baseBitmap);
}
