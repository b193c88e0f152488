/*
 * A custom View that turns horizontal touches into a float value and draws it as a grey track, an
 * accent-coloured part up to the thumb, and the thumb. Touch events go through seekTo, which maps
 * x across the track to min..max, clamps it and reports changes. onDraw maps the value back to x
 * with positionOf. Both use trackLeft and trackRight, which inset the track by the bubble radius
 * on each side. Only one listener is stored, and the two adapter overloads of
 * setOnProgressChangedListener wrap other interfaces into it, so setting any listener replaces the
 * previous one.
 */
package pro.capture.screenshot.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import pro.capture.screenshot.R;

/**
 * Horizontal seek bar between min and max (0 to 100 unless set). While the thumb is dragged a
 * bubble above it shows the value, and the listener hears the start, every change and the end of
 * the drag. setProgress from code moves the thumb without calling the listener.
 */
public class BubbleSeekBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint secondTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bubbleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels per dp; every size in this view is a dp count multiplied by it.
     */
    private final float density;
    private final float trackHeight;
    private final float thumbRadius;
    private final float bubbleRadius;

    /**
     * progress is kept inside min..max by clamp in every setter and in seekTo, and setMin and
     * setMax keep min no greater than max.
     */
    private float min = 0f;
    private float max = 100f;
    private float progress = 0f;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; onDraw enlarges the thumb and draws
     * the bubble only while it is set.
     */
    private boolean dragging;
    /**
     * Null means touches still move the thumb but nothing is reported.
     */
    private OnProgressChangedListener listener;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // At density 2 these give a 4 px track, a 16 px thumb radius and a 28 px bubble radius.
        density = context.getResources().getDisplayMetrics().density;
        trackHeight = 2 * density;
        thumbRadius = 8 * density;
        bubbleRadius = 14 * density;
        int accent = ContextCompat.getColor(context, R.color.checkedAccent);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.color_grey_9e));
        trackPaint.setStrokeWidth(trackHeight);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        secondTrackPaint.setColor(accent);
        // The filled part is half again as thick as the grey track so it fully covers the track
        // beneath it.
        secondTrackPaint.setStrokeWidth(trackHeight * 1.5f);
        secondTrackPaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(accent);
        bubbleTextPaint.setColor(ContextCompat.getColor(context, R.color.color_white));
        bubbleTextPaint.setTextAlign(Paint.Align.CENTER);
        bubbleTextPaint.setTextSize(11 * density);
    }

    public void setMin(float min) {
        // Raising min above max drags max along: min 150 with max 100 leaves the range 150..150,
        // and the progress is clamped to 150.
        this.min = min;
        if (max < min) {
            max = min;
        }
        progress = clamp(progress);
        invalidate();
    }

    public void setMax(float max) {
        // Lowering max below min drags min down with it, then the progress is clamped into the new
        // range.
        this.max = max;
        if (min > max) {
            min = max;
        }
        progress = clamp(progress);
        invalidate();
    }

    /**
     * Values outside min..max are clamped.
     */
    public void setProgress(float progress) {
        this.progress = clamp(progress);
        invalidate();
    }

    public int getProgress() {
        // Math.round rounds halves up, so 42.5 reports 43; this is also the number shown in the
        // bubble.
        return Math.round(progress);
    }

    public float getProgressFloat() {
        return progress;
    }

    /**
     * Colour of the track between the start and the thumb.
     */
    public void setSecondTrackColor(int color) {
        secondTrackPaint.setColor(color);
        invalidate();
    }

    /**
     * Colour of the thumb and of the bubble over it.
     */
    public void setThumbColor(int color) {
        thumbPaint.setColor(color);
        invalidate();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    /**
     * The drag end is reported as released and then as finished.
     */
    public void setOnProgressChangedListener(final ProgressListener progressListener) {
        // Passing null clears whichever listener was set before, of any type.
        if (progressListener == null) {
            this.listener = null;
            return;
        }
        this.listener = new OnProgressChangedListener() {
            // ProgressListener has no start callback, so the start of a drag is dropped.
            @Override
            public void onStartTrackingTouch(BubbleSeekBar bar, int progress, float progressFloat) {
            }

            @Override
            public void onStopTrackingTouch(BubbleSeekBar bar, int progress, float progressFloat) {
                progressListener.onProgressReleased(bar, progress, progressFloat);
                progressListener.onProgressFinished(bar, progress, progressFloat);
            }

            @Override
            public void onProgressChanged(BubbleSeekBar bar, int progress, float progressFloat) {
                progressListener.onProgressChanged(bar, progress, progressFloat);
            }
        };
    }

    /**
     * Each callback forwards unchanged to the matching OnSeekListener method.
     */
    public void setOnProgressChangedListener(final OnSeekListener seekListener) {
        if (seekListener == null) {
            this.listener = null;
            return;
        }
        this.listener = new OnProgressChangedListener() {
            @Override
            public void onStartTrackingTouch(BubbleSeekBar bar, int progress, float progressFloat) {
                seekListener.onSeekStart(bar, progress, progressFloat);
            }

            @Override
            public void onStopTrackingTouch(BubbleSeekBar bar, int progress, float progressFloat) {
                seekListener.onSeekFinished(bar, progress, progressFloat);
            }

            @Override
            public void onProgressChanged(BubbleSeekBar bar, int progress, float progressFloat) {
                seekListener.onSeekChanged(bar, progress, progressFloat);
            }
        };
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Room for the thumb plus the bubble drawn above it while dragging.
        int height = Math.round(2 * bubbleRadius + 2 * thumbRadius + 4 * density) + getPaddingTop() + getPaddingBottom();
        // The preferred width is 120 dp; resolveSize lets an exact or at-most spec from the parent
        // override either preference.
        int width = Math.round(120 * density) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = trackLeft();
        float right = trackRight();
        // The track's centre line sits one thumb radius plus 2 dp above the bottom padding, so the
        // space above it is left for the bubble.
        float cy = getHeight() - getPaddingBottom() - thumbRadius - 2 * density;
        float thumbX = positionOf(progress);
        // A disabled bar is drawn faded and does not take touches.
        int alpha = isEnabled() ? 255 : 96;
        // Alpha is reapplied on every draw, so it overrides the alpha of any colour passed to
        // setSecondTrackColor or setThumbColor.
        trackPaint.setAlpha(alpha);
        secondTrackPaint.setAlpha(alpha);
        thumbPaint.setAlpha(alpha);
        canvas.drawLine(left, cy, right, cy, trackPaint);
        canvas.drawLine(left, cy, thumbX, cy, secondTrackPaint);
        canvas.drawCircle(thumbX, cy, dragging ? thumbRadius * 1.25f : thumbRadius, thumbPaint);
        if (dragging) {
            // The bubble's centre is placed so that its lower edge is 2 dp above the top of an
            // unenlarged thumb.
            float bubbleY = cy - thumbRadius - 2 * density - bubbleRadius;
            canvas.drawCircle(thumbX, bubbleY, bubbleRadius, thumbPaint);
            // ascent is negative and descent positive, so subtracting half their sum puts the
            // baseline where the text is centred vertically on the bubble's centre.
            float baseline = bubbleY - (bubbleTextPaint.descent() + bubbleTextPaint.ascent()) / 2f;
            canvas.drawText(String.valueOf(getProgress()), thumbX, baseline, bubbleTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // Returning false when disabled means this view gets no further events of that
            // gesture.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // The start is reported before seekTo, so it carries the value from before the
                // touch moved the thumb.
                if (listener != null) {
                    listener.onStartTrackingTouch(this, getProgress(), progress);
                }
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On cancel the thumb stays where the last move left it rather than jumping to the
                // cancelled event's x.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    seekTo(event.getX());
                }
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                invalidate();
                // The stop is reported after dragging is cleared, with the final value.
                if (listener != null) {
                    listener.onStopTrackingTouch(this, getProgress(), progress);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void seekTo(float x) {
        float width = trackRight() - trackLeft();
        // Example: with the track from 28 to 228 px, min 0 and max 100, x = 78 gives fraction 0.25
        // and value 25. Touches past either end clamp to min or max, and before layout, when the
        // width is not positive, the value becomes min.
        float fraction = width > 0 ? (x - trackLeft()) / width : 0f;
        float value = clamp(min + fraction * (max - min));
        boolean changed = value != progress;
        progress = value;
        invalidate();
        // Only a change of the float value is reported, so repeated moves to the same x send
        // nothing.
        if (changed && listener != null) {
            listener.onProgressChanged(this, getProgress(), progress);
        }
    }

    private float positionOf(float value) {
        float range = max - min;
        // When min equals max the range is zero and the thumb sits at the track's left end.
        float fraction = range > 0 ? (value - min) / range : 0f;
        return trackLeft() + fraction * (trackRight() - trackLeft());
    }

    private float trackLeft() {
        // The bubble radius inset keeps the bubble, drawn centred on the thumb, inside the view at
        // both ends of the track.
        return getPaddingLeft() + bubbleRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - bubbleRadius;
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Start of a drag, each change of the value while dragging, and the end of the drag.
     */
    public interface OnProgressChangedListener {
        void onStartTrackingTouch(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void onStopTrackingTouch(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);
    }

    /**
     * Changes while dragging; released and finished both come when the drag ends.
     */
    public interface ProgressListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void onProgressReleased(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void onProgressFinished(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);
    }

    public interface OnSeekListener {
        void onSeekStart(BubbleSeekBar seekBar, int progress, float progressFloat);

        void onSeekChanged(BubbleSeekBar seekBar, int progress, float progressFloat);

        void onSeekFinished(BubbleSeekBar seekBar, int progress, float progressFloat);
    }
}
