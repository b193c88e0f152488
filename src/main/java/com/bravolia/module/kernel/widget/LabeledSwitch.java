package com.bravolia.module.kernel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import pro.capture.screenshot.R;

/**
 * Switch that shows its state with a label in the track (ON on the accent colour with the knob on
 * the right, OFF on grey with the knob on the left). It only shows the state set with setOn: it
 * takes no clicks, so a tap goes to the row around it, which changes the state.
 */
public class LabeledSwitch extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF trackRect = new RectF();
    private final float density;
    private final int onColor;
    private final int offColor;
    private final String labelOn;
    private final String labelOff;
    private boolean on;

    public LabeledSwitch(Context context) {
        this(context, null);
    }

    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LabeledSwitch);
        String textOn = a.getString(R.styleable.LabeledSwitch_ls_labelOn);
        String textOff = a.getString(R.styleable.LabeledSwitch_ls_labelOff);
        a.recycle();
        labelOn = textOn != null ? textOn : "ON";
        labelOff = textOff != null ? textOff : "OFF";
        onColor = ContextCompat.getColor(context, R.color.checkedAccent);
        offColor = ContextCompat.getColor(context, R.color.color_grey_9e);
        knobPaint.setColor(Color.WHITE);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextSize(10 * density);
        labelPaint.setFakeBoldText(true);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        setClickable(false);
    }

    public void setOn(boolean on) {
        if (this.on != on) {
            this.on = on;
            invalidate();
        }
    }

    public boolean isOn() {
        return on;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = Math.round(56 * density) + getPaddingLeft() + getPaddingRight();
        int height = Math.round(26 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        trackRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        float radius = trackRect.height() / 2f;
        trackPaint.setColor(on ? onColor : offColor);
        canvas.drawRoundRect(trackRect, radius, radius, trackPaint);
        float knobRadius = radius - 3 * density;
        float knobX = on ? trackRect.right - radius : trackRect.left + radius;
        canvas.drawCircle(knobX, trackRect.centerY(), knobRadius, knobPaint);
        // The label sits in the half of the track the knob leaves free.
        float labelX = on ? trackRect.left + (trackRect.width() - 2 * radius) / 2f : trackRect.right - (trackRect.width() - 2 * radius) / 2f;
        float baseline = trackRect.centerY() - (labelPaint.descent() + labelPaint.ascent()) / 2f;
        canvas.drawText(on ? labelOn : labelOff, labelX, baseline, labelPaint);
    }
}
