/*
 * Keeps two coordinate steps: turnMatrix takes bitmap pixels into a rotated and flipped space
 * anchored at the origin, and displayMatrix fits that space into the padded view and then applies
 * pinch zoom. The crop window is stored in the turned space. Rotating or flipping therefore reads
 * the window corners back in bitmap coordinates, rebuilds turnMatrix and maps the corners forward
 * again. Touch deltas go back through displayInverse to move the window's edges. Each of those
 * paths first runs updateTurnMatrix, then the window update, then updateDisplayMatrix, because
 * each step reads what the one before it wrote.
 */
package com.bravolia.module.photocrop.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import crop.CropShape;
import pro.capture.screenshot.model.CropData;
import pro.capture.screenshot.util.GeometryUtils;

/**
 * Shows a bitmap (turned by a rotation and optionally flipped) with a movable, resizable crop
 * window on top. The window lives in the coordinates of the turned image; the crop is handed out
 * as corner points / rect in the bitmap's own coordinates, or cut and saved by a
 * {@link BitmapCropTask} whose result goes to the {@link OnCropImageCompleteListener}.
 */
public class CropImageView extends View {

    /** When the 3x3 guidelines are drawn in the crop window. */
    public enum Guidelines {
        /**
         * ON_TOUCH shows the guides only while touching is true, that is, while a press started on
         * an edge or inside the window.
         */
        OFF, ON_TOUCH, ON
    }

    /** How a cropped image is fitted to the requested output size. */
    public enum RequestOptions {
        /**
         * Only passed through to BitmapCropTask; saveCroppedImage always sends NONE with a
         * requested size of 0 x 0.
         */
        NONE, SAMPLING, RESIZE_INSIDE, RESIZE_FIT, RESIZE_EXACT
    }

    /** Draws extra content (edit layers) over the image; matrix maps bitmap to view coordinates. */
    public interface CropDrawListener {
        /**
         * The matrix handed in is imageMatrix, so it includes rotation, flips, fit and zoom, and
         * the canvas is clipped to the shown image.
         */
        void draw(Canvas canvas, Matrix matrix);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /** Outcome of an asynchronous crop: the bitmap or saved uri, or the error. */
    public static class CropResult {
        private final Bitmap bitmap;
        private final Uri uri;
        private final Exception error;
        private final float[] cropPoints;
        private final Rect cropRect;
        private final int rotation;
        private final int sampleSize;

        /**
         * In onCropResult, cropPoints and cropRect are read from the view when the result is
         * delivered, not when the task started.
         */
        public CropResult(Bitmap bitmap, Uri uri, Exception error, float[] cropPoints, Rect cropRect, int rotation, int sampleSize) {
            this.bitmap = bitmap;
            this.uri = uri;
            this.error = error;
            this.cropPoints = cropPoints;
            this.cropRect = cropRect;
            this.rotation = rotation;
            this.sampleSize = sampleSize;
        }

        /**
         * Success means only that no error was set; the bitmap or uri can still be null.
         */
        public boolean isSuccessful() {
            return error == null;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }

        public float[] getCropPoints() {
            return cropPoints;
        }

        public Rect getCropRect() {
            return cropRect;
        }

        public int getRotation() {
            return rotation;
        }

        public int getSampleSize() {
            return sampleSize;
        }
    }

    /**
     * Edge handles are single bits and are ORed together, so a top-left corner press is LEFT | TOP
     * = 6; MOVE is only ever used alone.
     */
    private static final int HANDLE_NONE = 0, HANDLE_MOVE = 1, HANDLE_LEFT = 2, HANDLE_TOP = 4, HANDLE_RIGHT = 8, HANDLE_BOTTOM = 16;

    private Bitmap bitmap;
    /**
     * Always 0..359 after normalize.
     */
    private int degreesRotated;
    private boolean flipHorizontally;
    private boolean flipVertically;
    private boolean fixAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private CropShape cropShape = CropShape.RECTANGLE;
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    /**
     * Upper bound for zoomMatrix's scale; the lower bound is 1, the plain fit.
     */
    private int maxZoom = 4;

