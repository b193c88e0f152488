/*
 * A checkable IconTextView that paints its text and every compound drawable in one of two colors
 * by checked state. The colors come from the color list at index 2 of its styled attributes, or
 * from the app's white and checkedAccent colors. Its default style attribute is
 * R.attr.checkedTextViewStyle. The constructor applies no color, so nothing is recolored until
 * setChecked changes the state.
 */
package pro.capture.screenshot.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Checkable;

import app.ui2.RotatedDrawable;

import androidx.core.content.ContextCompat;

import pro.capture.screenshot.R;

import androidx.core.graphics.drawable.DrawableCompat;

import com.mikepenz.iconics.IconicsColor;
import com.mikepenz.iconics.IconicsDrawable;

public class CheckedIconTextView extends IconTextView implements Checkable {

	public boolean			checked;
	public final int		checkedColor;
	public final int		uncheckedColor;

	public CheckedIconTextView(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.checkedTextViewStyle);
	}

	public CheckedIconTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CheckedIconTextView, defStyle, 0);
		ColorStateList colorStateList = a.getColorStateList(2);
		if (colorStateList != null) {
			uncheckedColor = colorStateList.getDefaultColor();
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
		// A call with the current value returns at once, with no recolor.
		if (this.checked != checked) {
			this.checked = checked;
			// getCompoundDrawables returns four slots in the order start, top, end, bottom, and
			// empty slots are null. Null slots are skipped by the checks below.
			Drawable[] drawables = getCompoundDrawables();
			for (Drawable drawable : drawables) {
				if (drawable instanceof RotatedDrawable) {
					drawable = ((RotatedDrawable) drawable).getWrapped();
				}
				if (drawable instanceof IconicsDrawable) {
					((IconicsDrawable) drawable).color(IconicsColor.colorInt(this.checked ? checkedColor : uncheckedColor));
				} else if (drawable != null) {
					// Any other drawable, including a StateListDrawable, is tinted directly here.
					DrawableCompat.setTint(drawable, checked ? checkedColor : uncheckedColor);
				}
			}
			// The text uses the same color as the drawables, so label and icon change together.
			setTextColor(checked ? checkedColor : uncheckedColor);

			refreshDrawableState();
		}
	}

	@Override
	public void toggle() {
		setChecked(!checked);
	}

}
