/*
 * A checkable image view that shows its checked state through an image tint. setChecked applies a
 * single-color tint list of either the checked or the unchecked color. The colors come from the
 * color list at index 0 of its styled attributes, or from the app's white and checkedAccent
 * colors. The constructor applies no tint, so the initial look comes from layout until the state
 * first changes.
 */
package pro.capture.screenshot.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;


import androidx.core.content.ContextCompat;

import pro.capture.screenshot.R;

import androidx.core.widget.ImageViewCompat;

public class CheckedImageView extends AppCompatImageView implements Checkable {

	public boolean			checked;
	public final int		checkedColor;
	public final int		uncheckedColor;

	public CheckedImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CheckedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CheckedImageView, defStyle, 0);
		ColorStateList colorStateList = a.getColorStateList(0);
		if (colorStateList != null) {
			uncheckedColor = colorStateList.getDefaultColor();
			// Takes the first list entry matching state_checked, or 0 if none matches.
			checkedColor = colorStateList.getColorForState(new int[] { android.R.attr.state_checked }, 0);
		} else {
			uncheckedColor = ContextCompat.getColor(context, R.color.color_white);
			checkedColor = ContextCompat.getColor(context, R.color.checkedAccent);
		}
		a.recycle();
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void setChecked(boolean checked) {
		// Because checked starts false, calling setChecked(false) on a new view returns early and
		// applies no tint.
		if (this.checked != checked) {
			this.checked = checked;
			ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(checked ? checkedColor : uncheckedColor));
		}
	}

	@Override
	public void toggle() {
		setChecked(!isChecked());
	}
}
