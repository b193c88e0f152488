/*
 * A floating bubble that wraps one content view, is placed on screen by a FloatingViewManager and
 * dims itself after a quiet period. The inherited handler triggers onAutoHide, which fades the
 * content to 60% of its starting alpha. When the bubble sits within 25 px of the left or right
 * limit, onAutoHide also shrinks it and slides it partly off-screen. Touches, state flips and
 * becoming visible restore the look through resetAppearance and restart the timer, but only when
 * options.isEnabled() is true. Taps pass through a GestureDetector and reach the BubbleListener as
 * single or double taps.
 */
package floating.bubble;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewPropertyAnimator;

import app.gesture.ViewUtil;

import app.util.ScreenUtil;
import app.util.XLogger;

import floatingview.FloatingView;
import floatingview.FloatingViewManager;

public final class FloatingBubbleView extends AutoHideFrameLayout implements
        View.OnTouchListener,
        GestureDetector.OnGestureListener,
        GestureDetector.OnDoubleTapListener,
        FloatingView {

    public static final FloatingBubbleViewCompanion COMPANION = new FloatingBubbleViewCompanion();

    public static final class FloatingBubbleViewCompanion {
        public FloatingBubbleViewCompanion() {
        }
    }

    /**
     * 贴边时向屏幕外平移的距离
     */
    @Deprecated
    public static final int EDGE_OFFSET_PX;

    /**
     * 判定靠近屏幕边缘的阈值
     */
    private static final int SNAP_OFFSET_PX = 25;

    /**
     * Each method's return value becomes the return value of the matching GestureDetector
     * callback.
     */
    public interface BubbleListener {

        public boolean onBubbleSingleTap(FloatingBubbleView view);

        public boolean onBubbleDoubleTap(FloatingBubbleView view);
    }

    /**
     * Describes FloatingBubbleView options
     *
     * @param initPoint     初始位置
     * @param contentView   内容View
     * @param initHorPoint  初始位置（横屏）
     * @param snapEnabled   左右吸附开关
     * @param dismissOnTap  为 true 时单击在排除双击后才回调
     * @param enabled       自动淡化功能开关
     */
    public static final class BubbleOptions {
        public final Point initPoint;
        public final View contentView;
        public final Point initHorPoint;

        public final boolean snapEnabled;
        public final boolean dismissOnTap;
        public final boolean enabled;

        /**
         * The arguments come in a different order from the fields: both points, then the content
         * view, then enabled, snapEnabled and dismissOnTap.
         */
        public BubbleOptions(Point initPoint, Point initHorPoint, View contentView, boolean enabled, boolean snapEnabled, boolean dismissOnTap) {
            this.initPoint = initPoint;
            this.initHorPoint = initHorPoint;
            this.contentView = contentView;
            this.enabled = enabled;
            this.snapEnabled = snapEnabled;
            this.dismissOnTap = dismissOnTap;
        }

        public final boolean isEnabled() {
            return this.enabled;
        }

        public final boolean isDismissOnTap() {
            return this.dismissOnTap;
        }

        public final View getContentView() {
            return this.contentView;
        }

        public final Point getHorizontalPoint() {
            return this.initHorPoint;
        }

        public final Point getInitPoint() {
            return this.initPoint;
        }

        public final boolean isSnapEnabled() {
            return this.snapEnabled;
        }

    }

    public final BubbleOptions options;
    public final FloatingViewManager viewManager;
    public final BubbleListener listener;

    public final GestureDetector gestureDetector;

    public final Rect limitRect;
    public final Rect frameRect;
    public final int[] position;

    public final float defaultAlpha;
    public final float dimmedAlpha;

    /**
     * It stays null until the first onStateChanged call, so that first call always counts as a
     * change.
     */
    public Boolean lastState;

    public final Rect getBubbleFrameRect() {
        return this.frameRect;
    }

    public final Rect getBubbleLimitRect() {
        return this.limitRect;
    }

    /**
     * This returns the shared buffer, so a later call or onAutoHide overwrites what a caller
     * holds.
     */
    public final int[] getBubblePosition() {
        getLocationOnScreen(position);
        return position;
    }

    public final void setBubbleTrashable(boolean trashable) {
        this.viewManager.setTrashable(trashable);
    }

    @Override
    public void setVisibility(int visibility) {
        if (options.isEnabled()) {
            // GONE matches neither branch, so a pending hide stays queued; VISIBLE schedules
            // without cancelling first.
            if (visibility == View.VISIBLE) {
                scheduleAutoHide();
            } else if (visibility == View.INVISIBLE) {
                cancelAutoHide();
            }
        }
        super.setVisibility(visibility);
    }

    @Override
    public void updateBounds(Rect limitRect, Rect rect) {
        // A null rect keeps the previous frame rect, but limitRect is always copied, and
        // onAutoHide tests against its right edge.
        if (rect != null) {
            this.frameRect.set(rect);
        }
        this.limitRect.set(limitRect);
    }

    @Override
    public void onStateChanged(boolean flag, boolean canTouch, boolean state) {
        if (options.isEnabled()) {
            // Only the first call or a flip of state resets the look; repeated calls with the same
            // state leave the running timer alone.
            boolean changed = lastState == null || lastState.booleanValue() != state;
            if (changed) {
                lastState = Boolean.valueOf(state);
                resetAppearance();
                cancelAutoHide();
                scheduleAutoHide();
            }
        }
    }

    /**
     * 自动淡化；靠近屏幕左右边缘时缩小并向屏幕外平移
     */
    @Override
    public void onAutoHide() {
        if (options.isEnabled()) {
            float dx = 0.0f;

            getLocationOnScreen(this.position);
            int[] location = this.position;
            int x = location[0];
            // Example with limitRect.right 1080: an x of 20 docks left (dx = -EDGE_OFFSET_PX), an
            // x of 1060 docks right because 1060 ≥ 1055, and an x of 500 only dims. x is the
            // bubble's left edge on screen.
            if (x <= SNAP_OFFSET_PX) {
                dx = (float) (-EDGE_OFFSET_PX);
            } else if (x >= this.limitRect.right - SNAP_OFFSET_PX) {
                dx = (float) EDGE_OFFSET_PX;
            }
            animateDock(dx, dx != 0.0f);
        }
    }

    @Override
    public long getAutoLightInterval$cckit_bubble_release() {
        // This shortens the parent's 5000 ms delay to 3000 ms.
        return 3000L;
    }

    public FloatingBubbleView(Context context, BubbleOptions bubbleOptions, FloatingViewManager floatingViewManager, BubbleListener bubbleListener) {
        super(context);
        this.options = bubbleOptions;
        this.viewManager = floatingViewManager;
        this.listener = bubbleListener;
        this.limitRect = new Rect();
        this.frameRect = new Rect();
        this.position = new int[2];

        // The content view must have no parent yet, since addView throws otherwise.
        addView(this.options.getContentView());

        // Both alphas are read once here, so the dim target is 60% of the content's starting
        // alpha, e.g. 1.0 gives 0.6 and 0.5 gives 0.3.
        this.defaultAlpha = this.options.getContentView().getAlpha();
        this.dimmedAlpha = this.options.getContentView().getAlpha() * 0.6f;

        this.gestureDetector = new GestureDetector(context, this);
        this.gestureDetector.setOnDoubleTapListener(this);
        // With long press off, holding the finger still and then lifting it is still reported as a
        // single tap.
        this.gestureDetector.setIsLongpressEnabled(false);
    }

    static {
        EDGE_OFFSET_PX = ScreenUtil.dpToPx(12.0f);
    }

    public final void animateDock(float offsetX, boolean scale) {
        View contentView = options.getContentView();
        contentView.animate().cancel();

        // Every call fades to dimmedAlpha, while scale and translation are animated only when
        // requested and otherwise keep their current values.
        ViewPropertyAnimator alpha = contentView.animate().alpha(dimmedAlpha);
        if (scale) {
            alpha.scaleX(0.9f).scaleY(0.9f);
        }
        if (offsetX != 0.0f) {
            alpha.translationX(offsetX);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (options.isEnabled()) {
            scheduleAutoHide();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (options.isEnabled()) {
            cancelAutoHide();
        }
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        BubbleListener bubbleListener = this.listener;
        if (bubbleListener != null) {
            return bubbleListener.onBubbleDoubleTap(this);
        }
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        // Returning true on down makes onTouchEvent claim the gesture; otherwise the view would
        // not receive the rest of the events and no tap would be detected.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent moveEvent, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        boolean handled = false;
        // With dismissOnTap, the single tap is reported only after the double-tap timeout passes
        // without a second tap.
        if (this.options.isDismissOnTap()) {
            BubbleListener bubbleListener = this.listener;
            if (bubbleListener != null) {
                handled = bubbleListener.onBubbleSingleTap(this);
            }
        }
        return handled;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        boolean handled = false;
        // Without dismissOnTap, the tap is reported on finger up, so the first tap of a double tap
        // also reaches onBubbleSingleTap.
        if (!this.options.isDismissOnTap()) {
            BubbleListener bubbleListener = this.listener;
            if (bubbleListener != null) {
                handled = bubbleListener.onBubbleSingleTap(this);
            }
        }
        return handled;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.options.isEnabled()) {
            int action = motionEvent.getActionMasked();
            // The action codes are MotionEvent's DOWN 0, UP 1, MOVE 2 and CANCEL 3. DOWN and MOVE
            // fall through to restore the look and stop the timer, UP and CANCEL restart it, and
            // other actions are ignored.
            if (action != 0) {
                if (action == 1) {
                    scheduleAutoHide();
                    return false;
                }
                if (action != 2) {
                    if (action != 3) {
                        return false;
                    }
                    scheduleAutoHide();
                    return false;
                }
            }
            resetAppearance();
            cancelAutoHide();
        }

        // It returns false in every case, so the touch is not consumed here.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return this.gestureDetector.onTouchEvent(motionEvent);
    }

    public final void attachBubble() {
        boolean hasParent = getParent() != null;
        boolean hasAttached = ViewUtil.isAttached(this);

        XLogger.infoAndReport("FloatingBubble", "prepare attachBubble: hasParent=" + hasParent + ", hasAttached=" + hasAttached);

        // An already attached bubble is left alone; otherwise it is first removed from any
        // ViewGroup parent, because a view can be added to only one parent.
        if (!hasAttached) {
            if (hasParent) {
                ViewParent parent = getParent();
                if (!(parent instanceof ViewGroup)) {
                    parent = null;
                }
                ViewGroup viewGroup = (ViewGroup) parent;
                if (viewGroup != null) {
                    viewGroup.removeView(this);
                }
            }

            FloatingViewManager floatingViewManager = this.viewManager;
            FloatingViewManager.ViewConfig viewConfig = new FloatingViewManager.ViewConfig();

            viewConfig.movingView = this;
            viewConfig.touchView = this;
            viewConfig.mode = 4;
            // Both sides snap or neither does, following the single snapEnabled option.
            viewConfig.snapLeft = this.options.isSnapEnabled();
            viewConfig.snapRight = this.options.isSnapEnabled();
            // Both option points are dereferenced here, so neither may be null; the initHor values
            // are the landscape start position.
            viewConfig.initX = this.options.getInitPoint().x;
            viewConfig.initY = this.options.getInitPoint().y;
            viewConfig.initHorX = this.options.getHorizontalPoint().x;
            viewConfig.initHorY = this.options.getHorizontalPoint().y;

            floatingViewManager.attach(this, viewConfig);
            XLogger.infoAndReport("FloatingBubble", "attachBubble success");
        }
    }

    public final void resetAppearance() {
        View contentView = this.options.getContentView();
        // This acts only when the content's alpha is not exactly 1.0, so a bubble left at full
        // alpha keeps any scale or translation it has.
        if (contentView.getAlpha() != 1.0f) {
            contentView.setAlpha(this.defaultAlpha);
            contentView.setScaleX(1.0f);
            contentView.setScaleY(1.0f);
            contentView.setTranslationX(0.0f);
            contentView.setTranslationY(0.0f);

            ViewPropertyAnimator animate = contentView.animate();
            // Cancelling stops any dock animation still running, so it cannot move the properties
            // away from the values just set.
            animate.cancel();
        }
    }
}