    /** bitmap -> turned image space, whose bounds are (0, 0, imageBounds.right, imageBounds.bottom) */
    private final Matrix turnMatrix = new Matrix();
    /**
     * Turned space back to bitmap pixels; getCropPoints reports the window through it.
     */
    private final Matrix turnInverse = new Matrix();
    /** turned image space -> view, fit-centre then zoom */
    private final Matrix displayMatrix = new Matrix();
    /**
     * Maps view-pixel drag deltas back into turned space.
     */
    private final Matrix displayInverse = new Matrix();
    /**
     * Pinch zoom applied after the fit; zoomBy keeps its scale within 1..maxZoom.
     */
    private final Matrix zoomMatrix = new Matrix();
    /**
     * Bitmap to view, turnMatrix followed by displayMatrix; used to draw the bitmap and passed to
     * the draw listener.
     */
    private final Matrix imageMatrix = new Matrix();
    /**
     * Turned image rect with its top-left at the origin after updateTurnMatrix; it is empty
     * without a bitmap.
     */
    private final RectF imageBounds = new RectF();
    /**
     * Crop window in turned-image coordinates, kept inside imageBounds by every path that changes
     * it.
     */
    private final RectF cropWindow = new RectF();
    /**
     * cropWindow in view pixels, refreshed on each draw and on each touch down; hit testing reads
     * it.
     */
    private final RectF viewWindow = new RectF();

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * touchRadius is the view-pixel distance within which a press grabs an edge.
     */
    private final float touchRadius;
    /**
     * Also used as the padding around the fitted image, so corner marks on the image edge stay
     * inside the view.
     */
    private final float cornerLength;
    /**
     * Minimum window side in view pixels; moveHandle turns it into image units at the current
     * zoom.
     */
    private final float minCropSize;

    private final ScaleGestureDetector scaleDetector;
    private int activeHandle = HANDLE_NONE;
    /**
     * Previous pointer position in view pixels, so each move applies only the change since the
     * last event.
     */
    private float lastX, lastY;
    private boolean touching;

    private CropDrawListener cropDrawListener;
    private OnCropImageCompleteListener onCropImageCompleteListener;
    /**
     * The save in progress; it is replaced and cancelled by a new save, cancelled by clearImage
     * and cleared in onCropResult.
     */
    private BitmapCropTask cropTask;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // dp holds the number of pixels in one density-independent pixel, and the sizes below are
        // multiples of it.
        float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        touchRadius = 24 * dp;
        cornerLength = 16 * dp;
        minCropSize = 40 * dp;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xAAFFFFFF);
        borderPaint.setStrokeWidth(2 * dp);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setColor(0xFFFFFFFF);
        cornerPaint.setStrokeWidth(3 * dp);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setColor(0x77FFFFFF);
        guidePaint.setStrokeWidth(dp);
        dimPaint.setColor(0x99000000);
        // The pinch focus is in view pixels, which matches zoomMatrix being applied after the fit.
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    // region image

    public void setImageBitmap(Bitmap bitmap) {
        setBitmap(bitmap, 0);
    }

    /** Shows bitmap turned by degrees; the crop window starts over the whole image. */
    public void setBitmap(Bitmap bitmap, int degrees) {
        // updateTurnMatrix must run before resetCropWindow, which copies the imageBounds it
        // computes, and before updateDisplayMatrix, which fits those bounds.
        this.bitmap = bitmap;
        this.degreesRotated = normalize(degrees);
        zoomMatrix.reset();
        updateTurnMatrix();
        resetCropWindow();
        updateDisplayMatrix();
        invalidate();
    }

