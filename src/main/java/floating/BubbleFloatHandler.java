package floating;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import com.mikepenz.iconics.IconicsColor;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.view.IconicsImageView;

import app.capture2.CaptureMode;
import app.capture2.ScreenDecorStatus;
import app.event.ReflectionHelper;
import app.screenshot.model.BubbleConfig;
import app.screenshot.preview.ScreenshotPreviewView;
import app.util.ScreenUtil;

import floating.bubble.FloatingBubbleView;
import floatingview.FloatingViewManager;

import pro.capture.screenshot.component.shot.ScreenshotStitchController;
import pro.capture.screenshot.service.GlobalActionService;
import state.StitchControlState;

/**
 * The service's overlay: the capture bubble (FloatingBubbleView: one tap previews, a double tap
 * saves), the floating preview of a tap's capture and, once the preview's stitch action or a stitch
 * capture comes back, the long-capture controller, whose bar takes the next frames by hand or after
 * an accessibility scroll. The bubble hides while a capture runs and while the preview or the
 * controller is up. Adding the overlay throws BadTokenException/SecurityException
 * without the overlay permission.
 */
public class BubbleFloatHandler implements FloatHandler, FloatingBubbleView.BubbleListener,
        ScreenshotStitchController.Listener, Observer<Integer>, ScreenshotPreviewView.Callback {
    /**
     * Gives the control bar time to hide (and a scrolled page time to settle) before a frame.
     */
    private static final int STITCH_DELAY = 300;

    private final Context context;
    private final FloatingViewListener listener;
    private FloatingViewManager viewManager;
    private FloatingBubbleView bubble;
    private BubbleConfig config;
    private ScreenshotStitchController stitchController;
    private ScreenshotPreviewView preview;
    /**
     * The automatic scroll mode running (1 half auto: one scroll a tap, 2 full auto: until stopped),
     * or 0.
     */
    private int scrollMode;
    /**
     * A scroll was asked of the accessibility service and its end not seen yet.
     */
    private boolean scrollPending;

    public BubbleFloatHandler(Context context, FloatingViewListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public boolean isBubbleShown() {
        return bubble != null;
    }

    @Override
    public void showBubble(int color, int alpha, int size, boolean autoHide, boolean lockPosition) {
        removeBubble();
        config = new BubbleConfig(color, alpha, size, autoHide, lockPosition);
        int px = ScreenUtil.dpToPx(size);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
        IconicsImageView icon = new IconicsImageView(context);
        icon.setBackground(shape);
        icon.setIcon(new IconicsDrawable(context, "gmd_photo_camera").color(IconicsColor.colorInt(Color.WHITE)));
        icon.setPadding(px / 4, px / 4, px / 4, px / 4);
        icon.setLayoutParams(new FrameLayout.LayoutParams(px, px));
        Point start = new Point(0, ScreenUtil.getScreenHeight() / 3);
        FloatingBubbleView.BubbleOptions options = new FloatingBubbleView.BubbleOptions(start, start, icon,
                autoHide, true, true);
        viewManager = new FloatingViewManager(context, !lockPosition, listener);
        bubble = new FloatingBubbleView(context, options, viewManager, this);
        bubble.attachBubble();
        if (stitchController != null) {
            bubble.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public BubbleConfig getBubbleConfig() {
        return config;
    }

    @Override
    public void removeBubble() {
        if (bubble != null) {
            viewManager.detach(bubble);
            bubble = null;
        }
        config = null;
    }

    @Override
    public boolean onBubbleSingleTap(FloatingBubbleView view) {
        return listener.onFloatingViewSingleTap();
    }

    @Override
    public boolean onBubbleDoubleTap(FloatingBubbleView view) {
        return listener.onFloatingViewDoubleTap();
    }

    @Override
    public void onCaptureStart(CaptureMode mode) {
        if (bubble != null) {
            bubble.setVisibility(View.INVISIBLE);
        }
        if (stitchController != null) {
            stitchController.hideViews();
        }
    }

    @Override
    public void onCaptureEnd(CaptureMode mode) {
        if (stitchController != null) {
            stitchController.showViews();
        } else if (bubble != null) {
            bubble.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A preview that the service does not open as its result activity (the bubble's tap) shows the
     * capture in the floating preview; a stitch result starts the long capture or joins its strip;
     * any other result only brings the bubble back.
     */
    @Override
    public void showCaptureResult(CaptureMode mode, Bitmap bitmap, Uri savedUri) {
        if (mode.isPreview() && !mode.shouldOpenResult() && bitmap != null) {
            if (preview == null) {
                preview = new ScreenshotPreviewView(context, this);
            }
            preview.showScreenshot(bitmap, getScreenDecorStatus());
            return;
        }
        if (!mode.isStitch()) {
            onCaptureEnd(mode);
            return;
        }
        if (stitchController == null) {
            stitchController = new ScreenshotStitchController(context, this);
            ReflectionHelper.get("g_acc_evn_k", Integer.class).observeForever(this);
        }
        stitchController.addImage(savedUri);
        // The bubble stays away while the controller is up (a preview's image starts it with no
        // capture that hid it).
        if (bubble != null) {
            bubble.setVisibility(View.INVISIBLE);
        }
        onCaptureEnd(mode);
        if (scrollMode == 2 && stitchController.canAddMore()) {
            scroll();
        } else {
            onStopScroll();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public ScreenDecorStatus getScreenDecorStatus() {
        // The system UI flags of the bubble's window are those of the whole screen.
        int flags = bubble != null ? bubble.getWindowSystemUiVisibility() : 0;
        return new ScreenDecorStatus((flags & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0,
                (flags & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
    }

    /**
     * The floating preview's stitch action: its saved image is the long capture's first frame.
     */
    @Override
    public void onImageSaved(Uri imageUri) {
        releasePreview();
        showCaptureResult(CaptureMode.STITCH, null, imageUri);
    }

    @Override
    public void onDismissed() {
        releasePreview();
        onCaptureEnd(CaptureMode.PREVIEW_TAP);
    }

    private void releasePreview() {
        if (preview != null) {
            preview.release();
            preview = null;
        }
    }

    @Override
    public void destroy() {
        releasePreview();
        if (stitchController != null) {
            stitchController.dismiss();
            onClose();
        }
        removeBubble();
    }

    /**
     * The bar's add: manual mode takes the next frame at once, the automatic ones scroll first.
     */
    @Override
    public void onStart(int mode) {
        if (mode == 0) {
            listener.onStitchAdd(STITCH_DELAY);
            return;
        }
        scrollMode = mode;
        stitchController.controlBinding.getState().setStatus(StitchControlState.STATUS_SCROLLING);
        scroll();
    }

    private void scroll() {
        scrollPending = true;
        GlobalActionService.Companion.startScreenshot(context, stitchController.controlBinding.getState().getDirection());
    }

    /**
     * Events of the accessibility service's scroll: 1 started, 2 done, 3 cancelled. The channel
     * replays its last value to a new observer, so only a scroll asked for here counts.
     */
    @Override
    public void onChanged(Integer event) {
        if (!scrollPending || event == null || event == 1) {
            return;
        }
        scrollPending = false;
        if (event == 2) {
            listener.onStitchAdd(STITCH_DELAY);
        } else {
            onStopScroll();
        }
    }

    @Override
    public void onStopScroll() {
        scrollMode = 0;
        scrollPending = false;
        if (stitchController != null) {
            stitchController.controlBinding.getState().setStatus(StitchControlState.STATUS_IDLE);
        }
    }

    /**
     * Done or close: the controller has removed its views; the bubble comes back.
     */
    @Override
    public void onClose() {
        onStopScroll();
        ReflectionHelper.get("g_acc_evn_k", Integer.class).removeObserver(this);
        stitchController = null;
        if (bubble != null) {
            bubble.setVisibility(View.VISIBLE);
        }
    }
}
