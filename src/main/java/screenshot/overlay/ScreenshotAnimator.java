/*
 * Shows a full-screen overlay window that plays a capture animation over a screenshot bitmap. The
 * constructor builds the stacked views and the window parameters once. show accepts the bitmap
 * only if it is usable and the window is not attached, then calls startAnimations, which re-adds
 * the window and chains a flash-and-shrink animator with a settle animator. startShutter is posted
 * to the root view; it plays the sound and starts the chain, whose end listener removes the window
 * and drops the bitmap. The apply*Frame methods map each animator's progress onto alpha, scale and
 * translation of the shared views.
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
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaActionSound;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import app.util.XLogger;
import app.util.ScreenUtil;
import app.util.OverlayUtils;

import pro.capture.screenshot.R;

import androidx.core.view.ViewCompat;

public class ScreenshotAnimator {

    public ViewGroup rootView;
    public ImageView imageView;
    public ImageView previewView;
    public ImageView overlayView;
    public WindowManager.LayoutParams layoutParams;
    public WindowManager windowManager;
    public DisplayMetrics displayMetrics;
    public Bitmap screenshot;
    public AnimatorSet animatorSet;
    /**
     * Ten dp in pixels; it feeds marginRatio and is the inset used for the slide-away translation.
     */
    public float margin;
    /**
     * margin as a fraction of display width; for example, 30 px on a 1080 px wide display gives
     * about 0.0278, so the preview starts at a scale of about 1.0278.
     */
    public float marginRatio;
    /**
     * Stays null unless sound was enabled and the ringer was in normal mode at construction;
     * startShutter checks for null.
     */
    public MediaActionSound shutterSound;

    public ScreenshotAnimator(Context context, boolean shutterSoundEnabled) {
        rootView = new FrameLayout(context);
        ViewGroup.LayoutParams rootParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(rootParams);
        imageView = new AppCompatImageView(context);
        imageView.setImageDrawable(new ColorDrawable(Color.BLACK));
        ViewGroup.LayoutParams imgParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(imgParams);
        previewView = new AppCompatImageView(context);
        FrameLayout.LayoutParams prevParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        prevParams.gravity = Gravity.CENTER;
        previewView.setLayoutParams(prevParams);
        // Lets the wrap_content preview keep the bitmap's aspect ratio when its bounds are
        // computed.
        previewView.setAdjustViewBounds(true);
        previewView.setBackgroundResource(R.drawable.action_screenshot_bg);
        overlayView = new AppCompatImageView(context);
        overlayView.setImageDrawable(new ColorDrawable(Color.WHITE));
        ViewGroup.LayoutParams overlayParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        overlayView.setLayoutParams(overlayParams);
        imageView.setVisibility(View.GONE);
        previewView.setVisibility(View.GONE);
        overlayView.setVisibility(View.GONE);
        // The add order puts the white flash layer above the preview, and the preview above the
        // black dim layer.
        rootView.addView(imageView);
        rootView.addView(previewView);
        rootView.addView(overlayView);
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
        windowManager.getDefaultDisplay();
        displayMetrics = new DisplayMetrics();
        // widthPixels sets marginRatio, and show uses the width and height as the animation size.
        ScreenUtil.getDisplayMetrics2(windowManager, this.displayMetrics);
        this.margin = ScreenUtil.dpToPx(10.0f);
        this.marginRatio = this.margin / (float) this.displayMetrics.widthPixels;
        if (shutterSoundEnabled) {
            // play shutter sound only in normal ringer mode
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null && audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                this.shutterSound = new MediaActionSound();
                this.shutterSound.load(MediaActionSound.SHUTTER_CLICK);
            }
        }
    }

    public void show(Bitmap screenshot, ScreenshotCallback ui, boolean canceller, final boolean removeAnimation) {
        // A null or recycled bitmap is ignored. A call while the overlay is still attached is also
        // ignored, so show never restarts a running animation.
        if (screenshot != null && !screenshot.isRecycled()) {
            // attached to window, just skip
            if (!ViewCompat.isAttachedToWindow(rootView)) {
                this.screenshot = screenshot;
                this.startAnimations(displayMetrics.widthPixels, displayMetrics.heightPixels, canceller, removeAnimation);
            }
        }
    }

    public final void startAnimations(int width, int height, boolean cancel, boolean animate) {
        previewView.setImageBitmap(screenshot);
        rootView.requestFocus();
        // Ends the previous sequence and drops its listeners before the shared views are reused.
        if (animatorSet != null) {
            animatorSet.end();
            animatorSet.removeAllListeners();
        }
        // Removing first keeps addView from failing on an already-added view; the exception thrown
        // when the view was not attached is expected and ignored.
        try {
            windowManager.removeViewImmediate(rootView);
        } catch (Exception ignore) {
        }
        try {
            windowManager.addView(rootView, layoutParams);
        } catch (Exception e) {
            XLogger.error(e, "add ScreenshotLayout failed");
            return;
        }
        ValueAnimator fadeAnimator = createPreviewAnimator();
        ValueAnimator shrinkAnimator = createSettleAnimator(width, height, cancel, animate);
        animatorSet = new AnimatorSet();
        // The flash-and-shrink runs first, then the settle animator after its own start delay; the
        // set's end listener removes the window and releases the bitmap reference.
        animatorSet.playSequentially(fadeAnimator, shrinkAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onFinished();
                try {
                    windowManager.removeViewImmediate(rootView);
                } catch (Exception e) {
                    XLogger.error(e, "remove ScreenshotLayout failed");
                }
                screenshot = null;
                previewView.setImageBitmap(null);
            }

        });
        // Posting defers the start until the attach has been processed; startShutter checks
        // attachment again before starting.
        rootView.post(() -> ScreenshotAnimator.this.startShutter());
    }

    public final ValueAnimator createPreviewAnimator() {
        // The pulse is a sine hump: it reaches 1 at x = 0.2174, returns to 0 at x = 0.4348, then
        // stays 0. It drives the white flash.
        final Interpolator pulseCurve = (x) -> {
            return x <= 0.4347826F ? (float) Math.sin(x / 0.4347826F * 3.141592653589793D) : 0.0F;
        };
        // The ramp rises linearly from 0 at x = 0.4348 to 1 at x = 1; for example, x = 0.7174
        // gives 0.5.
        final Interpolator rampCurve = (x) -> {
            // The ramp is 0 until 100 ms and reaches 1 at the end.
            return x < 0.4347826F ? 0.0F : (x - 0.4347826F) / 0.5652174F;
        };
        final ValueAnimator flashDurationAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        flashDurationAnimator.setDuration(230);
        flashDurationAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                overlayView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // Resets every property the frame methods change, because the views keep their
                // values from an earlier run.
                imageView.setAlpha(0.0F);
                imageView.setVisibility(View.VISIBLE);
                previewView.setAlpha(0.0F);
                previewView.setTranslationX(0.0F);
                previewView.setTranslationY(0.0F);
                previewView.setScaleX(1.0F + ScreenshotAnimator.this.marginRatio);
                previewView.setScaleY(1.0F + ScreenshotAnimator.this.marginRatio);
                previewView.setVisibility(View.VISIBLE);
                overlayView.setAlpha(0.0F);
                overlayView.setVisibility(View.VISIBLE);
            }
        });
        flashDurationAnimator.addUpdateListener((animation) -> this.applyFadeFrame(rampCurve, pulseCurve, animation));
        return flashDurationAnimator;
    }

    public final ValueAnimator createSettleAnimator(int width, int height, boolean cancel, boolean animate) {
        final ValueAnimator settleAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        // Holds the shrunken, opaque preview on screen for 300 ms before the settle phase begins.
        settleAnimator.setStartDelay(300L);
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            // Hides the dim layer and the preview, and drops the hardware layer that startShutter
            // created.
            public void onAnimationEnd(Animator animation) {
                imageView.setVisibility(View.GONE);
                previewView.setVisibility(View.GONE);
                previewView.setLayerType(View.LAYER_TYPE_NONE, null);
            }
        });
        // Only when both cancel and animate are true does the preview slide toward the top left;
        // otherwise it shrinks and fades in place.
        if (cancel && animate) {
            // Quadratic ease-out that reaches 1 at x = 0.7391 and then holds; for example, x =
            // 0.3696 gives 0.75.
            final Interpolator cancelCurve = (x) -> {
                return x < 0.73913044F ? (float) (1.0D - Math.pow((double) (1.0F - x / 0.73913044F), 2.0D)) : 1.0F;
            };
            float newXLeft = 0.45F * ((float) width - 2.0F * this.margin) / 2.0F;
            float newYTop = 0.45F * ((float) height - 2.0F * this.margin) / 2.0F;
            // Each offset simplifies to -0.275 times the inset size. On a 1080x1920 display with a
            // 30 px margin this is (-280.5, -511.5), so the preview moves up and left.
            final PointF translation = new PointF(-((float) width - 2.0F * this.margin) / 2.0F + newXLeft,
                    -((float) height - 2.0F * this.margin) / 2.0F + newYTop);
            settleAnimator.setDuration(230L);
            settleAnimator.addUpdateListener((animation) -> this.applyTranslateFrame(cancelCurve, translation, animation));
        } else {
            settleAnimator.setDuration(120L);
            settleAnimator.addUpdateListener((animation) -> applyShrinkFrame(animation));
        }
        return settleAnimator;
    }

    public final void applyFadeFrame(Interpolator rampCurve, Interpolator pulseCurve, ValueAnimator valueAnimator) {
        float t = (Float) valueAnimator.getAnimatedValue();
        // As the ramp goes from 0 to 1, the scale falls from 1 + marginRatio to 0.725 +
        // marginRatio and the dim alpha rises to 0.5. The preview alpha follows t linearly, so at
        // t = 1 the preview is opaque and the flash is back at 0.
        float scale = 1.0F + this.marginRatio - 0.27499998F * rampCurve.getInterpolation(t);
        this.imageView.setAlpha(0.5F * rampCurve.getInterpolation(t));
        this.previewView.setAlpha(t);
        this.previewView.setScaleX(scale);
        this.previewView.setScaleY(scale);
        this.overlayView.setAlpha(pulseCurve.getInterpolation(t));
    }

    public final void applyTranslateFrame(Interpolator cancelCurve, PointF translation, ValueAnimator valueAnimator) {
        float t = (Float) valueAnimator.getAnimatedValue();
        // The scale continues from 0.725 + marginRatio, where the flash phase ended, down to 0.45
        // + marginRatio. The translation follows t linearly, while scale and preview alpha follow
        // the eased curve.
        float scale = 0.725F + this.marginRatio - 0.27500004F * cancelCurve.getInterpolation(t);
        this.imageView.setAlpha(0.5F * (1.0F - t));
        this.previewView.setAlpha(1.0F - cancelCurve.getInterpolation(t));
        this.previewView.setScaleX(scale);
        this.previewView.setScaleY(scale);
        this.previewView.setTranslationX(t * translation.x);
        this.previewView.setTranslationY(t * translation.y);
    }

    public final void applyShrinkFrame(ValueAnimator valueAnimator) {
        float t = (Float) valueAnimator.getAnimatedValue();
        // The scale goes from 0.725 + marginRatio to 0.6 + marginRatio. At t = 0.5 the dim alpha
        // is 0.25 and the preview alpha is 0.5.
        float scale = 0.725F + this.marginRatio - 0.125F * t;
        this.imageView.setAlpha(0.5F * (1.0F - t));
        this.previewView.setAlpha(1.0F - t);
        this.previewView.setScaleX(scale);
        this.previewView.setScaleY(scale);
    }

    public final void onFinished() {

    }

    public final void startShutter() {
        if (shutterSound != null) {
            shutterSound.play(MediaActionSound.SHUTTER_CLICK);
        }
        // The window may have been removed before this posted call runs, so the set starts only
        // while the view is attached.
        if (ViewCompat.isAttachedToWindow(rootView)) {
            // The hardware layer is built before the start, so the alpha and scale changes reuse a
            // cached rendering; the settle end listener removes it.
            previewView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            previewView.buildLayer();
            animatorSet.start();
        }
    }


    public interface ScreenshotCallback {

    }

}
