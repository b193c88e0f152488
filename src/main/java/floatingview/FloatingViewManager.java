package floatingview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.mikepenz.iconics.IconicsColor;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.view.IconicsImageView;

import app.util.OverlayUtils;
import app.util.ScreenUtil;
import floating.FloatingViewListener;

/**
 * Puts floating views in overlay windows of their own and lets the finger drag them: the window
 * follows the touch view, stays inside the screen and, in MODE_SNAP_SIDE, goes to the nearer of the
 * enabled left and right edges when the finger lifts. Touches are passed on, so the view still
 * sees its taps. While a view is dragged, a trash shows at the bottom of the screen (unless turned
 * off): a view dropped on it is removed and the listener hears that the floating view stopped.
 * Adding a window throws BadTokenException/SecurityException without the overlay permission.
 */
public class FloatingViewManager {

    /**
     * On release the view docks at the nearer side edge that its config enables.
     */
    public static final int MODE_SNAP_SIDE = 4;

    /**
     * Where and how one view floats: movingView is the window's view, touchView the view that is
     * dragged; the init points are its top-left corner in portrait and in landscape.
     */
    public static class ViewConfig {
        public View movingView;
        public View touchView;
        public int mode;
        public boolean snapLeft;
        public boolean snapRight;
        public int initX;
        public int initY;
        public int initHorX;
        public int initHorY;
    }

    private final WindowManager windowManager;
    private final Context context;
    private final boolean movable;
    private final FloatingViewListener listener;
    /**
     * Whether a dragged view may be dropped on the trash to be removed.
     */
    private boolean trashable = true;
    private View trash;
    private WindowManager.LayoutParams trashParams;

    /**
     * movable false keeps every view where it was put (a locked position).
     */
    public FloatingViewManager(Context context, boolean movable, FloatingViewListener listener) {
        this.context = context;
        this.movable = movable;
        this.listener = listener;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void setTrashable(boolean trashable) {
        this.trashable = trashable;
    }


    public void attach(View view, ViewConfig config) {
        boolean landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                OverlayUtils.getOverlayType(),
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = landscape ? config.initHorX : config.initX;
        params.y = landscape ? config.initHorY : config.initY;
        windowManager.addView(config.movingView, params);
        config.touchView.setOnTouchListener(new Mover(view, config, params));
        config.movingView.post(() -> reportBounds(view, config.movingView, params));
    }

    /**
     * A view already dropped on the trash is gone.
     */
    public void detach(View view) {
        if (view.isAttachedToWindow()) {
            windowManager.removeViewImmediate(view);
        }
    }

    /**
     * A round red target with a bin, centred near the bottom of the screen; it takes no touches.
     */
    private void showTrash() {
        if (trash == null) {
            int size = ScreenUtil.dpToPx(56);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(Color.rgb(0xD3, 0x2F, 0x2F));
            IconicsImageView bin = new IconicsImageView(context);
            bin.setBackground(shape);
            bin.setIcon(new IconicsDrawable(context, "gmd_delete").color(IconicsColor.colorInt(Color.WHITE)));
            bin.setPadding(size / 4, size / 4, size / 4, size / 4);
            trash = bin;
            trashParams = new WindowManager.LayoutParams(size, size, OverlayUtils.getOverlayType(),
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, PixelFormat.TRANSLUCENT);
            trashParams.gravity = Gravity.TOP | Gravity.START;
        }
        if (!trash.isAttachedToWindow()) {
            Rect screen = screenRect();
            trashParams.x = (screen.width() - trashParams.width) / 2;
            trashParams.y = screen.bottom - trashParams.height - ScreenUtil.dpToPx(32);
            windowManager.addView(trash, trashParams);
        }
    }

    /**
     * Removes the trash; true when the view's centre was dropped on it.
     */
    private boolean hideTrash(View moved, WindowManager.LayoutParams params) {
        if (trash == null || !trash.isAttachedToWindow()) {
            return false;
        }
        windowManager.removeViewImmediate(trash);
        return new Rect(trashParams.x, trashParams.y, trashParams.x + trashParams.width, trashParams.y + trashParams.height)
                .contains(params.x + moved.getWidth() / 2, params.y + moved.getHeight() / 2);
    }

    private Rect screenRect() {
        Point size = new Point();
        ScreenUtil.getRealSize(context, size);
        return new Rect(0, 0, size.x, size.y);
    }

    private void reportBounds(View view, View moving, WindowManager.LayoutParams params) {
        if (view instanceof FloatingView) {
            ((FloatingView) view).updateBounds(screenRect(),
                    new Rect(params.x, params.y, params.x + moving.getWidth(), params.y + moving.getHeight()));
        }
    }

    private class Mover implements View.OnTouchListener {
        private final View view;
        private final ViewConfig config;
        private final WindowManager.LayoutParams params;
        private final int touchSlop;
        private int startX, startY;
        private float downX, downY;
        private boolean moving;

        Mover(View view, ViewConfig config, WindowManager.LayoutParams params) {
            this.view = view;
            this.config = config;
            this.params = params;
            this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (view instanceof View.OnTouchListener) {
                ((View.OnTouchListener) view).onTouch(v, event);
            }
            View moved = config.movingView;
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                startX = params.x;
                startY = params.y;
                downX = event.getRawX();
                downY = event.getRawY();
                moving = false;
                changeState(true);
            } else if (action == MotionEvent.ACTION_MOVE && movable) {
                float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                if (!moving && Math.hypot(dx, dy) > touchSlop) {
                    moving = true;
                    changeState(true);
                    if (trashable) {
                        showTrash();
                    }
                }
                if (moving) {
                    Rect screen = screenRect();
                    params.x = clamp(startX + Math.round(dx), screen.right - moved.getWidth());
                    params.y = clamp(startY + Math.round(dy), screen.bottom - moved.getHeight());
                    windowManager.updateViewLayout(moved, params);
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                if (hideTrash(moved, params) && action == MotionEvent.ACTION_UP) {
                    moving = false;
                    // Once this touch has been handed on, the floating view ends.
                    moved.post(() -> {
                        detach(moved);
                        if (listener != null) {
                            listener.onFloatingViewStopped();
                        }
                    });
                    return false;
                }
                if (moving && config.mode == MODE_SNAP_SIDE && (config.snapLeft || config.snapRight)) {
                    int right = screenRect().right - moved.getWidth();
                    boolean toLeft = config.snapLeft && (!config.snapRight || params.x + moved.getWidth() / 2 < screenRect().centerX());
                    params.x = toLeft ? 0 : right;
                    windowManager.updateViewLayout(moved, params);
                }
                moving = false;
                changeState(false);
                reportBounds(view, moved, params);
            }
            // The view's own onTouchEvent still gets the event, for its taps.
            return false;
        }

        private void changeState(boolean touched) {
            if (view instanceof FloatingView) {
                ((FloatingView) view).onStateChanged(moving, movable, touched);
            }
        }

        private int clamp(int value, int max) {
            return Math.max(0, Math.min(value, Math.max(0, max)));
        }
    }
}
