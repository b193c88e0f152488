/*
 * One slider handle: a frame that inflates the icon_frame_base layout, shows the given drawable as
 * its icon and draws a dashed line along the edge named by its gravity. RangeSlider places the
 * thumb, asks hitTest whether a touch lands near it, and stores its drag state through setPressed
 * and isPressed.
 */
package pro.capture.screenshot.widget.rangeslider;

import android.content.Context;
import androidx.databinding.DataBindingUtil;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import pro.capture.screenshot.R;
import pro.capture.screenshot.binding.IconFrameBaseBinding;
import pro.capture.screenshot.util.ScreenUtil;

public class RangeThumb extends FrameLayout {

    private final int gravity;
    private final Paint strokePaint;
    private boolean pressed;
    private final int touchPadding;
    private final Path path;

    public RangeThumb(Context context, Drawable icon, int strokeColor, int gravity) {
        super(context);
        IconFrameBaseBinding baseBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.icon_frame_base, this, true);
        baseBinding.mIcon.setBackground(icon);
        LayoutParams lp = (LayoutParams) baseBinding.mContainer.getLayoutParams();
        // The inner container is placed at the same gravity as the thumb's marked edge.
        lp.gravity = gravity;
        // For side thumbs the container's and the icon's width and height are swapped, turning the
        // inflated sizes sideways.
        if (gravity == Gravity.LEFT || gravity == Gravity.RIGHT) {
            int width = lp.width;
            lp.width = lp.height;
            lp.height = width;
            ViewGroup.LayoutParams lp1 = baseBinding.mIcon.getLayoutParams();
            width = lp1.width;
            lp1.width = lp1.height;
            lp1.height = width;
        }
        this.gravity = gravity;
        // Adds 15 dp of slack on every side, used by hitTest.
        touchPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                context.getResources().getDisplayMetrics());
        path = new Path();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(ScreenUtil.dpToPx(2));
        // Dashes are 20 px long with 10 px gaps, drawn 2 dp wide.
        strokePaint.setPathEffect(new DashPathEffect(new float[]{20f, 10f}, 0));

        setWillNotDraw(false);
    }

    public boolean hitTest(int x, int y) {
        Rect rect = new Rect();
        // getHitRect gives the bounds in the parent's coordinates, the same space as RangeSlider's
        // touch events, and then each side grows by touchPadding. For example, bounds from 0 to 40
        // with padding of 30 px accept y from -30 up to, but not including, 70.
        getHitRect(rect);
        rect.left -= touchPadding;
        rect.right += touchPadding;
        rect.top -= touchPadding;
        rect.bottom += touchPadding;
        return rect.contains(x, y);
    }

    @Override
    public boolean isPressed() {
        return pressed;
    }

    @Override
    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int width = getWidth();
        final int height = getHeight();
        // rewind clears the path but keeps its storage, so the same path is reused on each draw.
        path.rewind();
        switch (gravity) {
            // Each case strokes the outer edge that matches the gravity, which is the same edge
            // getRange uses as the range boundary.
            case Gravity.TOP:
                path.moveTo(0, 0);
                path.lineTo(width, 0);
                break;
            case Gravity.BOTTOM:
                path.moveTo(0, height);
                path.lineTo(width, height);
                break;
            case Gravity.LEFT:
                path.moveTo(0, 0);
                path.lineTo(0, height);
                break;
            case Gravity.RIGHT:
                path.moveTo(width, 0);
                path.lineTo(width, height);
                break;
        }
        canvas.drawPath(path, strokePaint);
    }
}
