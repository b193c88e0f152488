package pro.capture.screenshot.component.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import badge.Badge;

/**
 * Badge view: a red dot, or a red pill with white text, drawn at the top-right corner of the view it
 * is bound to. A FrameLayout target gets this view as its last child; any other target is put
 * inside a BadgeContainer (a FrameLayout that takes the target's place and layout params) with
 * this view over it.
 */
public class QBadgeView extends View implements Badge {

    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Rect textBounds = new Rect();
    public String badgeText = "";
    public float offsetX;
    public float offsetY;
    public View targetView;

    public QBadgeView(Context context) {
        super(context);
        fillPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(dp(10));
        setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    public Badge setBadgeText(String text) {
        badgeText = text == null ? "" : text;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float x, float y, boolean isDpValue) {
        offsetX = isDpValue ? dp(x) : x;
        offsetY = isDpValue ? dp(y) : y;
        invalidate();
        return this;
    }

    @Override
    public Badge bindTarget(View target) {
        if (target == null) {
            return this;
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        if (target instanceof FrameLayout) {
            // A frame layout hosts its badge itself.
            addReplacing((FrameLayout) target);
        } else if (parent instanceof BadgeContainer) {
            // The target already has a container: a former badge there is replaced.
            addReplacing(parent);
        } else if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            BadgeContainer container = new BadgeContainer(getContext());
            // The container takes the target's id too, so layout rules that name it still hold.
            container.setId(target.getId());
            container.addView(target, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this);
            parent.addView(container, index, params);
        }
        targetView = target;
        return this;
    }

    private void addReplacing(ViewGroup host) {
        for (int i = host.getChildCount() - 1; i >= 0; i--) {
            if (host.getChildAt(i) instanceof QBadgeView) {
                host.removeViewAt(i);
            }
        }
        host.addView(this);
    }

    @Override
    public void hide(boolean animate) {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    @Override
    public View getTargetView() {
        return targetView;
    }

    /**
     * In a BadgeContainer the badge takes no room of its own, so a container that wraps its content
     * keeps the target's size (it then stretches the badge, like the target, to that size).
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getParent() instanceof BadgeContainer) {
            setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (targetView == null) {
            return;
        }
        // The target's right and top edges in this view: its own box when it hosts the badge,
        // else its place in the container.
        boolean hosted = getParent() == targetView;
        float right = (hosted ? targetView.getWidth() : targetView.getRight()) - offsetX;
        float top = (hosted ? 0 : targetView.getTop()) + offsetY;
        if (TextUtils.isEmpty(badgeText)) {
            float radius = dp(4);
            canvas.drawCircle(right - radius, top + radius, radius, fillPaint);
            return;
        }
        textPaint.getTextBounds(badgeText, 0, badgeText.length(), textBounds);
        float height = textBounds.height() + dp(6);
        float width = Math.max(height, textBounds.width() + dp(8));
        float left = right - width;
        canvas.drawRoundRect(left, top, right, top + height, height / 2, height / 2, fillPaint);
        canvas.drawText(badgeText, left + (width - textBounds.width()) / 2 - textBounds.left,
                top + (height + textBounds.height()) / 2 - textBounds.bottom, textPaint);
    }

    /** Holds the badge target and its badge; click handlers find the target's parent by this type. */
    public static class BadgeContainer extends FrameLayout {

        public BadgeContainer(Context context) {
            super(context);
            setClipChildren(false);
        }
    }
}
