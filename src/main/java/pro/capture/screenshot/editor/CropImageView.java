/*
 * Shows a bitmap fitted to the view through a matrix built from an optional crop, rotation and
 * flip, and paints layered edits over it with undo and redo. Layers live in a list, with an index
 * pointing at the last applied one. Crop layers set the current CropData, which rebuilds the base
 * matrix and picks the layer type. Spotlight layers dim the image and draw first, and all other
 * layers draw above them. dispatchDraw clips, draws the bitmap, then layers and child views, while
 * draw and drawCropped repeat the layer painting with a caller's matrix. Two-finger gestures are
 * taken from child views and passed to an ImageAttacher, which holds the base and supplementary
 * matrices and the zoom levels set after each fit.
 */
package pro.capture.screenshot.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedList;
import java.util.List;

import pro.capture.screenshot.draw.DefaultDrawLayout;
import pro.capture.screenshot.model.CropData;
import crop.CropShape;
import app.layer.BaseLayer;
import editing.BaseFrameLayout;
import pro.capture.screenshot.overlay.CropLayer;
import pro.capture.screenshot.overlay.SavedDrawLayer;
import app.layer.EraserLayer;
import ui.DrawViewBasic;
import pro.capture.screenshot.util.GeometryUtils;
import pro.capture.screenshot.util.SystemUtils;
import pro.capture.screenshot.widget.zoom.ImageAttacher;
import transform.ItemContainer;

public class CropImageView extends BaseFrameLayout {
    private Bitmap bitmap;
    /**
     * Copy of the last ACTION_DOWN, kept so a later second pointer can replay it; it is recycled
     * when replaced or replayed.
     */
    private MotionEvent downEvent;
    private BaseFrameLayout.UndoStateListener operatorListener;
    private CropData cropData;

    /**
     * Crop covering the whole bitmap at its load rotation, built by setImage; getDisplayRect falls
     * back to it when no crop is applied.
     */
    private CropData originCropData;

    private boolean imageVisible;
    private int degreesRotated;
    private boolean inAnimating;
    private BaseFrameLayout.OnInterceptedTouchListener touchInterceptor;
    private List<View.OnTouchListener> touchListeners = new LinkedList<>();
    // undo history; operationIndex points at the last applied operation
    private LinkedList<BaseLayer> operations = new LinkedList<>();
    private int operationIndex = -1;

    /**
     * imageMatrix maps bitmap pixels to view coordinates. The other three are output buffers that
     * their getters overwrite and return, so each call hands back the same shared instance.
     */
    private final Matrix imageMatrix = new Matrix();
    private final Matrix baseMatrix = new Matrix();
    private final Matrix imageInverseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();

    /**
     * The four corners as x,y pairs (top-left, top-right, bottom-right, bottom-left), stored after
     * mapping; applyBaseMatrix reads the current centre and size from them between steps.
     */
    private final float[] points = new float[8];
    private final float[] values = new float[9];

    private RectF imageRect = new RectF();

    private ScaleType scaleType;

