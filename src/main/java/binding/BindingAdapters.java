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
     * Puts 100 / basisPercent children on a row (50 two, 20 five): each shown child keeps its own
     * size, a row's children share the room left over, and a row is started before every further
     * one. 0 or less leaves the rows to the flexbox's wrapping.
     */
    public static void bindFlexbox(FlexboxLayout layout, int basisPercent) {
        int perRow = basisPercent > 0 ? Math.max(1, 100 / basisPercent) : 0;
        int shown = 0;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params instanceof FlexboxLayout.LayoutParams) {
                FlexboxLayout.LayoutParams flex = (FlexboxLayout.LayoutParams) params;
                flex.setFlexGrow(perRow > 0 ? 1f : 0f);
                flex.setWrapBefore(perRow > 0 && shown > 0 && shown % perRow == 0);
            }
            if (child.getVisibility() != View.GONE) {
                shown++;
            }
        }
        layout.requestLayout();
    }
}
