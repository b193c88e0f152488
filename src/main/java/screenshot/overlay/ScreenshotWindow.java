/*
 * Plays a white full-screen flash in its own overlay window. The constructor builds a root view
 * holding one white image view, the window parameters and the display metrics. show accepts a
 * usable bitmap only while the window is not attached, then calls attachLayout. attachLayout
 * re-adds the window, builds a one-animator set whose end listener removes the window, and posts
 * startAnimation. The flash alpha follows a sine pulse built in createFadeAnimator.
 */
package screenshot.overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import app.util.XLogger;
import app.util.OverlayUtils;
import app.util.SdkVersion;

import androidx.core.view.ViewCompat;

public class ScreenshotWindow {

    public ViewGroup rootView;
    public ImageView imageView;
    public WindowManager.LayoutParams layoutParams;
    public WindowManager windowManager;
    public DisplayMetrics displayMetrics;
    public Bitmap screenshot;
    public AnimatorSet animatorSet;

    public ScreenshotWindow(Context context) {
        rootView = new FrameLayout(context);
        ViewGroup.LayoutParams rootParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(rootParams);
        imageView = new AppCompatImageView(context);
        imageView.setImageDrawable(new ColorDrawable(Color.WHITE));
        ViewGroup.LayoutParams imgParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(imgParams);
        imageView.setVisibility(View.GONE);
        rootView.addView(imageView);
        rootView.setFocusable(true);
        // Consumes every touch delivered to the overlay while it is shown.
        rootView.setOnTouchListener((view, motionEvent) -> true);
        int type = OverlayUtils.getOverlayTypeLegacy();
        // Full-screen, translucent, hardware-accelerated window that also shows over the lock
        // screen; the window type comes from OverlayUtils.
        layoutParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                0, 0,
                type,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT
        );
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final Display defaultDisplay = windowManager.getDefaultDisplay();
        this.displayMetrics = new DisplayMetrics();
        // From API 17, real metrics include the areas taken by system decorations; older versions
        // fall back to getMetrics.
        if (SdkVersion.isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
            defaultDisplay.getRealMetrics(this.displayMetrics);
        } else {
            defaultDisplay.getMetrics(this.displayMetrics);
        }

    }

    public void show(final Bitmap screenshot) {
        // A null or recycled bitmap is ignored, and so is a call while the window is attached, so
        // a running flash is never restarted.
        if (screenshot != null && !screenshot.isRecycled()) {
            // attached to window, just skip
            if (!ViewCompat.isAttachedToWindow(rootView)) {
                this.attachLayout(displayMetrics.widthPixels, displayMetrics.heightPixels);
            }
        }
    }

    public final void attachLayout(int width, int height) {
        rootView.requestFocus();
        // Ends the previous set and drops its listeners before the image view is reused.
        if (animatorSet != null) {
            animatorSet.end();
            animatorSet.removeAllListeners();
        }
        // Removing first keeps addView from failing on an already-added view; the exception thrown
        // when the view was not attached is ignored.
        try {
            windowManager.removeViewImmediate(rootView);
        } catch (Exception ignore) {
        }
        try {
            windowManager.addView(rootView, layoutParams);
        } catch (Exception e) {
            // If the window cannot be added, the method returns without posting a start.
            XLogger.error(e, "add ScreenshotLayout failed");
            return;
        }
        ValueAnimator fadeAnimator = createFadeAnimator();
        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(fadeAnimator);
        // The set's end listener takes the window down once the flash has finished.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    windowManager.removeViewImmediate(rootView);
                } catch (Exception e) {
                    XLogger.error(e, "remove ScreenshotLayout failed");
                }
                screenshot = null;
            }

        });
        // Posting defers the start until the attach has been processed.
        rootView.post(() -> ScreenshotWindow.this.startAnimation());
    }

    public final void startAnimation() {
        // The window may have been removed before this posted call runs, so the set starts only
        // while the view is attached.
        if (ViewCompat.isAttachedToWindow(rootView)) {
            animatorSet.start();
        }
    }

    public final ValueAnimator createFadeAnimator() {
        // The pulse is a sine hump: 0 at x = 0, 1 at x = 0.3023, back to 0 at x = 0.6047, and 0
        // after that. About the last 170 ms of the 430 ms therefore show a transparent window.
        final Interpolator pulseCurve = (x) -> {
            return x <= 0.60465115F ? (float) Math.sin(x / 0.60465115F * 3.141592653589793D) : 0.0F;
        };
        final ValueAnimator flashDurationAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        flashDurationAnimator.setDuration(430);
        flashDurationAnimator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                // Hides the image view once the flash is over.
                imageView.setVisibility(View.GONE);
            }

            public void onAnimationStart(Animator animation) {
                // Alpha is reset to 0 before the view is shown, so the first frame does not use a
                // leftover alpha from an earlier run.
                imageView.setAlpha(0.0F);
                imageView.setVisibility(View.VISIBLE);
            }
        });
        flashDurationAnimator.addUpdateListener((valueAnimator) -> {
            float t = (Float) valueAnimator.getAnimatedValue();
            float flashAlpha = pulseCurve.getInterpolation(t);
            imageView.setAlpha(flashAlpha);
        });
        return flashDurationAnimator;
    }

}