    /** Drops the bitmap (it is not recycled: the caller owns it) and any running crop. */
    public void clearImage() {
        // The unfinished task is cancelled and forgotten, so a later save starts fresh.
        if (cropTask != null) {
            cropTask.cancel(true);
            cropTask = null;
        }
        bitmap = null;
        invalidate();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Back to no flips, free ratio, rectangle, no zoom and the whole image as crop. */
    public void resetState() {
        // Rotation is not reset here; only flips, ratio, shape, zoom and the window are.
        flipHorizontally = false;
        flipVertically = false;
        fixAspectRatio = false;
        aspectRatioX = 1;
        aspectRatioY = 1;
        cropShape = CropShape.RECTANGLE;
        zoomMatrix.reset();
        updateTurnMatrix();
        resetCropWindow();
        updateDisplayMatrix();
        invalidate();
    }

    /** The crop window covers the whole image again (within a fixed ratio, if any). */
    public void clearCrop() {
        // resetCropWindow still applies a fixed ratio, so the window may be smaller than the
        // image.
        resetCropWindow();
        invalidate();
    }

    public void rotateImage(int degrees) {
        // The window is captured in bitmap coordinates before the turn changes and mapped through
        // the new turnMatrix afterwards, so the same part of the bitmap stays selected.
        float[] points = getCropPoints();
        degreesRotated = normalize(degreesRotated + degrees);
        updateTurnMatrix();
        setWindowFromPoints(points);
        updateDisplayMatrix();
        invalidate();
    }

    public int getRotatedDegrees() {
        return degreesRotated;
    }

    public void flipImageHorizontally() {
        // Same capture, rebuild and remap order as rotateImage, so the selected bitmap region
        // survives the flip.
        float[] points = getCropPoints();
        flipHorizontally = !flipHorizontally;
        updateTurnMatrix();
        setWindowFromPoints(points);
        updateDisplayMatrix();
        invalidate();
    }

    public void flipImageVertically() {
        float[] points = getCropPoints();
        flipVertically = !flipVertically;
        updateTurnMatrix();
        setWindowFromPoints(points);
        updateDisplayMatrix();
        invalidate();
    }

    public void setMaxZoom(int maxZoom) {
        // A value below 1 becomes 1; zoomBy(1f, ...) then clamps the current zoom to the new
        // bound. For example, a zoom of 4 with maxZoom set to 2 gives a target of 2 and a
        // post-scale of 0.5 around (0, 0).
        this.maxZoom = Math.max(1, maxZoom);
        zoomBy(1f, 0, 0);
    }

    // endregion

    // region crop window options

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        // The ratio values are not checked here; fitWindowToRatio and moveHandle skip ratios that
        // are zero or negative.
        this.fixAspectRatio = true;
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        fitWindowToRatio();
        invalidate();
    }

    public void clearAspectRatio() {
        // The window keeps its current shape; only later drags become free.
        fixAspectRatio = false;
        invalidate();
    }

    public boolean isFixAspectRatio() {
        return fixAspectRatio;
    }

    public Pair<Integer, Integer> getAspectRatio() {
        // Returns the stored values even when no ratio is fixed, which is 1:1 until setAspectRatio
        // is called.
        return new Pair<>(aspectRatioX, aspectRatioY);
    }

    public void setCropShape(CropShape cropShape) {
        // null falls back to RECTANGLE, so onDraw always has a shape.
        this.cropShape = cropShape != null ? cropShape : CropShape.RECTANGLE;
        invalidate();
    }

    public CropShape getCropShape() {
        return cropShape;
    }

    public void setCropDrawListener(CropDrawListener listener) {
        this.cropDrawListener = listener;
        invalidate();
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.onCropImageCompleteListener = listener;
    }

    // endregion

    // region crop result

    /** Corners of the crop window in bitmap coordinates, clockwise from the window's top-left. */
    public float[] getCropPoints() {
        // The corners are read from the turned-space window, so after rotation or flips the first
        // point can be any corner of the bitmap region, and values may be fractional.
        float[] points = {cropWindow.left, cropWindow.top, cropWindow.right, cropWindow.top,
                cropWindow.right, cropWindow.bottom, cropWindow.left, cropWindow.bottom};
        turnInverse.mapPoints(points);
        return points;
    }

    /** Crop in bitmap coordinates, or null without a bitmap. */
    public Rect getCropRect() {
        if (bitmap == null) {
            return null;
        }
        float[] p = getCropPoints();
        // The rect takes its edges from GeometryUtils over the four points, rounds them and clamps
        // them to 0..bitmap width and height.
        return new Rect(Math.max(0, Math.round(GeometryUtils.getRectLeft(p))), Math.max(0, Math.round(GeometryUtils.getRectTop(p))),
                Math.min(bitmap.getWidth(), Math.round(GeometryUtils.getRectRight(p))),
                Math.min(bitmap.getHeight(), Math.round(GeometryUtils.getRectBottom(p))));
    }

    /** Sets the crop window to rect, given in bitmap coordinates. */
    public void setCropRect(Rect rect) {
        if (bitmap == null || rect == null) {
            return;
        }
        // The corner order is the same as getCropPoints, so a rect read there can be set back
        // here.
        float[] points = {rect.left, rect.top, rect.right, rect.top, rect.right, rect.bottom, rect.left, rect.bottom};
        setWindowFromPoints(points);
        invalidate();
    }

