/*
 * A text view that shows icon-font glyphs as its left, top and right compound drawables, built
 * from XML attributes and optionally wrapped in a RotatedDrawable. The colour, size, radius and
 * padding attributes are kept in fields so setDrawableTop can style later icons the same way.
 * onDraw shifts the canvas so that icon and text are centred as one group. onMeasure can force a
 * square size.
 */
package pro.capture.screenshot.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui2.RotatedDrawable;
import app.util.ScreenUtil;

import pro.capture.screenshot.R;

import com.mikepenz.iconics.IconicsColor;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.IconicsSize;

public class IconTextView extends AppCompatTextView {

    public final Rect textBounds = new Rect();
    public int iconSize;
    public int iconMargin;
    public int startColor;
    public int endColor;
    public int cornerRadius;
    public int drawableRotation;
    public int textOffset;
    public boolean squareMeasure;
    public boolean centerIconWithText;

    public IconTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IconTextView, defStyleAttr, 0);
        // The styleable indices used here are 10 for the top icon, 3 for the left icon and 6 for
        // the right icon.
        String iconData0 = a.getString(10);
        String iconData1 = a.getString(3);
        String iconData2 = a.getString(6);
        iconMargin = a.getDimensionPixelSize(5, 0);
        // Without a size or colour the icons are 24 dp and take the text's colour.
        iconSize = a.getDimensionPixelSize(9, ScreenUtil.dpToPx(24.0F));
        startColor = a.getColor(2, getCurrentTextColor());
        // endColor defaults to 0 and becomes the icon's contour colour.
        endColor = a.getColor(1, 0);
        cornerRadius = a.getDimensionPixelSize(8, 0);
        drawableRotation = a.getInteger(7, 0);
        textOffset = a.getDimensionPixelSize(4, 0);
        squareMeasure = a.getBoolean(11, false);
        // Group centring is on unless XML turns it off.
        centerIconWithText = a.getBoolean(0, true);
        Drawable leftDrawable = createIconDrawable(context, iconData1, startColor,
                endColor, iconSize, iconMargin, cornerRadius, drawableRotation);
        Drawable topDrawable = createIconDrawable(context, iconData0, startColor,
                endColor, iconSize, iconMargin, cornerRadius, drawableRotation);
        Drawable rightDrawable = createIconDrawable(context, iconData2, startColor,
                endColor, iconSize, iconMargin, cornerRadius, drawableRotation);
        // No bottom icon is ever created from attributes.
        setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, null);
        a.recycle();
    }

    /**
     * Returns null for null or empty data, which leaves that side without a drawable. A non-zero
     * rotation wraps the icon in a RotatedDrawable.
     */
    public final Drawable createIconDrawable(Context context, String data, int startColor,
                                             int endColor, int iconSize, int margin, int cornerRadius, int rotation) {
        if (!TextUtils.isEmpty(data)) {
            IconicsDrawable icon = new IconicsDrawable(context, data)
                    .color(IconicsColor.colorInt(startColor))
                    .contourColor(IconicsColor.colorInt(endColor))
                    .size(IconicsSize.px(iconSize))
                    .roundedCorners(IconicsSize.px(cornerRadius))
                    .padding(IconicsSize.px(margin));
            if (rotation != 0) {
                return new RotatedDrawable(icon, rotation);
            }
            return icon;
        }
        return null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (centerIconWithText && getText() != null) {
            int width = getWidth();
            int height = getHeight();
            int leftPadding = getPaddingLeft();
            int topPadding = getPaddingTop();
            int rightPadding = getPaddingRight();
            int bottomPadding = getPaddingBottom();
            int drawablePadding = getCompoundDrawablePadding();
            Drawable[] drawables = getCompoundDrawables();
            Drawable leftDrawable = drawables[0];
            Drawable topDrawable = drawables[1];
            Drawable rightDrawable = drawables[2];
            Drawable bottomDrawable = drawables[3];
            final int length = getText().length();
            final String text = getText().toString();
            getPaint().getTextBounds(text, 0, length, textBounds);

            // Center the text together with its icon along the icon's axis
            if (leftDrawable != null || rightDrawable != null) {
                int w = leftDrawable != null ? leftDrawable.getBounds().width() :
                        rightDrawable.getBounds().width();
                int textWidth = textBounds.width();
                float tx = (width - leftPadding - rightPadding -
                        textWidth - w - drawablePadding) / 2f;
                canvas.translate(tx, 0);
            } else if (topDrawable != null || bottomDrawable != null) {
                int h = topDrawable != null ? topDrawable.getBounds().height() :
                        bottomDrawable.getBounds().height();
                int textHeight = textBounds.height();
                float ty = (height - topPadding - bottomPadding -
                        textHeight - h - drawablePadding - textOffset) / 2f;
                canvas.translate(0, ty);
            }
        }
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!squareMeasure) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);

        // When both sizes are fixed, or both are open, there is nothing to square, so the specs
        // pass through unchanged.
        if ((widthMode == View.MeasureSpec.EXACTLY &&
                heightMode == View.MeasureSpec.EXACTLY)
                || (widthMode == View.MeasureSpec.UNSPECIFIED &&
                heightMode == View.MeasureSpec.UNSPECIFIED)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int size;
        // The side length is the smaller bound when both are bounded, otherwise whichever one is
        // bounded. Example: width AT_MOST 200 and height AT_MOST 150 give an exact 150 by 150.
        if ((widthMode == View.MeasureSpec.AT_MOST || widthMode == View.MeasureSpec.EXACTLY
        ) && (heightMode == View.MeasureSpec.AT_MOST ||heightMode == View.MeasureSpec.EXACTLY)) {
            size = Math.min(widthSize, heightSize);
        } else if (widthMode == View.MeasureSpec.AT_MOST || widthMode == View.MeasureSpec.EXACTLY) {
            size = widthSize;
        } else {
            size = heightSize;
        }

        super.onMeasure(View.MeasureSpec.makeMeasureSpec(size,
                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(size,
                View.MeasureSpec.EXACTLY));
    }

    /**
     * Only stores the value. Drawables already installed keep their rotation, and later
     * setDrawableTop(String) calls use the new one.
     */
    public void setDrawableRotation(int degree) {
        this.drawableRotation = degree;
    }

    /**
     * A RotatedDrawable is unwrapped so its inner IconicsDrawable gets this view's colors and sizes.
     * The wrapper itself is what gets installed.
     */
    public void setDrawableTop(Drawable drawableTop) {
        Drawable icon;
        if (drawableTop instanceof RotatedDrawable) {
            icon = ((RotatedDrawable) drawableTop).getWrapped();
        } else {
            icon = drawableTop;
        }
        if (icon instanceof IconicsDrawable) {
            ((IconicsDrawable) icon).color(IconicsColor.colorInt(startColor))
                    .contourColor(IconicsColor.colorInt(endColor))
                    .size(IconicsSize.px(iconSize))
                    .roundedCorners(IconicsSize.px(cornerRadius))
                    .padding(IconicsSize.px(iconMargin));
        }
        Drawable[] compoundDrawables = getCompoundDrawables();
        // setCompoundDrawables uses each drawable's existing bounds, so the new icon is sized to
        // an iconSize square before it is installed.
        drawableTop.setBounds(0, 0, iconSize, iconSize);
        setCompoundDrawables(compoundDrawables[0], drawableTop, compoundDrawables[2],
                compoundDrawables[3]);
    }

    /**
     * Builds the top icon from the current fields, including drawableRotation, and keeps the other
     * three sides. Empty data clears the top icon.
     */
    public void setDrawableTop(String data) {
        Drawable drawableTop = createIconDrawable(getContext(), data, startColor,
                endColor, iconSize, iconMargin, cornerRadius, drawableRotation);
        Drawable[] compoundDrawables = getCompoundDrawables();
        setCompoundDrawables(compoundDrawables[0], drawableTop, compoundDrawables[2],
                compoundDrawables[3]);
    }
}
