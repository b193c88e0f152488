package app.screenshot.model;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import app.ui2.PaintedShapeDrawable;
import app.ui2.RotatedDrawable;
import app.drawing.ShapeRenderer;
import app.util.ScreenUtil;

import pro.capture.screenshot.TheApplication;

public class IconItem extends ItemConfig {
    public String label;
    /**
     * Converted from 8 dp to pixels once, when the item is created.
     */
    public int cornerRadius = ScreenUtil.dpToPx(8.0F);
    /**
     * Starts false unless the boolean-taking constructor sets it.
     */
    public androidx.databinding.ObservableBoolean lockState = new androidx.databinding.ObservableBoolean();

    public IconBuilder icon;

    public IconItem(int position, int iconResource, String label) {
        this(position, iconResource, label, 0);
    }

    public IconItem(int position, int iconResource, String label, int rotateDegrees) {
        this(position, new ResourceIcon(iconResource, rotateDegrees), label);
    }

    public IconItem(int position, IconBuilder icon, String label) {
        super(position);
        this.icon = icon;
        this.label = label;
    }

    public IconItem(int position, String labelName, String label) {
        this(position, labelName, label, 0);
    }

    public IconItem(int position, String labelName, String label, int rotateDegrees) {
        this(position, new NamedIcon(labelName, rotateDegrees), label);
    }

    /**
     * Chains with rotation 0, then sets the lock state on the observable the item already holds.
     */
    public IconItem(int position, String labelName, String label, boolean lockState) {
        this(position, labelName, label, 0);
        this.lockState.set(lockState);
    }

    /**
     * Supplies the drawable shown for an item.
     */
    public interface IconBuilder {
        Drawable build();
    }

    public static class DrawableIcon implements IconBuilder {
        public final Drawable drawable;

        public DrawableIcon(Drawable drawable) {
            this(drawable, 0);
        }

        /**
         * A rotation of 0 keeps the drawable itself; any other value wraps it. For example, 90
         * gives a RotatedDrawable around the original.
         */
        public DrawableIcon(Drawable drawable, int rotateDegrees) {
            if (rotateDegrees != 0) {
                this.drawable = new RotatedDrawable(drawable, rotateDegrees);
            } else {
                this.drawable = drawable;
            }
        }

        @Override
        public Drawable build() {
            // Returns the same instance on every call, not a new drawable.
            return drawable;
        }
    }

    public static class NamedIcon extends DrawableIcon {
        public NamedIcon(String labelName, int rotation) {
            super(new com.mikepenz.iconics.IconicsDrawable(TheApplication.getThemedContext(), labelName), rotation);
        }
    }

    public static class ResourceIcon extends DrawableIcon {
        public ResourceIcon(int iconResourceId, int rotateDegrees) {
            // mutate() gives this icon its own drawable state, so tinting or rotating it does not
            // change other users of the same resource.
            super(TheApplication.getThemedContext().getResources().getDrawable(iconResourceId).mutate(), rotateDegrees);
        }
    }

    public static class ShapeIcon extends DrawableIcon {
        public ShapeIcon(ShapeRenderer shape, int rotation) {
            // The shape is painted white.
            super(new PaintedShapeDrawable(shape, Color.WHITE, true), rotation);
        }
    }
}
