/*
 * A round camera button drawn as an IconicsDrawable, with its white icon and colored background
 * sharing one alpha. setupIcon builds the drawable from buttonColor, buttonAlpha and buttonSize.
 * The three setters then edit that same drawable in place, so they require the current image to be
 * an IconicsDrawable. The programmatic constructor wraps the context in AppTheme. The XML
 * constructors use alpha 0xAA, black and size 48, and leave the view disabled.
 */
package pro.capture.screenshot.widget;

import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import androidx.appcompat.widget.AppCompatImageView;

import pro.capture.screenshot.R;

import com.mikepenz.iconics.IconicsColor;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.IconicsSize;

public class FloatingImageView extends AppCompatImageView {
	public int	buttonColor;
	public int	buttonAlpha;
	public int	buttonSize;

	public FloatingImageView(Context context, int buttonColor, int buttonAlpha, int buttonSize) {
		super(new ContextThemeWrapper(context, R.style.AppTheme));
		this.buttonColor = buttonColor;
		this.buttonAlpha = buttonAlpha;
		this.buttonSize = buttonSize;
		setupIcon(context);
	}

	public FloatingImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FloatingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		buttonAlpha = 0xAA;
		buttonColor = 0xFF000000;
		buttonSize = 48;
		setupIcon(context);
		setEnabled(false);
	}

	public final int withAlpha(int alpha, int color) {
		// Example: alpha 0xAA and color 0xFF123456 give 0xAA123456. Only the low 8 bits of alpha
		// survive the shift.
		return (alpha << 24) | (color & 0xFFFFFF);
	}

	public final void setupIcon(Context context) {
		setImageDrawable(new IconicsDrawable(context, GoogleMaterial.Icon.gmd_camera)
				.padding(IconicsSize.dp(buttonSize / 4))
				.color(IconicsColor.colorInt(withAlpha(buttonAlpha, 0xFFFFFFFF)))
				.backgroundColor(IconicsColor.colorInt(withAlpha(buttonAlpha, buttonColor)))
				.roundedCorners(IconicsSize.dp(buttonSize))
				.size(IconicsSize.dp(buttonSize)));
	}

	public void setButtonAlpha(int buttonAlpha) {
		this.buttonAlpha = buttonAlpha;
		IconicsDrawable drawable = (IconicsDrawable) getDrawable();
		drawable
				.color(IconicsColor.colorInt(withAlpha(this.buttonAlpha, 0xFFFFFFFF)))
				.backgroundColor(IconicsColor.colorInt(withAlpha(buttonAlpha, drawable.getBackgroundColor())))
				.roundedCorners(IconicsSize.dp(buttonSize))
				.invalidateSelf();
	}

	public void setButtonColor(int buttonColor) {
		this.buttonColor = buttonColor;
		IconicsDrawable drawable = (IconicsDrawable) getDrawable();
		drawable
				.backgroundColor(IconicsColor.colorInt(withAlpha(Color.alpha(drawable.getBackgroundColor()), buttonColor)))
				.roundedCorners(IconicsSize.dp(buttonSize))
				.invalidateSelf();
	}

	public void setButtonSize(int buttonSize) {
		this.buttonSize = buttonSize;
		IconicsDrawable drawable = (IconicsDrawable) getDrawable();
		drawable
				.roundedCorners(IconicsSize.dp(buttonSize))
				.size(IconicsSize.dp(buttonSize))
				.padding(IconicsSize.dp(buttonSize / 4));
		// Clearing the image first makes ImageView accept the same instance again and re-read the
		// drawable's new size. Setting the identical drawable directly would be ignored.
		setImageDrawable(null);
		setImageDrawable(drawable);
	}
}
