/*
 * Flashes a full-screen overlay window by animating the alpha of an image view, after taking a
 * no-alpha copy of a captured bitmap. showScreenshot makes the copy and calls showOverlay, which
 * ends any earlier animation, re-adds the root view to the window manager and builds a
 * one-animator set. Starting the set is posted to the view's queue and happens only if the view is
 * still attached. When the set ends, the window is removed and the copy is dropped, so a new
 * screenshot can be shown again.
 */
package pro.capture.screenshot.component.shot;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import androidx.core.view.ViewCompat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import pro.capture.screenshot.R;
import pro.capture.screenshot.util.SystemUtils;

public class ScreenshotOverlay {
    private ImageView imageView;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View rootView;
    /**
     * Held from showScreenshot until the animation set ends, then cleared to null.
     */
    private Bitmap scaledBitmap;
    private DisplayMetrics displayMetrics;
    /**
     * Replaced on each show; the previous set is ended and stripped of listeners first.
     */
    private AnimatorSet animatorSet;

    public ScreenshotOverlay(Context context) {
        context.getResources();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent the layout's root parameters are ignored; the window size comes from
        // layoutParams instead.
        rootView = inflater.inflate(R.layout.ek, null);
        imageView = rootView.findViewById(R.id.ga);
        rootView.setFocusable(true);
        // Every touch on the overlay is consumed while it is shown.
        rootView.setOnTouchListener(ScreenshotOverlay::consumeTouch);
        int type = SystemUtils.getOverlayWindowType();
        // Arguments are width, height, x, y, window type, flags and pixel format; TRANSLUCENT lets
        // areas below show through where the image alpha is under 1.
        layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                0,
                0,
                type,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        displayMetrics = new DisplayMetrics();
        // From API 17 the real metrics include system bar areas; older devices fall back to
        // metrics without them.
        if (SystemUtils.isApiAtLeast(17)) {
            display.getRealMetrics(displayMetrics);
        } else {
            display.getMetrics(displayMetrics);
        }
    }

    /**
     * The animated value has already passed through the animator's default easing before
     * flashCurve reshapes it into alpha.
     */
    private void updateAlpha(Interpolator interpolator, ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        value = interpolator.getInterpolation(value);

        imageView.setAlpha(value);
    }

    private ValueAnimator createFadeAnimator() {
        final Interpolator interpolator = ScreenshotOverlay::flashCurve;
        final ValueAnimator fadeInAnimator = ValueAnimator.ofFloat(0f, 1f);

        fadeInAnimator.setDuration(430);
        fadeInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                imageView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // Alpha is zeroed before the view becomes visible so no frame is drawn at full
                // opacity.
                imageView.setAlpha(0f);
                imageView.setVisibility(View.VISIBLE);
            }
        });

        fadeInAnimator.addUpdateListener(animation -> updateAlpha(interpolator, animation));
        return fadeInAnimator;
    }

    private void startAnimation() {
        // If the view was removed before this posted call runs, the animation is skipped.
        if (ViewCompat.isAttachedToWindow(rootView)) {
            animatorSet.start();
        }
    }

    private static float flashCurve(float input) {
        // One sine pulse over the first part of the duration, zero afterwards
        float flash;
        // Input 0 gives 0, input 0.30232558 gives sin(π/2) = 1 (full alpha), 0.60465115 gives
        // about 0, and anything higher gives 0.
        if (input <= 0.60465115f) {
            flash = (float) Math.sin((input / 0.60465115f) * Math.PI);
        } else {
            flash = 0f;
        }
        return flash;
    }

    private static boolean consumeTouch(View v, MotionEvent e) {
        return true;
    }

    private void showOverlay(int width, int height) {
        rootView.requestFocus();

        AnimatorSet currentSet = animatorSet;
        if (currentSet != null) {
            // Ending first lets a still-running earlier set run its end callbacks; removing
            // listeners afterwards stops it from touching later shows.
            currentSet.end();
            currentSet.removeAllListeners();
        }
        // Make sure it's not already there
        try {
            // Removing a view that is not attached throws, which is ignored here.
            windowManager.removeViewImmediate(rootView);
        } catch (Exception ignored) {
        }

        try {
            windowManager.addView(rootView, layoutParams);
        } catch (Exception e) {
            if (SystemUtils.isDebugMode()) com.orhanobut.logger.Logger.e(e, "add ScreenshotLayout failed");
            // On failure nothing is animated and animatorSet still refers to the earlier set.
            return;
        }

        ValueAnimator fadeAnimator = createFadeAnimator();
        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(fadeAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    windowManager.removeViewImmediate(rootView);
                } catch (Exception e) {
                    if (SystemUtils.isDebugMode())
                        com.orhanobut.logger.Logger.e(e, "remove ScreenshotLayout failed");
                }
                scaledBitmap = null;
            }
        });
        // Posting defers the start to the view's message queue, after the add has been processed.
        rootView.post(this::startAnimation);
    }

    public void showScreenshot(Bitmap bitmap) {
        // A still-attached view means a flash is in progress, so overlapping calls are dropped.
        if (bitmap == null || bitmap.isRecycled() || ViewCompat.isAttachedToWindow(rootView)) {
            return;
        }
        // copy returns null when it cannot make the copy; RGB_565 keeps no alpha channel.
        scaledBitmap = bitmap.copy(Bitmap.Config.RGB_565, false);
        if (scaledBitmap == null) {
            com.orhanobut.logger.Logger.w("bitmap recycled");
            return;
        }
        scaledBitmap.setHasAlpha(false);
        scaledBitmap.prepareToDraw();

        showOverlay(displayMetrics.widthPixels, displayMetrics.heightPixels);
    }
}
