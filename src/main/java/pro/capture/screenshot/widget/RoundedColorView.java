/*
 * A plain view whose background is a solid colour with rounded corners. The radius defaults to 2
 * dp and can be changed in dp.
 */
package pro.capture.screenshot.widget;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.ScreenUtil;

public class RoundedColorView extends View {

    public float cornerRadius;

    public RoundedColorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        updateCornerRadius();
    }

    public final void updateCornerRadius() {
        this.cornerRadius = ScreenUtil.dpToPx(2.0F);
    }

    /**
     * A fresh PaintDrawable is built on each call with the current radius, so setRadius only takes
     * effect at the next setImageColor.
     */
    public void setImageColor(int color) {
        PaintDrawable drawable = new PaintDrawable(color);
        drawable.setCornerRadius(cornerRadius);
        setBackground(drawable);
    }

    /**
     * radius is in dp and is converted to pixels here.
     */
    public void setRadius(int radius) {
        this.cornerRadius = ScreenUtil.dpToPx(radius);
    }
}
