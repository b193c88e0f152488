package editing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.bravolia.module.photocrop.crop.CropImageView;

import app.layer.BaseLayer;
import pro.capture.screenshot.model.CropData;
import transform.ItemContainer;

/**
 * What the edit layers and the editor screen need from the image editor view: the image and its
 * matrices, the crop, the layer (undo) stack and the listeners. The editor view
 * (pro.capture.screenshot.editor.CropImageView) implements it; as a crop draw listener it draws
 * the committed layers over the crop view's image.
 */
public abstract class BaseFrameLayout extends FrameLayout implements CropImageView.CropDrawListener {

    /** Told when a layer is added (onUpdate) and when a new image is set (onReset). */
    public interface UndoStateListener {
        void onUpdate();

        void onReset();
    }

    /** Sees every touch before the editor's children do. */
    public interface OnInterceptedTouchListener {
        void onInterceptedTouch(MotionEvent event);
    }

    public BaseFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Commits a layer on top of the undo stack, dropping any redo tail. */
    public abstract void addLayer(BaseLayer layer);

    public abstract Bitmap getBitmap();

    public abstract int getDegreesRotated();

    public abstract CropData getCropData();

    public abstract CropData getOriginCropData();

    /** Image to view fit, without the user's zoom; a shared instance. */
    public abstract Matrix getBaseMatrix();

    /** The user's zoom/pan; a shared instance. */
    public abstract Matrix getSuppMatrix();

    /** Inverse of the image matrix, mapping view points back to bitmap points; a shared instance. */
    public abstract Matrix getImageBaseInverseMatrix();

    public abstract RectF getImageRect();

    public abstract float getMaxScale();

    public abstract void setImageVisible(boolean visible);

    public abstract void setOnMatrixChangeListener(ItemContainer listener);

    /** Alpha (0..255) of the black dim drawn over the image under spotlight/drawing layers. */
    public abstract void setSpotlightDeep(int progress);
}
