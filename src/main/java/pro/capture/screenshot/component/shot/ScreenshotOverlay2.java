/*
 * Plays a full-screen screenshot animation in an overlay window. show makes an opaque RGB_565 copy
 * of the bitmap, adds the overlay view and runs two animators in sequence. In the first, the flash
 * view pulses while the image fades in and the background dims. After a 500 ms hold comes a shrink
 * phase that fades the image out as it scales down, sliding it toward the top-left when both
 * orientation flags are set. The callback gets onPrepare before animating, then onFinished(false)
 * if the copy or window add fails, or onFinished(true) when the set ends. The view is then removed
 * and the copy released.
 */
package pro.capture.screenshot.component.shot;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.media.MediaActionSound;
import androidx.core.view.ViewCompat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import pro.capture.screenshot.R;
import pro.capture.screenshot.util.SystemUtils;

public class ScreenshotOverlay2 {

    /**
     * onPrepare fires inside show before the copy is checked, so onFinished(false) can follow it
     * straight away.
     */
    public interface OverlayCallback {
        void onPrepare();
        void onFinished(boolean success);
    }

    private Bitmap screenshotBitmap;

    private OverlayCallback callback;

    private View rootView;
    private ImageView screenshotView;
    private ImageView flashView;
    private ImageView backgroundView;

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    private float scaleRatio;
    private float borderWidth;
    private DisplayMetrics displayMetrics;
    private MediaActionSound shutterSound;

    private AnimatorSet animatorSet;

    public ScreenshotOverlay2(Context context, boolean soundEnabled) {
        Resources resources = context.getResources();
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = layoutInflater.inflate(R.layout.el, null);
        backgroundView = rootView.findViewById(R.id.g_);
        screenshotView = rootView.findViewById(R.id.g9);
        flashView = rootView.findViewById(R.id.ga);
        rootView.setFocusable(true);
        rootView.setOnTouchListener(ScreenshotOverlay2::consumeTouch);
        int type = SystemUtils.getOverlayWindowType();
        // The layout is full screen, uses the overlay window type from SystemUtils, and has
        // translucent format so the dimmed background blends with the screen below.
        layoutParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                0,
                0,
                type,
                0x01080500,
                PixelFormat.TRANSLUCENT);
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        displayMetrics = new DisplayMetrics();
        // From API 17 the real metrics include system bars, so the animation geometry covers the
        // whole display.
        if (SystemUtils.isApiAtLeast(17)) {
            defaultDisplay.getRealMetrics(displayMetrics);
        } else {
            defaultDisplay.getMetrics(displayMetrics);
        }

        this.borderWidth = resources.getDimensionPixelSize(R.dimen.f2);
        // scaleRatio adds the border's share of screen width to every scale factor. For example, a
        // 24 px border on a 1080 px width gives about 0.022, so the image starts at scale 1.022.
        this.scaleRatio = borderWidth / displayMetrics.widthPixels;

