package pro.capture.screenshot.model;

import android.graphics.Rect;

import androidx.core.util.ObjectsCompat;

import crop.CropShape;

/**
 * A committed crop: the crop rect in bitmap pixels, the rotation it was made at, the fixed aspect
 * ratio (if any), flips and shape. Compared by value, so an unchanged crop is not recorded twice.
 */
public class CropData {
    public Rect cropRect;
    public int degreesRotated;
    public boolean fixAspectRatio;
    public int aspectRatioX;
    public int aspectRatioY;
    public boolean flipHorizontally;
    public boolean flipVertically;
    public CropShape cropShape;

    public CropData(Rect cropRect, int degreesRotated, boolean fixAspectRatio, int aspectRatioX, int aspectRatioY,
                    boolean flipHorizontally, boolean flipVertically, CropShape cropShape) {
        this.cropRect = cropRect;
        this.degreesRotated = degreesRotated;
        this.fixAspectRatio = fixAspectRatio;
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        this.flipHorizontally = flipHorizontally;
        this.flipVertically = flipVertically;
        this.cropShape = cropShape;
    }

    /** Copy; the rect is copied too, so the copy can be rewritten in place. */
    public CropData(CropData other) {
        this(other.cropRect != null ? new Rect(other.cropRect) : null, other.degreesRotated, other.fixAspectRatio,
                other.aspectRatioX, other.aspectRatioY, other.flipHorizontally, other.flipVertically, other.cropShape);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CropData)) return false;
        CropData that = (CropData) o;
        return degreesRotated == that.degreesRotated
                && fixAspectRatio == that.fixAspectRatio
                && aspectRatioX == that.aspectRatioX
                && aspectRatioY == that.aspectRatioY
                && flipHorizontally == that.flipHorizontally
                && flipVertically == that.flipVertically
                && cropShape == that.cropShape
                && ObjectsCompat.equals(cropRect, that.cropRect);
    }

    @Override
    public int hashCode() {
        return ObjectsCompat.hash(cropRect, degreesRotated, fixAspectRatio, aspectRatioX, aspectRatioY,
                flipHorizontally, flipVertically, cropShape);
    }
}
