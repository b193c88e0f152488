/*
 * Wraps an ActionHost crop view that sits over the CropImageView while cropping. Showing the layer
 * rebuilds the crop view from the image view's crop data, or from defaults, and hides the image;
 * hiding it clears the crop view and shows the image again. saveCropState reads the crop view's
 * state and, only when it differs from the current or original crop data, keeps it and registers
 * this layer as an operation on the image view. A (-1, -1) pair stands for a free aspect ratio in
 * both directions.
 */
package pro.capture.screenshot.overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.Pair;

import pro.capture.screenshot.editor.CropImageView;
import pro.capture.screenshot.model.ActionHost;
import pro.capture.screenshot.model.CropData;
import crop.CropShape;

public class CropLayer extends BaseLayer {

    /**
     * Created once in the constructor and reused across show and hide cycles; setVisibility resets
     * it on each show.
     */
    private final ActionHost cropView;

    /**
     * Null until saveCropState records a change; each later change replaces it.
     */
    private CropData savedCropData;

    public CropLayer(CropImageView iv) {
        super(iv);
        cropView = new ActionHost(iv.getContext());
        cropView.setCropDrawListener(iv);
        cropView.setGuidelines(ActionHost.Guidelines.ON);
        cropView.setBitmap(iv.getBitmap(), iv.getDegreesRotated());
    }

    private boolean isSameCrop(CropData oldData, CropData newData) {
        // Identical references, including two nulls, count as the same crop; otherwise equals
        // decides.
        return oldData == newData || (oldData != null && oldData.equals(newData));
    }

    // Flips the crop image vertically.
    public void showGuidelines() {
        cropView.flipImageVertically();
    }

    // Flips the crop image horizontally.
    public void hideGuidelines() {
        cropView.flipImageHorizontally();
    }

    public CropShape getCropShape() {
        return cropView.getCropShape();
    }

    public Pair<Integer, Integer> getAspectRatio() {
        if (cropView.isFixAspectRatio()) {
            return cropView.getAspectRatio();
        } else {
            // The sentinel matches setAspectRatio, which treats any negative component as "no
            // fixed ratio".
            return new Pair<>(-1, -1);
        }
    }

    public void saveCropState() {
        CropData newData = cropView.getCropSavedState();
        CropData oldData = imageView.getCropData();
        if (oldData == null) {
            // Falls back to the original crop data when none has been applied yet, so a state that
            // equals the original is not recorded as an operation.
            oldData = imageView.getOriginCropData();
        }
        if (newData != null && !isSameCrop(newData, oldData)) {
            this.savedCropData = newData;
            imageView.addOperation(this);
        }
    }

    public void setCropShape(CropShape editData) {
        cropView.setCropShape(editData);
    }

    @Override
    public void draw(Canvas canvas, Matrix inMatrix, RectF dockRect, CropData cropData, Bitmap baseBitmap) {
        // no-op
    }

    public void setAspectRatio(int x, int y) {
        // Zero passes this check and is forwarded; only negative values clear the ratio.
        if (x >= 0 && y >= 0) {
            cropView.setAspectRatio(x, y);
        } else {
            cropView.clearAspectRatio();
        }
    }

    public CropData getCropData() {
        return savedCropData;
    }

    public void setVisibility(boolean visible) {
        if (visible) {
            int degrees = imageView.getDegreesRotated();
            CropShape editData = null;
            CropData cropData = imageView.getCropData();
            // Resets the crop view before the restored or default values below are applied to it.
            cropView.resetState();
            int ratioX = -1;
            int ratioY = -1;
            boolean guidelinesHidden = false;
            boolean guidelinesShown = false;

            // A saved crop restores its rotation, shape, flips (guidelinesHidden: horizontal,
            // guidelinesShown: vertical) and fixed ratio.
            // Otherwise the view's rotation, a rectangle and a free ratio are used.
            if (cropData != null) {
                degrees = cropData.degreesRotated;
                editData = cropData.cropShape;
                guidelinesHidden = cropData.flipHorizontally;
                guidelinesShown = cropData.flipVertically;
                if (cropData.fixAspectRatio) {
                    ratioX = cropData.aspectRatioX;
                    ratioY = cropData.aspectRatioY;
                }
            }

            // Without saved data, or with a saved free ratio, both stay at -1 and the ratio is
            // cleared.
            if (ratioX >= 0 && ratioY >= 0) {
                cropView.setAspectRatio(ratioX, ratioY);
            } else {
                cropView.clearAspectRatio();
            }

            if (guidelinesHidden) {
                cropView.flipImageHorizontally();
            }

            if (guidelinesShown) {
                cropView.flipImageVertically();
            }

            cropView.setMaxZoom(Math.round(imageView.getMaxScale()));
            cropView.setCropShape(editData != null ? editData : CropShape.RECTANGLE);
            // The bitmap is set last, with either the saved rotation or the image view's current
            // rotation.
            cropView.setBitmap(imageView.getBitmap(), degrees);
            // Removing before adding keeps repeated shows from attaching the crop view twice;
            // addView rejects a child that already has a parent.
            imageView.removeView(cropView);
            imageView.addView(cropView);
            // The image is hidden because the crop view now displays the bitmap itself.
            imageView.setImageVisible(false);
        } else {
            cropView.clearImage();
            imageView.removeView(cropView);
            imageView.setImageVisible(true);
        }
    }

    public void setZoomLimit(int value) {
        cropView.setMaxZoom(value);
    }
}
