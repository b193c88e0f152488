package binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.ImageViewCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.mikepenz.iconics.IconicsColor;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.view.IconicsImageView;

/**
 * Static setters the binding classes call for values a plain view setter cannot take.
 */
public class BindingAdapters {

    /**
     * true shows the view, false removes it from the layout (GONE).
     */
    public static void bindVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets an icon by its iconics name (for example "gmd-flip"). A null or empty name clears it.
     */
    public static void bindIcon(IconicsImageView view, String iconName) {
        if (iconName == null || iconName.isEmpty()) {
            view.setImageDrawable(null);
            return;
        }
        IconicsDrawable icon = new IconicsDrawable(view.getContext(), iconName);
        // The new icon keeps the colour the view's previous icon had.
        IconicsDrawable old = view.getIcon();
        if (old != null) {
            icon.color(IconicsColor.colorList(old.getColorList()));
        }
        view.setIcon(icon);
    }

    /**
     * Colours the icon: an iconics icon is recoloured, any other drawable is tinted.
     */
    public static void bindIconColor(IconicsImageView view, int color) {
        Drawable drawable = view.getDrawable();
        if (drawable instanceof IconicsDrawable) {
            ((IconicsDrawable) drawable).color(IconicsColor.colorInt(color));
            view.invalidate();
        } else {
            ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(color));
        }
    }

    /**
     * Gives every child of the flexbox the same flex basis, in percent of the row (50 puts two
     * items on a row, 20 five). 0 or less returns the children to their own size.
     */
    public static void bindFlexbox(FlexboxLayout layout, int basisPercent) {
        // -1 is the flexbox default: no basis, the child keeps its own size.
        float basis = basisPercent > 0 ? basisPercent / 100f : -1f;
        for (int i = 0; i < layout.getChildCount(); i++) {
            ViewGroup.LayoutParams params = layout.getChildAt(i).getLayoutParams();
            if (params instanceof FlexboxLayout.LayoutParams) {
                ((FlexboxLayout.LayoutParams) params).setFlexBasisPercent(basis);
            }
        }
        layout.requestLayout();
    }
}
