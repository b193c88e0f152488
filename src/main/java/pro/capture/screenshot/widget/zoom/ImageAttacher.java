/*
 * Adds pinch zoom, panning and double-tap zoom to the editor image. Touch events feed a scale
 * detector and, while no pinch is running, a gesture detector for scrolls and double taps. Each
 * gesture changes suppMatrix. checkAndApply then shifts suppMatrix so the image stays centred or
 * covers the view, and apply multiplies base by supp into drawMatrix, sets it on the view and
 * notifies the listener. setBaseMatrix takes the fit matrix and the image rect and starts the zoom
 * over. Scale is read from suppMatrix alone, so 1 means the base fit.
 */
package pro.capture.screenshot.widget.zoom;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import transform.ItemContainer;

import pro.capture.screenshot.editor.CropImageView;

/**
 * Pinch-zoom, pan and double-tap zoom for the editor image. The editor sets the base (fit)
 * matrix; the user's zoom/pan is kept in the supp matrix, and base x supp is pushed back to the
 * editor as its image matrix, with the listener told of every change.
 */
public class ImageAttacher implements View.OnTouchListener {

    public static final float DEFAULT_MAX_SCALE = 3.0f;

    private final CropImageView view;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    /**
     * The combined matrix handed to the view; the same object is reused, so listeners get one
     * instance that changes over time.
     */
    private final Matrix drawMatrix = new Matrix();
    private final Matrix oldDrawMatrix = new Matrix();
    /** The shown image part (crop or whole bitmap) under the base matrix. */
    private final RectF baseRect = new RectF();
    private final RectF displayRect = new RectF();
    /**
     * Scratch space for getScale, reused on every call.
     */
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private float minScale = 1.0f;
    /**
     * With the defaults the levels are 1, 1.5 and 3 times the fit.
     */
    private float midScale = DEFAULT_MAX_SCALE / 2f;
    private float maxScale = DEFAULT_MAX_SCALE;
    private ItemContainer listener;

    public ImageAttacher(CropImageView view) {
        this.view = view;
        view.setOnTouchListener(this);
        scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // The result is clamped to the scale range: at scale 2.8 with factor 1.2, 3.36
                // becomes 3, so the image scales by 3 / 2.8 around the pinch focus.
                float target = Math.max(minScale, Math.min(maxScale, scale * factor));
                suppMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                checkAndApply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At minimum scale the scroll is not consumed, so the parent can use it.
                if (getScale() > minScale) {
                    suppMatrix.postTranslate(-distanceX, -distanceY);
                    checkAndApply();
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // min -> mid -> max -> min
                float scale = getScale();
                // With the default levels, 1 goes to 1.5, 1.5 goes to 3, and 3 goes back to 1.
                float target = scale < midScale ? midScale : scale < maxScale ? maxScale : minScale;
                suppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                checkAndApply();
                return true;
            }
        });
    }

    /**
     * Pinch clamping and the double-tap cycle compare against these values as given, so they
     * should come in rising order.
     */
    public void setScaleLevels(float min, float mid, float max) {
        this.minScale = min;
        this.midScale = mid;
        this.maxScale = max;
    }

    /** New fit matrix: the zoom starts over. */
    public void setBaseMatrix(Matrix matrix) {
        baseMatrix.set(matrix);
        // getDisplayRect maps this rect, so it reflects the image rect at the time of the last
        // setBaseMatrix call.
        baseRect.set(view.getImageRect());
        suppMatrix.reset();
        apply();
    }

    public void reset() {
        suppMatrix.reset();
        apply();
    }

    public void copyBaseMatrix(Matrix out) {
        out.set(baseMatrix);
    }

    public void copySuppMatrix(Matrix out) {
        out.set(suppMatrix);
    }

    /** The shown image part in view coordinates, with the current zoom. */
    public RectF getDisplayRect() {
        // baseRect is already in base coordinates, so only supp is applied; the result goes into a
        // shared RectF that the next call overwrites.
        suppMatrix.mapRect(displayRect, baseRect);
        return displayRect;
    }

    public void setOnMatrixChangeListener(ItemContainer listener) {
        this.listener = listener;
        if (listener != null) {
            // The listener gets the current state at once; before the first apply, drawMatrix is
            // still the identity.
            listener.onMatrixChanged(drawMatrix, suppMatrix, getDisplayRect());
        }
    }

    public float getScale() {
        suppMatrix.getValues(values);
        // The hypotenuse of scale-x and skew-y gives the scale even under rotation; values 2 and 0
        // give 2.
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // With no bitmap the touch is not consumed.
        if (view.getBitmap() == null) {
            return false;
        }
        boolean handled = scaleDetector.onTouchEvent(event);
        // While a pinch runs, the gesture detector is not fed, so pinch movement is not read as a
        // scroll.
        if (!scaleDetector.isInProgress()) {
            handled |= gestureDetector.onTouchEvent(event);
        }
        // When zoomed in, the parent is told not to intercept, so drags pan the image instead of
        // scrolling the container.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && v.getParent() != null && getScale() > minScale) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Multi-touch events are claimed even when neither detector handled them, so the pinch
        // keeps getting its events.
        return handled || event.getPointerCount() > 1;
    }

    /** Keeps the zoomed image from leaving a gap it could fill, then applies. */
    private void checkAndApply() {
        RectF rect = getDisplayRect();
        float width = view.getWidth(), height = view.getHeight();
        float dx = 0, dy = 0;
        if (rect.width() <= width) {
            // smaller than the view: keep it centred like the base fit
            dx = width / 2f - rect.centerX();
        } else if (rect.left > 0) {
            // A wide image with a gap on the left is pulled left until its edge meets the view
            // edge.
            dx = -rect.left;
        } else if (rect.right < width) {
            dx = width - rect.right;
        }
        if (rect.height() <= height) {
            dy = height / 2f - rect.centerY();
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < height) {
            dy = height - rect.bottom;
        }
        // Post-translation works in view coordinates, which is where the rect was measured.
        suppMatrix.postTranslate(dx, dy);
        apply();
    }

    private void apply() {
        // The listener gets the combined matrix and the zoom matrix separately, so it can tell the
        // fit apart from the user's zoom and pan.
        oldDrawMatrix.set(drawMatrix);
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        view.setImageMatrix(drawMatrix);
        if (listener != null) {
            listener.onMatrixChanged(drawMatrix, suppMatrix, getDisplayRect());
        }
    }
}
