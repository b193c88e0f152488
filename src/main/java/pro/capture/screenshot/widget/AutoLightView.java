/*
 * Shows a camera icon button drawn by one icon-font drawable, where the white glyph and the
 * colored background share a single alpha byte. The setters change that drawable in place rather
 * than building a new one. animateOut fades, shrinks or slides the view with a property animation.
 * reset puts those view properties back, but only when alpha is no longer 1.
 */
package pro.capture.screenshot.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.ViewPropertyAnimator;

import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.IconicsColor;
import com.mikepenz.iconics.IconicsSize;

import pro.capture.screenshot.R;

public class AutoLightView extends AppCompatImageView {

  private float dimAlpha;
  private int buttonAlpha = 170;
  private int buttonColor = Color.BLACK;
  private int buttonSize = 36;

  public AutoLightView(Context context, int color, int alpha, int size) {
    super(new ContextThemeWrapper(context, R.style.AutoLightViewTheme));
    buttonColor = color;
    buttonAlpha = alpha;
    buttonSize = size;
    // Sets the fade target so view alpha times drawable alpha comes to about 0.3 overall; for
    // example, buttonAlpha 170 gives 0.3 / (170/255) = 0.45.
    dimAlpha = 0.3f / (buttonAlpha / 255f);
    setupIcon(context);
  }

  public AutoLightView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AutoLightView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setupIcon(context);
    setEnabled(false);
  }

  private int applyAlpha(int alpha, int color) {
    // Puts alpha in the top byte and keeps color's RGB. Only the low 8 bits of alpha survive the
    // shift. For example, 170 (0xAA) with Color.BLACK gives 0xAA000000.
    return (alpha << 24) | (color & 0xFFFFFF);
  }

  private void setupIcon(Context context) {
    // Padding is a quarter of the size and the corner radius equals the size. For example, size 36
    // gives 9 dp padding inside a 36 dp drawable.
    Drawable drawable = new IconicsDrawable(context, GoogleMaterial.Icon.gmd_camera)
        .padding(IconicsSize.dp(buttonSize / 4))
        .color(IconicsColor.colorInt(applyAlpha(buttonAlpha, Color.WHITE)))
        .backgroundColor(IconicsColor.colorInt(applyAlpha(buttonAlpha, buttonColor)))
        .roundedCorners(IconicsSize.dp(buttonSize))
        .size(IconicsSize.dp(buttonSize));
    setImageDrawable(drawable);
  }

  public void reset() {
    // If alpha is already 1, nothing is restored, even when scale or translation were changed.
    if (getAlpha() != 1.0d) {
      // reset animation
      setAlpha(1.0f);
      setScaleX(1.0f);
      setScaleY(1.0f);
      setTranslationX(0f);
      setTranslationY(0f);
      animate().cancel();
    }
  }

  public void animateOut(float translationX, boolean shrink) {
    // Stops any running fade so its targets do not keep animating next to the new ones.
    animate().cancel();

    ViewPropertyAnimator animator = animate().alpha(dimAlpha);
    if (shrink) {
      animator.scaleX(0.9f).scaleY(0.9f);
    }
    // A zero translation leaves translationX where it is instead of animating it back to 0.
    if (translationX != 0) {
      animator.translationX(translationX);
    }
  }

  public void setButtonAlpha(int alpha) {
    buttonAlpha = alpha;

    IconicsDrawable drawable = (IconicsDrawable) getDrawable();
    // The background keeps its current RGB and only its alpha byte is replaced.
    drawable.color(IconicsColor.colorInt(applyAlpha(buttonAlpha, Color.WHITE)))
        .backgroundColor(IconicsColor.colorInt(applyAlpha(alpha, drawable.getBackgroundColor())))
        .roundedCorners(IconicsSize.dp(buttonSize))
        .invalidateSelf();
  }

  public void setButtonColor(int color) {
    buttonColor = color;

    IconicsDrawable drawable = (IconicsDrawable) getDrawable();
    // Keeps the background's current alpha byte and swaps in the new RGB.
    drawable.backgroundColor(IconicsColor.colorInt(applyAlpha(Color.alpha(drawable.getBackgroundColor()), color)))
        .roundedCorners(IconicsSize.dp(buttonSize))
        .invalidateSelf();
  }

  public void setButtonSize(int size) {
    buttonSize = size;
    int p = size / 4;
    IconicsDrawable drawable = (IconicsDrawable) getDrawable();
    drawable.roundedCorners(IconicsSize.dp(size)).size(IconicsSize.dp(size)).padding(IconicsSize.dp(p));
    // ImageView ignores a call that sets the drawable it already holds. Clearing it first forces
    // the view to pick up the new intrinsic size.
    setImageDrawable(null);
    setImageDrawable(drawable);
  }
}
