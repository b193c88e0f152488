/*
 * Drives an interactive CropImageView inside the editor and turns its result into a committed
 * crop. setActive seeds the view from the editor's current CropData (rotation, shape, flips, fixed
 * aspect ratio), puts it in place of the editor image and hides that image; deactivating reverses
 * this. commitCrop compares the view's saved state with the editor's crop, and only when they
 * differ does it keep the result in savedCropData and register the layer.
 */
package app.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.Pair;

import com.bravolia.module.photocrop.crop.CropImageView;

import pro.capture.screenshot.model.CropData;
import crop.CropShape;
import editing.BaseFrameLayout;
import androidx.core.util.ObjectsCompat;

public class CropLayer extends BaseLayer {
    /**
     * Result of the last commitCrop that differed from the editor's crop; null until such a
     * commit.
     */
    public CropData savedCropData;
    public final CropImageView cropView;

    /**
     * Sets up the view with guidelines on and the editor bitmap at its current rotation, and makes
     * the editor its draw listener.
     */
    public CropLayer(BaseFrameLayout view) {
        super(view);
        cropView = new CropImageView(view.getContext());
        cropView.setCropDrawListener(view);

        cropView.setGuidelines(CropImageView.Guidelines.ON);
        cropView.setBitmap(view.getBitmap(), view.getDegreesRotated());
    }

    /**
     * Paints nothing. The crop's effect is exposed through savedCropData and is not drawn as a
     * layer.
     */
    @Override
    public void draw(Canvas canvas, Matrix tempBaseMatrix, RectF maxClipBound, CropData cropData, Bitmap maskBitmap) {

    }

    @Override
    public void setActive(boolean isActive) {
        super.setActive(isActive);
        if (isActive) {
            int degreesRotated = editor.getDegreesRotated();
            CropData cropData = editor.getCropData();

            // Clears state from any earlier session, so that only the values chosen below apply.
            cropView.resetState();

            // Defaults when no crop is stored: no flips, aspect ratio cleared (-1, -1), rectangle
            // shape, and the editor's rotation.
            boolean guides = false, overlay = false;
            int aspectX = -1, aspectY = -1;
            CropShape shape = null;

            if (cropData != null) {
                degreesRotated = cropData.degreesRotated;
                shape = cropData.cropShape;
                guides = cropData.flipHorizontally;
                overlay = cropData.flipVertically;
                // A stored ratio is restored only when it was fixed. For example, fixAspectRatio
                // false with 16:9 stored keeps -1/-1, and the ratio is cleared.
                if (cropData.fixAspectRatio) {
                    aspectX = cropData.aspectRatioX;
                    aspectY = cropData.aspectRatioY;
                }
            }
            // Apply aspect ratio
            if (aspectX >= 0 && aspectY >= 0) {
                cropView.setAspectRatio(aspectX, aspectY);
            } else {
                cropView.clearAspectRatio();
            }

            // Restore the stored flips (guides: horizontal, overlay: vertical)
            if (guides) {
                cropView.flipImageHorizontally();
            }
            if (overlay) {
                cropView.flipImageVertically();
            }
            // Rounds the editor's maximum scale to a whole zoom value; for example, 4.6 becomes 5.
            cropView.setMaxZoom(Math.round(editor.getMaxScale()));
            cropView.setCropShape(shape == null ? CropShape.RECTANGLE : shape);

            // The bitmap is applied after the flips and shape, using the stored rotation when crop
            // data exists.
            cropView.setBitmap(editor.getBitmap(), degreesRotated);
            // Removing first keeps a single instance and places the view on top of the editor's
            // other children.
            editor.removeView(cropView);
            editor.addView(cropView);
            editor.setImageVisible(false);
        } else {
            // Deactivation drops the view's image and shows the editor's own image again.
            cropView.clearImage();
            editor.removeView(cropView);
            editor.setImageVisible(true);
        }
    }

    /**
     * Falls back to the origin crop when the editor has none. An untouched crop therefore compares
     * equal and adds no layer.
     */
    public void commitCrop() {
        // check if crop data is different from the original
        CropData tempCropData = cropView.getCropSavedState();
        CropData cropData = editor.getCropData();
        if (cropData == null) {
            cropData = editor.getOriginCropData();
        }
        if (tempCropData != null && !isSameCropData(tempCropData, cropData)) {
            savedCropData = tempCropData;
            editor.addLayer(this);
        }
    }

    public void setAspectRatio(int aspectX, int aspectY) {
        // setAspectRatio is called only when both components are zero or more. Any negative value
        // clears the ratio instead.
        if (aspectX >= 0 && aspectY >= 0) {
            cropView.setAspectRatio(aspectX, aspectY);
        } else {
            cropView.clearAspectRatio();
        }
    }

    // Called for the horizontal flip button.
    public void flipHorizontal() {
        cropView.flipImageHorizontally();
    }

    // Called for the vertical flip button.
    public void flipVertical() {
        cropView.flipImageVertically();
    }

    public Pair<Integer, Integer> getAspectRatio() {
        // Returns (-1, -1) unless the ratio is fixed. This matches the negative values
        // setAspectRatio treats as clearing.
        if (cropView.isFixAspectRatio()) {
            return cropView.getAspectRatio();
        }
        return new Pair<>(-1, -1);
    }

    public CropData getSavedCropData() {
        return savedCropData;
    }

    /**
     * Null-safe equality through ObjectsCompat: two nulls are equal; otherwise CropData.equals
     * decides.
     */
    public final boolean isSameCropData(CropData cropData1, CropData cropData2) {
        return ObjectsCompat.equals(cropData1, cropData2);
    }

    public CropShape getCropShape() {
        return cropView.getCropShape();
    }

    public void setCropShape(CropShape shape) {
        cropView.setCropShape(shape);
    }

    public void rotate(int degrees) {
        cropView.rotateImage(degrees);
    }
}
