/*
 * An icon image view that implements Checkable and paints its drawable in one of two colors by
 * checked state. The colors come from a color state list attribute, or from the app's white and
 * checkedAccent colors. The constructor reads styled attributes by index: initial checked flag,
 * image, color list, rotation angle and square-measure flag. It applies the matching color once.
 * setChecked recolors the drawable, unwrapping a RotatedDrawable if needed, and refreshes drawable
 * state, which onCreateDrawableState extends with state_checked. With squareMeasure, onMeasure
 * forces width and height to one size where the specs allow it.
 */
package pro.capture.screenshot.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Checkable;

import app.ui2.RotatedDrawable;
import app.util.ScreenUtil;

import com.mikepenz.iconics.view.IconicsImageView;

import androidx.core.content.ContextCompat;

import pro.capture.screenshot.R;

import androidx.core.graphics.drawable.DrawableCompat;

import com.mikepenz.iconics.IconicsColor;
import com.mikepenz.iconics.IconicsDrawable;

public class CheckedIconImageView extends IconicsImageView implements Checkable {
	/**
	 * Merged into the drawable state whenever checked is true, so state-list drawables can react
	 * to it.
	 */
	public static final int[]	CHECKED_STATE	= { android.R.attr.state_checked };

	public boolean				checked;
	public boolean				squareMeasure;
	public final int			checkedColor;
	public final int			uncheckedColor;

	public CheckedIconImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CheckedIconImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CheckedIconImageView, defStyle, 0);
		ColorStateList colorStateList = a.getColorStateList(2);
		if (colorStateList != null) {
			uncheckedColor = colorStateList.getDefaultColor();
			// Takes the first list entry that matches state_checked. It falls back to 0 only if no
			// entry matches.
			checkedColor = colorStateList.getColorForState(new int[] { android.R.attr.state_checked }, 0);
		} else {
			uncheckedColor = ContextCompat.getColor(context, R.color.color_white);
			checkedColor = ContextCompat.getColor(context, R.color.checkedAccent);
		}
		squareMeasure = a.getBoolean(4, false);
		int angle = a.getInteger(3, 0);
		Drawable drawable = a.getDrawable(1);
		if (drawable != null) {
			setImageDrawable(drawable);
		}
		// The drawable is re-read from the view, so any image already on it is also colored when
		// the image attribute is absent.
		drawable = getDrawable();
		if (angle != 0) {
			// The view now shows the rotated wrapper, but the local drawable still refers to the
			// inner image. That inner image is what gets colored here and what setChecked reaches
			// by unwrapping.
			setImageDrawable(new RotatedDrawable(drawable, angle));
		}

		boolean preChecked = a.getBoolean(0, false);
		checked = preChecked;

		// An IconicsDrawable is recolored through its own color setting. A StateListDrawable is
		// left untinted so its per-state images show through the drawable state.
		if (drawable instanceof IconicsDrawable) {
			((IconicsDrawable) drawable).color(IconicsColor.colorInt(preChecked ? checkedColor : uncheckedColor));
		} else if (drawable != null) {
			if (!(drawable instanceof StateListDrawable)) {
				DrawableCompat.setTint(drawable, preChecked ? checkedColor : uncheckedColor);
			}
		}

		refreshDrawableState();
		a.recycle();
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public int[] onCreateDrawableState(int extraSpace) {
		// One extra slot is reserved because mergeDrawableStates needs free room in the array to
		// add the checked state.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		if (isChecked()) {
			mergeDrawableStates(drawableState, CHECKED_STATE);
		}
		return drawableState;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (!squareMeasure) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			int indicatedWidth = MeasureSpec.getSize(widthMeasureSpec);
			int indicatedHeight = MeasureSpec.getSize(heightMeasureSpec);
			int widthMode = MeasureSpec.getMode(widthMeasureSpec);
			int heightMode = MeasureSpec.getMode(heightMeasureSpec);

			// When both specs are exact or both are unspecified, there is nothing to reconcile, so
			// measuring is left to the superclass.
			if (((widthMode == MeasureSpec.EXACTLY) && (heightMode == MeasureSpec.EXACTLY))
					|| ((widthMode == MeasureSpec.UNSPECIFIED) && (heightMode == MeasureSpec.UNSPECIFIED))) {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			} else {
				// -1 marks a dimension with no upper bound.
				int maxWidth = (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.EXACTLY) ? indicatedWidth : -1;
				int maxHeight = (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.EXACTLY) ? indicatedHeight : -1;
				final int size;
				// Example: width AT_MOST 200 and height EXACTLY 120 give size 120. Width
				// UNSPECIFIED and height AT_MOST 90 give size 90. Both results become EXACTLY
				// specs.
				if ((maxWidth > -1) && (maxHeight > -1)) {
					size = Math.min(maxHeight, maxWidth);
				} else if (maxWidth > -1) {
					size = maxWidth;
				} else {
					size = maxHeight;
				}
				final int newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
				final int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
				super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec);
			}
		}
	}

	@Override
	public void setChecked(boolean checked) {
		// A call with the current value returns at once, with no recolor and no state refresh.
		if (this.checked != checked) {
			this.checked = checked;
			Drawable drawable = getDrawable();
			if (drawable instanceof RotatedDrawable) {
				drawable = ((RotatedDrawable) drawable).getWrapped();
			}
			if (drawable instanceof IconicsDrawable) {
				((IconicsDrawable) drawable).color(IconicsColor.colorInt(this.checked ? checkedColor : uncheckedColor));
			} else if (drawable != null) {
				if (!(drawable instanceof StateListDrawable)) {
					DrawableCompat.setTint(drawable, checked ? checkedColor : uncheckedColor);
				}
			}
			refreshDrawableState();
		}
	}

	public void setMinHeight(int minHeight) {
		// The argument goes through ScreenUtil.dpToPx before reaching setMinimumHeight.
		// setMinWidth does the same for width.
		super.setMinimumHeight(ScreenUtil.dpToPx(minHeight));
	}

	public void setMinWidth(int minWidth) {
		super.setMinimumWidth(ScreenUtil.dpToPx(minWidth));
	}

	@Override
	public void toggle() {
		setChecked(!isChecked());
	}

}
