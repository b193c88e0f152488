/*
 * Wraps an AutoLightView in a square frame and hides it after 3000 ms without activity. Every
 * arming path posts message 20 on a main-looper handler. handleMessage then reads the view's
 * screen x, compares it with 0 and with the right edge of visibleRect, and calls animateOut with a
 * signed edge inset. Touches through onTouch, changes reported to updateState, attachment and
 * visibility cancel or restart that timer, and all timer work is skipped when autoHide was false.
 * Single and double taps reach the AutoHideListener through a GestureDetector that onTouchEvent
 * feeds.
 */
package pro.capture.screenshot.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import pro.capture.screenshot.component.floating.FloatingStateListener;
import pro.capture.screenshot.util.ScreenUtil;

public class AutoHideLayout extends FrameLayout
        implements View.OnTouchListener, FloatingStateListener, Handler.Callback,
        GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener {

    /**
     * Offset of 12dp in pixels given to animateOut when the view rests at the left edge (negated)
     * or at the right edge (as is).
     */
    private static final int edgeInset = ScreenUtil.dpToPx(12);
    private final AutoLightView autoLightView;
    private final Handler mHandler;
    private final AutoHideListener listener;
    private final GestureDetector gestureDetector;
    private final boolean autoHideEnabled;
    /**
     * Bounds supplied through setVisibleRect; only its right value is read, to tell that the view
     * sits at the right edge.
     */
    private final Rect visibleRect = new Rect();
    private final int[] screenLocation = new int[2];
    /**
     * Last flags passed to updateState; they stay null until the first call, so that call always
     * re-arms the hide timer.
     */
    private Boolean lastFirstFlag;
    private Boolean lastSecondFlag;

    public AutoHideLayout(Context context, AutoHideListener listener, int color, int alpha, int dp,
                          boolean autoHide) {
        super(context);

        int size = ScreenUtil.dpToPx(dp);
        autoLightView = new AutoLightView(context, color, alpha, dp);
        // The frame is a square whose side is dp converted to pixels.
        setLayoutParams(new ViewGroup.LayoutParams(size, size));
        addView(autoLightView);

        // Bound to the main looper, so the delayed hide runs on the UI thread whichever thread
        // arms it; message 20 is the one hide request that every arming and cancelling path uses.
        mHandler = new Handler(Looper.getMainLooper(), this);
        this.listener = listener;
        gestureDetector = new GestureDetector(context, this);
        gestureDetector.setOnDoubleTapListener(this);
        // With long presses off, holding a finger down produces no long-press callback.
        gestureDetector.setIsLongpressEnabled(false);

        autoHideEnabled = autoHide;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Any other message returns false and is left unhandled.
        if (autoHideEnabled && message.what == 20) {
            getLocationOnScreen(screenLocation);
            int inset = 0;
            // Example: an x of 0 gives -edgeInset, an x equal to visibleRect.right gives
            // +edgeInset, and any other x gives 0 with false as the second argument.
            if (screenLocation[0] == 0) {
                inset = -edgeInset;
            } else if (screenLocation[0] == visibleRect.right) {
                inset = edgeInset;
            }
            autoLightView.animateOut(inset, inset != 0);
            return true;
        }
        return false;
    }

    @Override
    public void updateState(boolean first, boolean second) {
        if (autoHideEnabled) {
            // Each field is checked for null before comparing, because unboxing a null Boolean
            // would throw; an unchanged pair returns early and leaves the running countdown alone.
            if (lastFirstFlag != null && lastFirstFlag == first
                    && lastSecondFlag != null && lastSecondFlag == second) {
                return;
            }
            lastFirstFlag = first;
            lastSecondFlag = second;
            // A changed state restores the light view and restarts the countdown, removing any
            // pending hide first so only one is queued.
            autoLightView.reset();
            mHandler.removeMessages(20);
            mHandler.sendEmptyMessageDelayed(20, 3000);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoHideEnabled) {
            mHandler.sendEmptyMessageDelayed(20, 3000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (autoHideEnabled) {
            // Detaching cancels the pending hide so it cannot fire after detach, and returns the
            // light view to its reset look.
            autoLightView.reset();
            mHandler.removeMessages(20);
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        // With no listener the tap is reported as not handled.
        return listener != null && listener.onSingleTap();
    }

    @Override
    public boolean onDoubleTap(MotionEvent ev) {
        return listener != null && listener.onDoubleTap2();
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true for the down event lets onTouchEvent claim the gesture, so its later
        // events reach the detector and taps can be recognised.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only manages the hide timer and returns false, so the event is not consumed and normal
        // touch handling goes on.
        if (autoHideEnabled) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    // Down and move keep the view shown by cancelling the pending hide; up and
                    // cancel start a new 3000 ms countdown.
                    autoLightView.reset();
                    mHandler.removeMessages(20);
                    break;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    mHandler.sendEmptyMessageDelayed(20, 3000);
                    break;
            }
        }
        return false;
    }

    @Override
    public void setVisibility(int visibility) {
        if (autoHideEnabled) {
            // Only INVISIBLE and VISIBLE touch the timer; GONE leaves any pending hide in place.
            if (visibility == INVISIBLE) {
                mHandler.removeMessages(20);
            } else if (visibility == VISIBLE) {
                mHandler.sendEmptyMessageDelayed(20, 3000);
            }
        }
        super.setVisibility(visibility);
    }

    @Override
    public void setVisibleRect(Rect rect) {
        visibleRect.set(rect);
    }

    /**
     * The tap handlers above return whatever onSingleTap and onDoubleTap2 report.
     */
    public interface AutoHideListener {
        boolean onSingleTap();

        boolean onDoubleTap2();

        void onHide();
    }
}
