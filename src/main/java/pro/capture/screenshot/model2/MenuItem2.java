/*
 * Describes a menu entry: an id, a title, an Icon that supplies its drawable, and observable
 * checked, enabled and visible flags for data binding. visible starts true and the other two start
 * false. Every constructor ends in the (id, Icon, title) one, building a ResourceIcon from a
 * drawable resource id or an IconicsIcon from an icon name. Each Icon class here extends
 * DrawableIcon, which holds a single drawable that is wrapped in RotatedDrawable whenever its
 * second argument is not 0.
 */
package pro.capture.screenshot.model2;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.mikepenz.iconics.IconicsDrawable;

import pro.capture.screenshot.TheApplication;
import pro.capture.screenshot.shape.Shape;
import pro.capture.screenshot.util.ScreenUtil;
import app.ui2.RotatedDrawable;
import pro.capture.screenshot.widget.ShapeIconDrawable;

public class MenuItem2 {
    public int id;
    public Icon icon;
    public String title;
    public androidx.databinding.ObservableBoolean checked = new androidx.databinding.ObservableBoolean();
    public androidx.databinding.ObservableBoolean enabled = new androidx.databinding.ObservableBoolean();
    public androidx.databinding.ObservableBoolean visible = new androidx.databinding.ObservableBoolean(true);

    /**
     * Default of 8dp; the constructors' padding arguments never reach this field, they become the
     * icon's rotation in degrees instead.
     */
    public int padding = ScreenUtil.dpToPx(8.0F);

    public MenuItem2(int id, int iconSource, String title) {
        this(id, iconSource, title, 0);
    }

    /**
     * padding is passed on as the icon's rotation in degrees; 0 keeps the drawable unwrapped.
     */
    public MenuItem2(int id, int iconSource, String title, int padding) {
        this(id, new ResourceIcon(iconSource, padding), title);
    }

    public MenuItem2(int id, String iconicsSource, String title) {
        this(id, iconicsSource, title, 0);
    }

    public MenuItem2(int id, String iconicsSource, String title, int padding) {
        this(id, new IconicsIcon(iconicsSource, padding), title);
    }

    /**
     * Chains with a rotation of 0 and then sets checked, which otherwise starts false.
     */
    public MenuItem2(int id, String iconicsSource, String title, boolean isChecked) {
        this(id, iconicsSource, title, 0);
        this.checked.set(isChecked);
    }

    public MenuItem2(int id, Icon icon, String title) {
        this.id = id;
        this.icon = icon;
        this.title = title;
    }

    /**
     * Views read the icon through getDrawable2, and a DrawableIcon returns the same instance on
     * every call.
     */
    public interface Icon {
        public Drawable getDrawable2();
    }

    public static class ResourceIcon extends DrawableIcon {
        public ResourceIcon(int iconSource, int iconSize) {
            // mutate() gives this item its own drawable state, so later changes to it do not reach
            // other drawables loaded from the same resource.
            super(TheApplication.getAppContext().getResources().getDrawable(iconSource).mutate(), iconSize);
        }
    }

    public static class IconicsIcon extends DrawableIcon {
        public IconicsIcon(String iconicsSource, int iconSize) {
            super(new IconicsDrawable(TheApplication.getAppContext(), iconicsSource), iconSize);
        }
    }

    public static class ThumbnailIcon extends DrawableIcon {
        public ThumbnailIcon(Shape shape, int iconSize) {
            // Draws the shape in white, and the rotation rule of DrawableIcon applies as for the
            // other icon types.
            super(new ShapeIconDrawable(shape, Color.WHITE, true), iconSize);
        }
    }

    public static class DrawableIcon implements Icon {
        public DrawableIcon(Drawable drawable) {
            this(drawable, 0);
        }

        public DrawableIcon(Drawable drawable, int iconSize) {
            // Rotation 0 means the drawable is used as given; any other value wraps it in
            // RotatedDrawable.
            if (iconSize != 0)
                drawable = new RotatedDrawable(drawable, iconSize);
            this.drawable = drawable;
        }

        /**
         * Holds either the given drawable or its RotatedDrawable wrapper, fixed at construction.
         */
        private final Drawable drawable;

        @Override
        public Drawable getDrawable2() {
            return drawable;
        }
    }
}