    /** The current crop as data, or null without a bitmap. */
    public CropData getCropSavedState() {
        if (bitmap == null) {
            return null;
        }
        // getCropRect cannot be null here because the bitmap was checked above.
        return new CropData(getCropRect(), degreesRotated, fixAspectRatio, aspectRatioX, aspectRatioY,
                flipHorizontally, flipVertically, cropShape);
    }

    /** Cuts the crop out and saves it to outputUri in the background; see the complete listener. */
    public void saveCroppedImage(Uri outputUri, Bitmap.CompressFormat format, int quality) {
        // 0 x 0 with NONE asks for no output resizing.
        saveCroppedImageAsync(outputUri, format, quality, 0, 0, RequestOptions.NONE);
    }

    public void saveCroppedImageAsync(Uri outputUri, Bitmap.CompressFormat format, int quality,
                                      int reqWidth, int reqHeight, RequestOptions options) {
        if (bitmap == null) {
            // Without a bitmap the failure is reported synchronously through onCropResult, so the
            // listener still hears back.
            onCropResult(new BitmapCropTask.CropResult(new IllegalStateException("no image to crop"), outputUri != null));
            return;
        }
        // Only one task is kept; a save still running is cancelled before the new one starts.
        if (cropTask != null) {
            cropTask.cancel(true);
        }
        // The current window, rotation, flips, ratio and shape are read now, so edits made while
        // the task runs do not change this crop.
        cropTask = new BitmapCropTask(this, bitmap, getCropPoints(), degreesRotated, fixAspectRatio,
                aspectRatioX, aspectRatioY, reqWidth, reqHeight, flipHorizontally, flipVertically, options,
                outputUri, format, quality, cropShape);
        cropTask.execute();
    }

    /** Called by {@link BitmapCropTask} on the main thread. */
    public void onCropResult(BitmapCropTask.CropResult result) {
        // Cleared first, so the listener may start another save from its callback.
        cropTask = null;
        if (onCropImageCompleteListener != null) {
            onCropImageCompleteListener.onCropImageComplete(this, new CropResult(result.bitmap, result.uri,
                    result.error, getCropPoints(), getCropRect(), degreesRotated, result.sampleSize));
        }
    }

    // endregion

    // region geometry

    private static int normalize(int degrees) {
        // The double modulo maps negatives into range: -90 gives 270 and 450 gives 90.
        return ((degrees % 360) + 360) % 360;
    }

    private void updateTurnMatrix() {
        turnMatrix.reset();
        imageBounds.setEmpty();
        if (bitmap == null) {
            turnInverse.reset();
            return;
        }
        // A 400 x 300 bitmap turned 90 degrees about its centre (200, 150) maps to bounds (50,
        // -50, 350, 350). Translating those bounds by (-50, 50) gives imageBounds of (0, 0, 300,
        // 400). Other angles yield the bounding box of the turned rect.
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        turnMatrix.setRotate(degreesRotated, rect.centerX(), rect.centerY());
        // Flips are post-applied around the same centre, so they act on the already rotated image.
        turnMatrix.postScale(flipHorizontally ? -1 : 1, flipVertically ? -1 : 1, rect.centerX(), rect.centerY());
        turnMatrix.mapRect(imageBounds, rect);
        turnMatrix.postTranslate(-imageBounds.left, -imageBounds.top);
        imageBounds.offsetTo(0, 0);
        // The inverse is rebuilt with turnMatrix, so getCropPoints always uses the current turn.
        turnMatrix.invert(turnInverse);
    }

