package floating;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import app.capture2.CaptureMode;
import app.capture2.ScreenDecorStatus;
import app.screenshot.model.BubbleConfig;

/**
 * Shows the capture bubble as a system overlay: one tap previews, a double tap saves, a long
 * press stops the service. The bubble hides while a capture runs so it is not in the picture.
 * Adding the overlay throws BadTokenException/SecurityException without the overlay permission.
 */
public class BubbleFloatHandler implements FloatHandler {
    private static final long AUTO_HIDE_DELAY = 3000L;

    private final Context context;
    private final FloatingViewListener listener;
    private final WindowManager windowManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoHide = () -> setDimmed(true);
    private View bubble;
    private WindowManager.LayoutParams params;
    private BubbleConfig config;

    public BubbleFloatHandler(Context context, FloatingViewListener listener) {
        this.context = context;
        this.listener = listener;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    @Override
    public boolean isBubbleShown() {
        return bubble != null;
    }

    @Override
    public void showBubble(int color, int alpha, int size, boolean autoHide, boolean lockPosition) {
        removeBubble();
        config = new BubbleConfig(color, alpha, size, autoHide, lockPosition);
        int px = Math.round(size * context.getResources().getDisplayMetrics().density);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
        View view = new View(context);
        view.setBackground(shape);
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        params = new WindowManager.LayoutParams(px, px, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        params.y = context.getResources().getDisplayMetrics().heightPixels / 3;
        view.setOnTouchListener(new BubbleTouch());
        windowManager.addView(view, params);
        bubble = view;
        scheduleAutoHide();
    }

    @Override
    public BubbleConfig getBubbleConfig() {
        return config;
    }

    @Override
    public void removeBubble() {
        handler.removeCallbacks(autoHide);
        if (bubble != null) {
            windowManager.removeViewImmediate(bubble);
            bubble = null;
        }
        config = null;
    }

    @Override
    public void onCaptureStart(CaptureMode mode) {
        if (bubble != null) {
            bubble.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCaptureEnd(CaptureMode mode) {
        if (bubble != null) {
            bubble.setVisibility(View.VISIBLE);
            setDimmed(false);
            scheduleAutoHide();
        }
    }

    @Override
    public void showCaptureResult(CaptureMode mode, Bitmap bitmap, Uri savedUri) {
        // The preview or save animation is shown by the capturer; the bubble only comes back.
        onCaptureEnd(mode);
    }

    @SuppressWarnings("deprecation")
    @Override
    public ScreenDecorStatus getScreenDecorStatus() {
        // The system UI flags of the bubble's window are those of the whole screen.
        int flags = bubble != null ? bubble.getWindowSystemUiVisibility() : 0;
        return new ScreenDecorStatus((flags & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0,
                (flags & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
    }

    @Override
    public void destroy() {
        removeBubble();
    }

    private void scheduleAutoHide() {
        handler.removeCallbacks(autoHide);
        if (config != null && config.autoHide) {
            handler.postDelayed(autoHide, AUTO_HIDE_DELAY);
        }
    }

    private void setDimmed(boolean dimmed) {
        if (bubble != null) {
            bubble.setAlpha(dimmed ? 0.4f : 1f);
        }
    }

    private class BubbleTouch extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
        private final GestureDetector detector = new GestureDetector(context, this);
        private int startX, startY;
        private float downX, downY;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            setDimmed(false);
            scheduleAutoHide();
            detector.onTouchEvent(event);
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                startX = params.x;
                startY = params.y;
                downX = event.getRawX();
                downY = event.getRawY();
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !config.lockPosition && bubble != null) {
                params.x = startX + Math.round(event.getRawX() - downX);
                params.y = startY + Math.round(event.getRawY() - downY);
                windowManager.updateViewLayout(bubble, params);
            }
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return listener.onFloatingViewSingleTap();
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return listener.onFloatingViewDoubleTap();
        }

        @Override
        public void onLongPress(MotionEvent e) {
            listener.onFloatingViewStopped();
        }
    }
}