    /**
     * Fit factor from the last applyBaseMatrix call that scaled the image.
     */
    private float scaleSize;
    private float maxScale;
    private int lastWidth;
    private int lastHeight;
    private int loadedSampleSize;
    // dim under drawing/spotlight layers, alpha 208 unless set by setSpotlightDeep
    private int dimColor = 0xD0000000;
    private final ImageAttacher attacher;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.scaleType = ScaleType.FIT_CENTER;
        this.scaleSize = 1.0F;
        this.maxScale = 1.0F;
        // A size of -1 forces the first onLayout to fit the image.
        this.lastWidth = -1;
        this.lastHeight = -1;
        this.loadedSampleSize = 1;
        this.inAnimating = false;
        this.attacher = new ImageAttacher(this);
        // Content is painted in dispatchDraw, so onDraw is not needed.
        this.setWillNotDraw(true);
        if (SystemUtils.isApiBelow(19)) {
            // Layer type 1 means software rendering; it is used on API levels below 19.
            this.setLayerType(1, null);
        }
    }

    /**
     * Rebuilds imageMatrix from scratch: it centres the bitmap, or its crop rect, in the view,
     * then rotates and fits it. Example: a 1080x1920 view and a 2160x1920 bitmap with no crop give
     * scale min(0.5, 1) = 0.5 and a 1080x960 rect, then maxScale max(1, 2) = 2 before the
     * DEFAULT_MAX_SCALE floor.
     */
    private void applyBaseMatrix(float width, float height, CropData cropData) {
        Bitmap bmp = bitmap;
        if (bmp == null) {
            return;
        }
        // Before the first layout the size is zero and the matrix is left as it was; onLayout
        // calls this again once the size is known.
        if (width > 0.0F && height > 0.0F) {

            float cropLeft = 0.0F;
            float cropTop = 0.0F;
            float cropRight = bmp.getWidth();
            float cropBottom = bmp.getHeight();
            float offsetX = width / 2.0F;
            float offsetY = height / 2.0F;
            float scaleX = 1.0F;
            float scaleY = 1.0F;
            int rotateDegrees = degreesRotated;

            // The inverse is taken from the previous matrix, before the reset.
            imageMatrix.invert(imageInverseMatrix);
            imageMatrix.reset();

            updateImageRect(0.0F, 0.0F, cropRight, cropBottom);
            if (cropData != null) {
                cropLeft = cropData.cropRect.left;
                cropTop = cropData.cropRect.top;
                cropRight = cropData.cropRect.right;
                cropBottom = cropData.cropRect.bottom;
                scaleX = cropData.flipHorizontally ? -1.0F : 1.0F;
                scaleY = cropData.flipVertically ? -1.0F : 1.0F;
                rotateDegrees = cropData.degreesRotated;
                // Moves the crop's top-left corner to the origin so that only the crop rect is
                // centred.
                imageMatrix.postTranslate(-cropData.cropRect.left, -cropData.cropRect.top);
                updateImageRect(cropData.cropRect.left, cropData.cropRect.top, cropData.cropRect.right, cropData.cropRect.bottom);
            }

            // Shifts the centre of the mapped rect onto the centre of the view.
            imageMatrix.postTranslate(offsetX - GeometryUtils.getRectCenterX(points), offsetY - GeometryUtils.getRectCenterY(points));
            updateImageRect(cropLeft, cropTop, cropRight, cropBottom);
            // Only positive angles rotate. The rect is remapped so that the fit below uses the
            // rotated bounds.
            if (rotateDegrees > 0) {
                imageMatrix.postRotate((float) rotateDegrees, GeometryUtils.getRectCenterX(points), GeometryUtils.getRectCenterY(points));
                updateImageRect(cropLeft, cropTop, cropRight, cropBottom);
            }

            float scale;

                scale = Math.min(width / GeometryUtils.getRectWidth(points), height / GeometryUtils.getRectHeight(points));
                // && binds before ||, so FIT_CENTER always scales, CENTER_INSIDE only shrinks, and
                // the other types keep pixel size. Flips are applied only inside this scale.
                if (scaleType == ScaleType.FIT_CENTER || scaleType == ScaleType.CENTER_INSIDE && scale < 1.0F) {
                    {
                        scaleSize = scale;
                        imageMatrix.postScale(scaleX * scale, scaleY * scale, GeometryUtils.getRectCenterX(points), GeometryUtils.getRectCenterY(points));
                        updateImageRect(cropLeft, cropTop, cropRight, cropBottom);
                    }
                }

                // An image larger than the view gets zoom levels up to the factor that would fill
                // the view from its current size, and never less than DEFAULT_MAX_SCALE.
                if (scale < 1.0F) {
                    this.maxScale = Math.max(width / GeometryUtils.getRectWidth(points), height / GeometryUtils.getRectHeight(points));
                    this.maxScale = Math.max(this.maxScale, ImageAttacher.DEFAULT_MAX_SCALE);

                    attacher.setScaleLevels(1.0F, this.maxScale / 2.0F, this.maxScale);
                } else {
                    this.maxScale = ImageAttacher.DEFAULT_MAX_SCALE;
                }

                this.attacher.setBaseMatrix(imageMatrix);

        }
    }

    private void drawDrawingOperations(Canvas canvas, Matrix matrix, RectF clipRect, CropData cropData, Bitmap cropBitmap) {
        if (this.operations.isEmpty()) {
            return;
        }

        // Stops at operationIndex, so undone layers stay in the list for redo without being drawn.
        for(int i = 0; i <= this.operationIndex; ++i) {
            BaseLayer op = (BaseLayer)this.operations.get(i);
            if (isSpotlightLayer(op)) {
                op.draw(canvas, matrix, clipRect, cropData, cropBitmap);
            }
        }

    }

    /**
     * Checks only the first child that is a DefaultDrawLayout or DrawViewBasic: index 0 says such
     * a child exists, and index 1 says whether it wants the image dimmed.
     */
    private boolean[] getCropChildState() {
        boolean[] found = new boolean[2];

        for(int i = 0; i < this.getChildCount(); ++i) {
            View c = this.getChildAt(i);
            if (c instanceof DefaultDrawLayout) {
                found[0] = true;
                found[1] = ((DefaultDrawLayout)c).shouldDimBackground();
                break;
            } else if (c instanceof DrawViewBasic) {
                // The program's spotlight (app.layer.EraserLayer) draws on a DrawViewBasic.
                found[0] = true;
                found[1] = ((DrawViewBasic)c).hasContent();
                break;
            }
        }

        return found;
    }

    private boolean hasDrawOperation() {
        for(int i = 0; i <= this.operationIndex; ++i) {
            if (isSpotlightLayer((BaseLayer)this.operations.get(i))) {
                return true;
            }
        }

        return false;
    }

    private void resetState() {
        this.bitmap = null;
        this.loadedSampleSize = 1;
        this.degreesRotated = 0;
        this.cropData = null;
        this.originCropData = null;
        this.imageMatrix.reset();
    }

    private void updateCropFromOperations() {
        CropData data = null;

        // The last applied crop layer wins. With none, data stays null and the whole bitmap is
        // fitted again.
        for(int i = 0; i <= this.operationIndex && i < this.operations.size(); ++i) {
            BaseLayer op = (BaseLayer)this.operations.get(i);
            if (isCropLayer(op)) {
                data = cropDataOf(op);
            }
        }

        this.setCropData(data);
    }

    private void drawOverlayOperations(Canvas canvas, Matrix matrix, RectF clipRect, CropData cropData, Bitmap cropBitmap) {
        if (this.operations.isEmpty()) {
            return;
        }

        for(int i = 0; i <= this.operationIndex; ++i) {
            BaseLayer op = (BaseLayer)this.operations.get(i);
            // Crop layers only set geometry, and spotlight layers were already drawn under the
            // dim, so both are skipped here.
            if (!isCropLayer(op) && !isSpotlightLayer(op)) {
                op.draw(canvas, matrix, clipRect, cropData, cropBitmap);
            }
        }

    }

    private void updateImageRect(float left, float top, float right, float bottom) {
        this.points[0] = left;
        this.points[1] = top;
        this.points[2] = right;
        this.points[3] = top;
        this.points[4] = right;
        this.points[5] = bottom;
        this.points[6] = left;
        this.points[7] = bottom;

        // imageRect becomes the bounds of the four mapped corners, so after a rotation it can be
        // larger than the image.
        this.imageMatrix.mapPoints(this.points);
        this.imageRect.set(GeometryUtils.getRectLeft(this.points), GeometryUtils.getRectTop(this.points), GeometryUtils.getRectRight(this.points), GeometryUtils.getRectBottom(this.points));
    }

    private void clipCanvas(Canvas canvas) {
        RectF clip = this.attacher.getDisplayRect();
        if (this.cropData != null) {
            // For a crop, its shape does the clipping inside the display rect; otherwise the plain
            // rectangle is used.
            this.cropData.cropShape.clipCanvas(clip, canvas);
        } else {

            canvas.clipRect(clip);
        }

    }

    public void setImage(Bitmap bmp, int sampleSize, int degreesRotated) {
        // Passing the same bitmap keeps the crop and zoom. A new bitmap, which must not be null,
        // clears the crop, so the fit below covers the whole image.
        if (this.bitmap == null || !this.bitmap.equals(bmp)) {
            this.resetState();
            this.bitmap = bmp;
            this.imageVisible = true;
            this.loadedSampleSize = sampleSize;
            this.degreesRotated = degreesRotated;
            this.originCropData = new CropData(new Rect(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight()), this.degreesRotated, false, 1, 1, false, false, CropShape.RECTANGLE);
            this.applyBaseMatrix((float)this.getWidth(), (float)this.getHeight(), this.cropData);
            this.invalidate();
            if (this.operatorListener != null) {
                // The listener is told the editor was reset, even though the layer list itself is
                // kept.
                this.operatorListener.onReset();
            }
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix matrix) {
        // Paints only the layers, not the bitmap, using the caller's matrix; the dim fills the
        // whole canvas when a spotlight layer is applied.
        if (this.hasDrawOperation()) {
            canvas.drawColor(this.dimColor);
            this.drawDrawingOperations(canvas, matrix, null, null, null);
        }

        this.drawOverlayOperations(canvas, matrix, null, null, null);
    }

    public void drawCropped(Canvas canvas, RectF clipRect, CropData cropData, Matrix matrix, Bitmap cropBitmap) {
        Matrix newMatrix = new Matrix();
        // Concatenating onto an identity matrix copies the caller's matrix, which is left
        // unchanged.
        newMatrix.postConcat(matrix);
        float offsetX;
        float offsetY;
        if (cropData != null) {
            offsetX = clipRect.width() / 2.0F;
            offsetY = clipRect.height() / 2.0F;
            // Moves the crop centre to the clip centre using integer halves. Example: crop
            // (100,200)-(501,401) in a 400x300 clip gives 200 - (100 + 200) = -100 and 150 - (200
            // + 100) = -150.
            newMatrix.postTranslate(offsetX - (float)(cropData.cropRect.left + cropData.cropRect.width() / 2), offsetY - (float)(cropData.cropRect.top + cropData.cropRect.height() / 2));
            if (cropData.degreesRotated != 0) {
                // Rotation and flips pivot on the clip centre, after the crop centre has been
                // moved there.
                newMatrix.postRotate((float)cropData.degreesRotated, offsetX, offsetY);
            }
            float scaleX;
            float scaleY;
            if (cropData.flipHorizontally || cropData.flipVertically) {
                scaleX = cropData.flipHorizontally ? -1.0F : 1.0F;
                scaleY = cropData.flipVertically ? -1.0F : 1.0F;
                newMatrix.postScale(scaleX, scaleY, offsetX, offsetY);
            }
        }

        if (this.hasDrawOperation()) {
            canvas.drawColor(this.dimColor);
            this.drawDrawingOperations(canvas, newMatrix, clipRect, cropData, cropBitmap);
        }

        this.drawOverlayOperations(canvas, newMatrix, clipRect, cropData, cropBitmap);
    }

    public void setCropData(CropData cropData) {
        this.cropData = cropData;
        // Non-rectangular shapes use layer type 1 (software); rectangles and a null crop use type
        // 2 (hardware).
        if (this.cropData != null && this.cropData.cropShape != null && this.cropData.cropShape != CropShape.RECTANGLE) {
            this.setLayerType(1, null);
        } else {
            this.setLayerType(2, null);
        }

        this.applyBaseMatrix((float)this.getWidth(), (float)this.getHeight(), cropData);
    }

    public void addOperation(BaseLayer op) {
        // Adding after undo drops the redo tail. Example: size 5 with index 2 removes entries 3
        // and 4, and the new layer lands at index 3.
        if (this.operationIndex + 1 < this.operations.size()) {
            this.operations.subList(this.operationIndex + 1, this.operations.size()).clear();
            this.operationIndex = this.operations.size() - 1;
        }

        this.operations.add(op);
        ++this.operationIndex;
        // Applying a crop layer makes its crop current at once.
        if (isCropLayer(op)) {
            this.setCropData(cropDataOf(op));
        }

        if (this.operatorListener != null) {
            this.operatorListener.onUpdate();
        }

    }

    @Override
    public void addLayer(BaseLayer layer) {
        addOperation(layer);
    }

    /** Crop layers of either editor generation (overlay.CropLayer, app.layer.CropLayer). */
    private static boolean isCropLayer(BaseLayer op) {
        return op instanceof CropLayer || op instanceof app.layer.CropLayer;
    }

    /** Spotlight layers of either editor generation (overlay.SavedDrawLayer, app.layer.EraserLayer). */
    private static boolean isSpotlightLayer(BaseLayer op) {
        return op instanceof SavedDrawLayer || op instanceof EraserLayer;
    }

    private static CropData cropDataOf(BaseLayer op) {
        return op instanceof CropLayer ? ((CropLayer) op).getCropData() : ((app.layer.CropLayer) op).getSavedCropData();
    }

    @Override
    public void setSpotlightDeep(int progress) {
        // Clamps the alpha to 0..255: 300 becomes 255 and -5 becomes 0.
        this.dimColor = Color.argb(Math.max(0, Math.min(255, progress)), 0, 0, 0);
        this.invalidate();
    }

    public void resetZoom() {
        this.attacher.reset();
    }

    public void undo() {
        if (this.canUndo()) {
            // The post-decrement reads the layer being undone, then steps back. Undoing a crop
            // rescans the remaining layers for the earlier crop.
            BaseLayer op = (BaseLayer)this.operations.get(this.operationIndex--);
            if (isCropLayer(op)) {
                this.updateCropFromOperations();
            }

            this.invalidate();
        }

    }

    public void redo() {
        if (this.canRedo()) {
            // The pre-increment moves to the next stored layer; a crop layer makes its crop
            // current again.
            BaseLayer op = (BaseLayer)this.operations.get(++this.operationIndex);
            if (isCropLayer(op)) {
                this.setCropData(cropDataOf(op));
            }

            this.invalidate();
        }

    }

    public boolean canUndo() {
        return this.operationIndex >= 0;
    }

    public boolean canRedo() {
        // True while undone layers remain after operationIndex.
        return this.operationIndex < this.operations.size() - 1;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (this.bitmap != null && this.imageVisible) {
            // The state is read once per frame so dimming and child placement agree.
            boolean[] found = this.getCropChildState();
            boolean hasDrawOp = this.hasDrawOperation();
            canvas.save();
            this.clipCanvas(canvas);
            canvas.drawBitmap(this.bitmap, this.getImageMatrix(), null);
            // With a drawing child or a spotlight layer, dim and spotlight layers go first. A
            // drawing child then paints beneath the overlay layers.
            if (found[0] || hasDrawOp) {
                // dim the image under the drawing layers
                if (hasDrawOp || found[1]) {
                    canvas.drawColor(this.dimColor);
                }

                if (hasDrawOp) {
                    this.drawDrawingOperations(canvas, this.getImageMatrix(), null, null, null);
                }

                if (found[0]) {
                    super.dispatchDraw(canvas);
                }
            }

            this.drawOverlayOperations(canvas, this.getImageMatrix(), null, null, null);
            // Without a drawing child, the children paint above the overlay layers, so each child
            // draws exactly once.
            if (!found[0]) {
                super.dispatchDraw(canvas);
            }

            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }

    }

    public boolean setImageMatrix(Matrix matrix) {
        // An identity matrix is treated like null, so both count as the same reset state.
        if (matrix != null && matrix.isIdentity()) {
            matrix = null;
        }

        if (matrix == null && !this.imageMatrix.isIdentity() || matrix != null && !this.imageMatrix.equals(matrix)) {
            // Matrix.set(null) resets to identity. Returning true tells the caller that the matrix
            // changed and a redraw was queued.
            this.imageMatrix.set(matrix);
            this.invalidate();
            return true;
        } else {
            return false;
        }
    }

    public Matrix getBaseMatrix() {
        // Overwrites and returns the shared baseMatrix, so the result changes on the next call.
        this.attacher.copyBaseMatrix(this.baseMatrix);
        return this.baseMatrix;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public CropData getCropData() {
        return this.cropData;
    }

    public int getDegreesRotated() {
        return this.degreesRotated;
    }

    public Rect getDisplayRect() {
        // Returns null before any image has been set.
        if (this.cropData != null) {
            return this.cropData.cropRect;
        } else {
            return this.originCropData != null ? this.originCropData.cropRect : null;
        }
    }

    @Override
    public Matrix getImageBaseInverseMatrix() {
        return getImageInverseMatrix();
    }

    public Matrix getImageInverseMatrix() {
        // Recomputed on every call from the current imageMatrix into one shared instance.
        this.imageMatrix.invert(this.imageInverseMatrix);
        return this.imageInverseMatrix;
    }

    public Matrix getImageMatrix() {
        return this.imageMatrix;
    }

    public RectF getImageRect() {
        return this.imageRect;
    }

    public int getLoadedSampleSize() {
        return this.loadedSampleSize;
    }

    public float getMaxScale() {
        return this.maxScale;
    }

    public CropData getOriginCropData() {
        return this.originCropData;
    }

    public float getScaleSize() {
        return this.scaleSize;
    }

    public Matrix getSuppMatrix() {
        this.attacher.copySuppMatrix(this.suppMatrix);
        return this.suppMatrix;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.touchInterceptor != null) {
            // Every event reaches the interceptor listener first, whether or not it is
            // intercepted.
            this.touchInterceptor.onInterceptedTouch(event);
        }

        if (this.getChildCount() > 0) {
            int action = event.getActionMasked();
            int pointerCount = event.getPointerCount();
            // Action 0 is ACTION_DOWN; the copy replaces any earlier one, which is recycled.
            if (action == 0) {
                if (this.downEvent != null) {
                    this.downEvent.recycle();
                }
                this.downEvent = MotionEvent.obtain(event);
            }

            // a multi-touch gesture goes to the zoom handler, replaying the initial down event
            if (pointerCount > 1 && this.downEvent != null) {
                this.attacher.onTouch(this, this.downEvent);
                this.attacher.onTouch(this, event);
                this.downEvent.recycle();
                this.downEvent = null;
            }

            // Only multi-pointer events are taken; single-finger touches stay with the children.
            return pointerCount > 1;
        } else {
            return false;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!this.inAnimating) {
            int w = right - left;
            // A size change clears the remembered size so the image is fitted again. While
            // animating, layout changes are ignored.
            if (w != this.lastWidth || bottom - top != this.lastHeight) {
                this.lastWidth = -1;
                this.lastHeight = -1;
            }

            if (this.lastWidth < 0 || this.lastHeight < 0) {
                this.lastWidth = w;
                this.lastHeight = bottom - top;
                if (this.bitmap != null) {
                    this.applyBaseMatrix((float)this.getWidth(), (float)this.getHeight(), this.cropData);
                }

            }
        }
    }

    public void setImageVisible(boolean visible) {
        this.imageVisible = visible;
    }

    public void setInAnimating(boolean inAnimating) {
        this.inAnimating = inAnimating;
        // Ending an animation fits the image again if the size changed meanwhile.
        if (!this.inAnimating && (this.lastWidth != this.getWidth() || this.lastHeight != this.getHeight())) {
            this.lastWidth = this.getWidth();
            this.lastHeight = this.getHeight();
            this.applyBaseMatrix((float)this.getWidth(), (float)this.getHeight(), this.cropData);
            this.invalidate();
        }

    }

    public void setOnInterceptedTouchListener(BaseFrameLayout.OnInterceptedTouchListener onInterceptedTouchListener) {
        this.touchInterceptor = onInterceptedTouchListener;
    }

    @Override
    public void setOnMatrixChangeListener(ItemContainer onMatrixChangeListener) {
        this.attacher.setOnMatrixChangeListener(onMatrixChangeListener);
    }

    public void setOperatorChangeListener(BaseFrameLayout.UndoStateListener listener) {
        this.operatorListener = listener;
    }

    public enum ScaleType {

        /**
         * Only FIT_CENTER and CENTER_INSIDE scale in applyBaseMatrix; CENTER and CENTER_CROP leave
         * the image at pixel size.
         */
        FIT_CENTER,
        CENTER,
        CENTER_CROP,
        CENTER_INSIDE
    }
}
