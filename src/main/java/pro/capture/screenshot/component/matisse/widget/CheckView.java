package pro.capture.screenshot.component.matisse.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import pro.capture.screenshot.R;

/**
 * Round check box of a media grid cell. Unchecked it is an empty white ring; checked it is filled
 * with the accent colour and shows a tick, or in countable mode the selection number.
 */
public class CheckView extends View {
    /**
     * Selection number of an item that is not selected.
     */
    public static final int UNCHECKED = Integer.MIN_VALUE;

    private static final int SIZE_DP = 24;

    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tickPath = new Path();
    private final float density;

    private boolean countable;
    private boolean checked;
    private int checkedNum = UNCHECKED;
    private boolean enabled = true;

    public CheckView(Context context) {
        this(context, null);
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2 * density);
        strokePaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(ContextCompat.getColor(context, R.color.checkedAccent));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * density);
        textPaint.setFakeBoldText(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(SIZE_DP * density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    /**
     * In countable mode a checked box shows its number (setCheckedNum) instead of a tick.
     */
    public void setCountable(boolean countable) {
        this.countable = countable;
        invalidate();
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    /**
     * UNCHECKED clears the box; any other value checks it and is drawn in countable mode.
     */
    public void setCheckedNum(int checkedNum) {
        this.checkedNum = checkedNum;
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (this.enabled != enabled) {
            this.enabled = enabled;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - strokePaint.getStrokeWidth();
        // A disabled box (the selection is full) is drawn faded.
        int alpha = enabled ? 255 : 96;
        strokePaint.setAlpha(alpha);
        boolean showChecked = countable ? checkedNum != UNCHECKED : checked;
        if (showChecked) {
            fillPaint.setAlpha(alpha);
            canvas.drawCircle(cx, cy, radius, fillPaint);
        }
        canvas.drawCircle(cx, cy, radius, strokePaint);
        if (!showChecked) {
            return;
        }
        if (countable) {
            float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(String.valueOf(checkedNum), cx, baseline, textPaint);
        } else {
            tickPath.reset();
            tickPath.moveTo(cx - radius * 0.45f, cy);
            tickPath.lineTo(cx - radius * 0.1f, cy + radius * 0.35f);
            tickPath.lineTo(cx + radius * 0.5f, cy - radius * 0.35f);
            canvas.drawPath(tickPath, strokePaint);
        }
    }
}