        if (soundEnabled) {
            shutterSound = new MediaActionSound();
            // The sound is loaded here so that playShutter only has to play it.
            shutterSound.load(MediaActionSound.SHUTTER_CLICK);
        }
    }

    // Swallows every touch while the overlay is shown.
    private static boolean consumeTouch(View v, MotionEvent event) {
        return true;
    }


    public void show(Bitmap bitmap, OverlayCallback callback, boolean isLandscape, boolean isPortrait) {
        // An unusable bitmap returns without any callback.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // A second show while the overlay is attached is ignored, and no callback is made.
        if (ViewCompat.isAttachedToWindow(rootView)) {
            return;
        }
        // The overlay draws from its own copy at half the bytes per pixel of ARGB_8888. A null
        // result from copy is handled below, after onPrepare.
        screenshotBitmap = bitmap.copy(Bitmap.Config.RGB_565, false);
        this.callback = callback;
        if (this.callback != null) {
            this.callback.onPrepare();
        }

        if (this.screenshotBitmap == null) {
            com.orhanobut.logger.Logger.w("bitmap recycled");
            dispatchFailure();
            return;
        }

        // Marking it opaque and preparing it before the animation lets drawing skip alpha blending
        // and upload early.
        this.screenshotBitmap.setHasAlpha(false);
        this.screenshotBitmap.prepareToDraw();

        startAnimation(displayMetrics.widthPixels, displayMetrics.heightPixels,
                isLandscape, isPortrait);
    }

    private void updateShrink(Interpolator interpolator, PointF pointF, ValueAnimator valueAnimator) {
        float ratio = (float) valueAnimator.getAnimatedValue();
        // Scale falls from 0.725+s at ratio 0 to 0.45+s at ratio 1, continuing from where
        // updateFade stops. Translation is linear in the raw ratio, while alpha and scale follow
        // the eased value.
        float value = 0.725f + scaleRatio - 0.27500004f * interpolator.getInterpolation(ratio);
        backgroundView.setAlpha((1f - ratio) * 0.5f);
        screenshotView.setAlpha(1f - interpolator.getInterpolation(ratio));
        screenshotView.setScaleX(value);
        screenshotView.setScaleY(value);
        screenshotView.setTranslationX(pointF.x * ratio);
        screenshotView.setTranslationY(pointF.y * ratio);
    }

    private void updateFade(Interpolator fadeInterpolator, Interpolator sinePulse, ValueAnimator valueAnimator) {
        float ratio = (float) valueAnimator.getAnimatedValue();
        // Scale stays at 1+s until delayedRamp starts, then falls to 0.725+s, the value the shrink
        // phase begins from.
        float f2 = 1f + scaleRatio - 0.27499998f * fadeInterpolator.getInterpolation(ratio);
        // The background stays clear during the flash pulse and then dims to 0.5.
        backgroundView.setAlpha(0.5f * fadeInterpolator.getInterpolation(ratio));
        screenshotView.setAlpha(ratio);
        screenshotView.setScaleX(f2);
        screenshotView.setScaleY(f2);
        flashView.setAlpha(sinePulse.getInterpolation(ratio));
    }

    private static float easeOutQuad(float ratio) {
        // Reaches 1 at 0.8604651 of the run, which is 370 ms of 430, and holds there. At ratio
        // 0.43 it returns about 0.75.
        return ratio < 0.8604651f ? (float) (1.0 - Math.pow(1.0f - ratio / 0.8604651f, 2.0)) : 1.0f;
    }

    private static float delayedRamp(float ratio) {
        // Returns 0 for the first 0.60465115 of the run (about 260 ms of 430), then rises linearly
        // to 1 over the remaining 0.39534885.
        return ratio < 0.60465115f ? 0f : (ratio - 0.60465115f) / 0.39534885f;

    }

    private static float sinePulse(float ratio) {
        if (ratio <= 0.60465115f) {
            // One half sine: 0 at the start, 1 at ratio about 0.302, and back to 0 at 0.605. The
            // flash is therefore over exactly when delayedRamp begins.
            return (float) Math.sin(ratio / 0.60465115f * Math.PI);
        }
        return 0f;
    }

    private ValueAnimator createFlashAnimator() {
        Interpolator sinePulseInterpolator = ScreenshotOverlay2::sinePulse;
        Interpolator fadeInterpolator = ScreenshotOverlay2::delayedRamp;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(430);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                flashView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // Every view is reset when the flash starts, so a reused overlay always begins
                // from the same state.
                backgroundView.setAlpha(0f);
                backgroundView.setVisibility(View.VISIBLE);
                screenshotView.setAlpha(0f);
                screenshotView.setTranslationX(0f);
                screenshotView.setTranslationY(0f);
                screenshotView.setScaleX(1f + scaleRatio);
                screenshotView.setScaleY(1f + scaleRatio);
                screenshotView.setVisibility(View.VISIBLE);
                flashView.setAlpha(0f);
                flashView.setVisibility(View.VISIBLE);
            }
        });
        valueAnimator.addUpdateListener(valueAnimator1 -> updateFade(fadeInterpolator, sinePulseInterpolator, valueAnimator1));
        return valueAnimator;
    }

    private ValueAnimator createShrinkAnimator(int displayWidth,
                                               int displayHeight,
                                               boolean isLandscape,
                                               boolean isPortrait) {

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        // The delay holds the full-size image for 500 ms after the flash ends before shrinking.
        valueAnimator.setStartDelay(500);

        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                backgroundView.setVisibility(View.GONE);
                screenshotView.setVisibility(View.GONE);
                // Drops the hardware layer built in playShutter.
                screenshotView.setLayerType(View.LAYER_TYPE_NONE, null);
            }
        });


        // The corner slide is used only when both flags are true; otherwise the image shrinks in
        // place.
        if (isLandscape && isPortrait) {
            Interpolator interpolator = ScreenshotOverlay2::easeOutQuad;
            float f1 = (displayWidth - 2 * borderWidth) / 2;
            float f2 = (displayHeight - 2 * borderWidth) / 2;
            // The offset is 0.55 times half the bordered display, negative to move up and left.
            // With width 1080 and border 24, f1 is 516 and x is -516 + 232.2 = -283.8 px.
            PointF pointF = new PointF(-f1 + f1 * 0.45f, -f2 + f2 * 0.45f);
            valueAnimator.setDuration(430);
            valueAnimator.addUpdateListener(valueAnimator1 -> updateShrink(interpolator, pointF, valueAnimator1));
        } else {
            valueAnimator.setDuration(320);
            valueAnimator.addUpdateListener(valueAnimator1 -> {
                float floatValue = (float) valueAnimator1.getAnimatedValue();
                // This runs 320 ms, scaling from 0.725+s down to 0.6+s with linear fades and no
                // translation.
                float value = 0.725f + scaleRatio - 0.125f * floatValue;
                backgroundView.setAlpha(0.5f * (1f - floatValue));
                screenshotView.setAlpha(1f - floatValue);
                screenshotView.setScaleX(value);
                screenshotView.setScaleY(value);
            });
        }

        return valueAnimator;
    }

    private void startAnimation(int displayWidth, int displayHeight,
                                boolean isLandscape, boolean isPortrait) {

        screenshotView.setImageBitmap(screenshotBitmap);

        rootView.requestFocus();

        if (animatorSet != null) {
            // Ending a previous set jumps it to its final values, and its listeners are then
            // removed so it fires no more.
            animatorSet.end();
            animatorSet.removeAllListeners();
        }

        try {
            // The view is removed first in case it is still attached. The exception thrown when it
            // is not attached is ignored.
            windowManager.removeViewImmediate(rootView);
        } catch (Exception e) {
            // ignore
        }

        try {
            windowManager.addView(rootView, layoutParams);
        } catch (Exception e) {
            if (SystemUtils.isDebugMode()) {
                com.orhanobut.logger.Logger.e(e, "add ScreenshotLayout failed");
            }
            // No animation runs, and the callback hears failure.
            dispatchFailure();
            return;
        }

        ValueAnimator flashAnimator = createFlashAnimator();
        ValueAnimator shrinkAnimator = createShrinkAnimator(displayWidth,
                displayHeight, isLandscape, isPortrait);

        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(flashAnimator, shrinkAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Success is reported before the view is removed. Clearing both bitmap references
                // lets the copy be collected.
                dispatchSuccess();
                try {
                    windowManager.removeViewImmediate(rootView);
                } catch (Exception e) {
                    if (SystemUtils.isDebugMode()) {
                        com.orhanobut.logger.Logger.e(e, "remove ScreenshotLayout failed");
                    }
                }
                screenshotBitmap = null;
                screenshotView.setImageBitmap(null);
            }
        });

        // Posting defers the start until the view has been attached to its new window.
        rootView.post(this::playShutter);
    }

    private void playShutter() {
        if (shutterSound != null) {
            // The sound plays even if the view was detached in the meantime.
            shutterSound.play(MediaActionSound.SHUTTER_CLICK);
        }
        if (!ViewCompat.isAttachedToWindow(rootView)) {
            return;
        }
        // A cached hardware layer lets the alpha and scale changes redraw the large image cheaply
        // on every frame.
        screenshotView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        screenshotView.buildLayer();
        animatorSet.start();
    }

    private void dispatchFailure() {
        if (callback != null) {
            callback.onFinished(false);
        }
    }

    private void dispatchSuccess() {
        if (callback != null) {
            callback.onFinished(true);
        }
    }
}
