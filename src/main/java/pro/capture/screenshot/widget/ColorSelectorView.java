/*
 * A round, checkable color swatch. When unchecked it draws one filled circle of the color. When
 * checked, or when showAll is set, it draws a white 1dp ring with a filled circle on top. onLayout
 * derives the circle sizes from the view width, but outerRadius keeps any value set earlier by
 * setSize. Every setter invalidates so the change is redrawn.
 */
package pro.capture.screenshot.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Checkable;

import pro.capture.screenshot.R;
import app.util.ScreenUtil;

public class ColorSelectorView extends View implements Checkable {

	/**
	 * -1 means unset. onLayout fills it from the width only while it still holds -1, so setSize
	 * before the first layout wins. This field and innerRadius hold diameters, which onDraw
	 * halves.
	 */
	public int				outerRadius	= -1;
	public int				innerRadius;

	public int				color;

	public final Paint		fillPaint	= new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
	public final Paint		strokePaint	= new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
	public final int		strokeWidth;

	public boolean			checked;
	public boolean			showAll;

	public ColorSelectorView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ColorSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ColorSelectorView, defStyleAttr, 0);
		color = a.getColor(1, Color.RED);
		setChecked(a.getBoolean(0, false));
		setShowAll(a.getBoolean(2, false));
		a.recycle();
		int strokeWidth1Dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
		// This 2dp width is used only in the size math in onLayout. The ring itself is stroked at
		// 1dp.
		strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics());
		strokePaint.setColor(Color.WHITE);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(strokeWidth1Dp);

		fillPaint.setColor(color);
		fillPaint.setStyle(Paint.Style.FILL);
	}

	/**
	 * @return the showAll
	 */
	public boolean isShowAll() {
		return showAll;
	}

	public int getColor() {
		return color;
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void onDraw(Canvas canvas) {
		float centerX = getWidth() / 2f;
		float centerY = getHeight() / 2f;
		if (isChecked() || isShowAll()) {
			// The ring is drawn first and the fill on top of it, so a white ring shows only where
			// the outer diameter is smaller than the inner one.
			canvas.drawCircle(centerX, centerY, innerRadius / 2f, strokePaint);
			canvas.drawCircle(centerX, centerY, outerRadius / 2f, fillPaint);
		} else {
			canvas.drawCircle(centerX, centerY, innerRadius / 2f, fillPaint);
		}
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int width = right - left;
		// Example: width 100px, no padding, and a strokeWidth of 4px (2dp at density 2) give inner
		// 96 and outer 100 - 16 = 84. That draws a ring of radius 48 around a fill of radius 42.
		innerRadius = width - strokeWidth - getPaddingLeft() - getPaddingRight();
		if (outerRadius == -1) {
			// Computed only once, so a later change in width leaves the outer size as it was.
			outerRadius = width - strokeWidth * 4;
		}
	}

	@Override
	public void setChecked(boolean checked) {
		this.checked = checked;
		invalidate();
	}

	public void setColor(int color) {
		this.color = color;
		fillPaint.setColor(color);
		invalidate();
	}

	/**
	 * @param showAll
	 *            the showAll to set
	 */
	public void setShowAll(boolean showAll) {
		this.showAll = showAll;
		invalidate();
	}

	public void setSize(int dp) {
		// Since onLayout only fills the outer size while it is -1, this value persists. The call
		// redraws but does not request a new layout.
		outerRadius = ScreenUtil.dpToPx(dp);
		invalidate();
	}

	@Override
	public void toggle() {
		setChecked(!checked);
	}

}