    private void updateDisplayMatrix() {
        displayMatrix.reset();
        // Before layout the view has no size and displayMatrix stays identity; onSizeChanged
        // recomputes it.
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            float pad = cornerLength;
            RectF view = new RectF(pad, pad, getWidth() - pad, getHeight() - pad);
            // CENTER keeps the aspect ratio. Example: a 300 x 400 image in a 1080 x 1920 view with
            // 48 px padding gets scale min(984/300, 1824/400) = 3.28, giving 984 x 1312 centred.
            displayMatrix.setRectToRect(imageBounds, view, Matrix.ScaleToFit.CENTER);
            displayMatrix.postConcat(zoomMatrix);
        }
        // The inverse is always taken, even of the identity, so displayInverse never lags behind
        // displayMatrix.
        displayMatrix.invert(displayInverse);
        // imageMatrix applies turnMatrix first and displayMatrix second.
        imageMatrix.set(turnMatrix);
        imageMatrix.postConcat(displayMatrix);
    }

    /** Scales the zoom by factor around (fx, fy), keeping it within 1..maxZoom. */
    private void zoomBy(float factor, float fx, float fy) {
        float[] v = new float[9];
        zoomMatrix.getValues(v);
        // zoomMatrix only ever holds a uniform scale plus translation, so MSCALE_X is its zoom
        // level.
        float current = v[Matrix.MSCALE_X];
        // Example: current 3, factor 2, maxZoom 4 gives a target of 4, so the matrix is
        // post-scaled by 4/3 around the focus.
        float target = Math.max(1f, Math.min(maxZoom, current * factor));
        if (target <= 1f) {
            // Reaching 1 also drops the accumulated translation, so the fitted image is centred
            // again.
            zoomMatrix.reset();
        } else {
            zoomMatrix.postScale(target / current, target / current, fx, fy);
        }
        updateDisplayMatrix();
        invalidate();
    }

    private void resetCropWindow() {
        cropWindow.set(imageBounds);
        fitWindowToRatio();
    }

    private void setWindowFromPoints(float[] bitmapPoints) {
        float[] p = bitmapPoints.clone();
        // The points go from bitmap space to turned space, and the window becomes their bounding
        // box there.
        turnMatrix.mapPoints(p);
        cropWindow.set(GeometryUtils.getRectLeft(p), GeometryUtils.getRectTop(p),
                GeometryUtils.getRectRight(p), GeometryUtils.getRectBottom(p));
        // RectF.intersect leaves the window unchanged when there is no overlap, so a rect wholly
        // outside the image falls back to the whole image.
        if (!cropWindow.intersect(imageBounds)) {
            cropWindow.set(imageBounds);
        }
        fitWindowToRatio();
    }

    /** With a fixed ratio, shrinks the window around its centre to that ratio. */
    private void fitWindowToRatio() {
        // A ratio with a zero or negative part, or an empty window, leaves the window as it is.
        if (!fixAspectRatio || aspectRatioX <= 0 || aspectRatioY <= 0 || cropWindow.isEmpty()) {
            return;
        }
        float ratio = aspectRatioX / (float) aspectRatioY;
        float cx = cropWindow.centerX(), cy = cropWindow.centerY();
        float w = cropWindow.width(), h = cropWindow.height();
        // Only one side shrinks, so the result stays inside the old window. Example: 300 x 400 at
        // 16:9 keeps the width of 300 and cuts the height to 168.75.
        if (w / h > ratio) {
            w = h * ratio;
        } else {
            h = w / ratio;
        }
        cropWindow.set(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
    }

    // endregion

    // region drawing and touch

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refits the image to the new size; zoom and window are kept.
        updateDisplayMatrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing a recycled bitmap throws, and the caller owns the bitmap, so it is checked on
        // every frame.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        canvas.drawBitmap(bitmap, imageMatrix, bitmapPaint);
        if (cropDrawListener != null) {
            canvas.save();
            RectF shown = new RectF();
            displayMatrix.mapRect(shown, imageBounds);
            // Clipped to the image on screen, so listener content outside the picture is hidden.
            canvas.clipRect(shown);
            cropDrawListener.draw(canvas, imageMatrix);
            canvas.restore();
        }
        // Recomputed on each frame because zoom or window may have changed since the last one.
        displayMatrix.mapRect(viewWindow, cropWindow);

        // dim everything outside the crop window (or its shape)
        canvas.save();
        Path outside = cropShape.getPath(viewWindow);
        // With the inverse fill the dim covers everything outside the shape, including the corners
        // of the window that lie outside a non-rectangular shape.
        outside.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(outside, dimPaint);
        canvas.restore();

        if (cropShape != CropShape.RECTANGLE) {
            canvas.drawPath(cropShape.getPath(viewWindow), borderPaint);
        }
        // The rectangular frame is drawn for every shape, so the corner marks always have a border
        // to sit on.
        canvas.drawRect(viewWindow, borderPaint);
        if (guidelines == Guidelines.ON || (guidelines == Guidelines.ON_TOUCH && touching)) {
            // The guides split the window into thirds, drawing two vertical and two horizontal
            // lines.
            float w3 = viewWindow.width() / 3, h3 = viewWindow.height() / 3;
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(viewWindow.left + w3 * i, viewWindow.top, viewWindow.left + w3 * i, viewWindow.bottom, guidePaint);
                canvas.drawLine(viewWindow.left, viewWindow.top + h3 * i, viewWindow.right, viewWindow.top + h3 * i, guidePaint);
            }
        }
        // dx and dy point each corner's two arms inward along the window edges.
        drawCorner(canvas, viewWindow.left, viewWindow.top, 1, 1);
        drawCorner(canvas, viewWindow.right, viewWindow.top, -1, 1);
        drawCorner(canvas, viewWindow.right, viewWindow.bottom, -1, -1);
        drawCorner(canvas, viewWindow.left, viewWindow.bottom, 1, -1);
    }

    private void drawCorner(Canvas canvas, float x, float y, int dx, int dy) {
        canvas.drawLine(x, y, x + dx * cornerLength, y, cornerPaint);
        canvas.drawLine(x, y, x, y + dy * cornerLength, cornerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the parent handle touches while there is no image or the view is
        // disabled.
        if (bitmap == null || !isEnabled()) {
            return false;
        }
        // The scale detector sees every event first; with a second pointer or a pinch in progress
        // the drag handle is dropped, so the window does not jump.
        scaleDetector.onTouchEvent(event);
        if (event.getPointerCount() > 1 || scaleDetector.isInProgress()) {
            activeHandle = HANDLE_NONE;
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // viewWindow may be stale after a zoom since the last draw, so it is refreshed
                // before hit testing.
                displayMatrix.mapRect(viewWindow, cropWindow);
                activeHandle = findHandle(event.getX(), event.getY());
                lastX = event.getX();
                lastY = event.getY();
                touching = activeHandle != HANDLE_NONE;
                if (touching) {
                    // Stops a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    invalidate();
                }
                // Kept even off the window, so a second finger can still pinch-zoom.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (activeHandle != HANDLE_NONE) {
                    float[] d = {event.getX() - lastX, event.getY() - lastY};
                    // mapVectors ignores translation, so only scale applies. At fit 3.28 and zoom
                    // 2, a 65.6 px move becomes 10 image units.
                    displayInverse.mapVectors(d);
                    moveHandle(d[0], d[1]);
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activeHandle = HANDLE_NONE;
                touching = false;
                // Lets the parent intercept touches again once the gesture ends.
                getParent().requestDisallowInterceptTouchEvent(false);
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private int findHandle(float x, float y) {
        int handle = HANDLE_NONE;
        // The bands reach touchRadius beyond the window, so a press just outside a corner still
        // grabs both edges.
        boolean nearX = x > viewWindow.left - touchRadius && x < viewWindow.right + touchRadius;
        boolean nearY = y > viewWindow.top - touchRadius && y < viewWindow.bottom + touchRadius;
        // Left wins over right, and top over bottom, when a narrow window puts both edges within
        // reach.
        if (nearY && Math.abs(x - viewWindow.left) < touchRadius) handle |= HANDLE_LEFT;
        else if (nearY && Math.abs(x - viewWindow.right) < touchRadius) handle |= HANDLE_RIGHT;
        if (nearX && Math.abs(y - viewWindow.top) < touchRadius) handle |= HANDLE_TOP;
        else if (nearX && Math.abs(y - viewWindow.bottom) < touchRadius) handle |= HANDLE_BOTTOM;
        // Moving needs a press inside the window and away from every edge.
        if (handle == HANDLE_NONE && viewWindow.contains(x, y)) {
            handle = HANDLE_MOVE;
        }
        return handle;
    }

    /** Moves the active edges by (dx, dy) in image space, within the image and minimum size. */
    private void moveHandle(float dx, float dy) {
        if (activeHandle == HANDLE_MOVE) {
            // The offset is clamped so the window keeps its size inside the image. Example: left
            // at 10, image left at 0 and dx of -30 give dx of -10.
            dx = Math.max(imageBounds.left - cropWindow.left, Math.min(imageBounds.right - cropWindow.right, dx));
            dy = Math.max(imageBounds.top - cropWindow.top, Math.min(imageBounds.bottom - cropWindow.bottom, dy));
            cropWindow.offset(dx, dy);
            return;
        }
        // minCropSize is mapped like a drag delta so the minimum stays 40 dp on screen at any
        // zoom, and it is capped by the image's shorter side.
        float[] scale = {minCropSize, 0};
        displayInverse.mapVectors(scale);
        float min = Math.min(Math.abs(scale[0]), Math.min(imageBounds.width(), imageBounds.height()));
        RectF r = new RectF(cropWindow);
        // Each dragged edge stays within the image and at least min away from its opposite edge.
        if ((activeHandle & HANDLE_LEFT) != 0) r.left = Math.max(imageBounds.left, Math.min(r.right - min, r.left + dx));
        if ((activeHandle & HANDLE_RIGHT) != 0) r.right = Math.min(imageBounds.right, Math.max(r.left + min, r.right + dx));
        if ((activeHandle & HANDLE_TOP) != 0) r.top = Math.max(imageBounds.top, Math.min(r.bottom - min, r.top + dy));
        if ((activeHandle & HANDLE_BOTTOM) != 0) r.bottom = Math.min(imageBounds.bottom, Math.max(r.top + min, r.bottom + dy));
        if (fixAspectRatio && aspectRatioX > 0 && aspectRatioY > 0) {
            keepRatio(r);
        }
        // The window is only replaced once the rect has been fully corrected.
        cropWindow.set(r);
    }

    /**
     * Brings r back to the fixed ratio: the dragged side leads, the opposite edge (or both edges
     * for a side drag) follows, and the result is shrunk to stay inside the image.
     */
    private void keepRatio(RectF r) {
        float ratio = aspectRatioX / (float) aspectRatioY;
        // A corner press sets both flags; a side press sets exactly one.
        boolean horizontal = (activeHandle & (HANDLE_LEFT | HANDLE_RIGHT)) != 0;
        boolean vertical = (activeHandle & (HANDLE_TOP | HANDLE_BOTTOM)) != 0;
        float w = r.width(), h = r.height();
        if (horizontal && !vertical) {
            h = w / ratio;
        } else if (vertical && !horizontal) {
            w = h * ratio;
        } else if (w / h > ratio) {
            // For a corner drag the relatively larger side leads. Example: 200 x 100 at 1:1
            // becomes 200 x 200 before fitting.
            h = w / ratio;
        } else {
            w = h * ratio;
        }
        // fit within the image
        float maxW = (activeHandle & HANDLE_LEFT) != 0 ? r.right - imageBounds.left : imageBounds.right - r.left;
        // The limits run from the fixed opposite edge to the image's far edge; a dimension that is
        // not dragged is allowed the whole image size, since it is re-centred and slid back later.
        float maxH = (activeHandle & HANDLE_TOP) != 0 ? r.bottom - imageBounds.top : imageBounds.bottom - r.top;
        if (!vertical) maxH = imageBounds.height();
        if (!horizontal) maxW = imageBounds.width();
        // One factor for both sides keeps the ratio. Example: 200 x 200 with maxW 200 and maxH 150
        // shrinks by 0.75 to 150 x 150.
        float shrink = Math.min(1f, Math.min(maxW / w, maxH / h));
        w *= shrink;
        h *= shrink;
        // The edge opposite the dragged one stays put; a side that is not dragged stays centred on
        // its old centre.
        if ((activeHandle & HANDLE_LEFT) != 0) r.left = r.right - w;
        else if ((activeHandle & HANDLE_RIGHT) != 0) r.right = r.left + w;
        else {
            float cx = r.centerX();
            r.left = cx - w / 2;
            r.right = cx + w / 2;
        }
        if ((activeHandle & HANDLE_TOP) != 0) r.top = r.bottom - h;
        else if ((activeHandle & HANDLE_BOTTOM) != 0) r.bottom = r.top + h;
        else {
            float cy = r.centerY();
            r.top = cy - h / 2;
            r.bottom = cy + h / 2;
        }
        // a centred side may now stick out: slide it back in
        float ox = Math.max(0, imageBounds.left - r.left) - Math.max(0, r.right - imageBounds.right);
        // w and h never exceed the image, so this offset shifts a re-centred side back inside
        // without resizing it.
        float oy = Math.max(0, imageBounds.top - r.top) - Math.max(0, r.bottom - imageBounds.bottom);
        r.offset(ox, oy);
    }

    // endregion
}
