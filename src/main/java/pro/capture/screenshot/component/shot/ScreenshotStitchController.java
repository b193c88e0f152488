/*
 * Runs the floating controls for capturing and stitching screenshots: a control bar, a preview
 * strip of captured images and, until dismissed once, a hint window. Each is added to the
 * WindowManager as an overlay window. The bar's bindings get a StitchPreviewPresenter built around
 * this controller, and the RotateView methods carry out the bar's actions, reporting to Listener
 * to start capture in a scroll mode, stop scrolling or close. uris holds the captured images in
 * order and is kept in step with the preview strip through onRemove. The scroll-mode menu keeps
 * the bar state and the stored setting in step and gates locked or permission-bound modes.
 */
package pro.capture.screenshot.component.shot;

import android.content.Context;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import androidx.databinding.DataBindingUtil;

import app.util.AppInfo;
import app.util.OverlayUtils;
import app.util.PrefsUtil;
import app.util.ScreenUtil;
import app.util.TextUtil;
import app.util.XLogger;

import app.capture.listener.StitchPreviewPresenter;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.input.RotateView;

import state.StitchControlState;

import java.util.ArrayList;

import app.capture4.Analytics;
import app.capture4.ConfigUtil;
import app.capture4.MiscUtil;
import app.capture4.NavUtil;

import app.ui2.MenuPopup;

import kotlin.jvm.functions.Function0;

import com.bumptech.glide.Glide;

import pro.capture.screenshot.R;
import pro.capture.screenshot.databinding.ViewScreenshotStitchControlBinding;
import pro.capture.screenshot.databinding.ViewScreenshotStitchNewbieBinding;
import pro.capture.screenshot.databinding.ViewScreenshotStitchPreviewBinding;
import pro.capture.screenshot.service.GlobalActionService;

public class ScreenshotStitchController implements
        RotateView,
        ScreenshotStitchRecyclerView.OnRemoveListener,
        MenuPopup.MenuListener {
    private static final String TAG = "ScreenStitchPrev";

    public final Context context;
    public final WindowManager windowManager;
    public final Listener listener;

    public final ViewScreenshotStitchControlBinding controlBinding;
    public final ViewScreenshotStitchPreviewBinding previewBinding;
    public ViewScreenshotStitchNewbieBinding newbieBinding;

    /**
     * True from the first attachViews until removeViews; guards against adding the same windows
     * twice.
     */
    public boolean attached;
    public final ArrayList<Uri> uris = new ArrayList<>();
    /**
     * Built on first use with a dark-themed context; the three entries are indexed 0 to 2, and
     * these indices are the scroll modes used throughout.
     */
    public final Lazy<MenuPopup> menuLazy = LazyKt.lazy(new Function0<MenuPopup>() {
        @Override
        public MenuPopup invoke() {
            Context menuContext = new ContextThemeWrapper(context, R.style.AppTheme_Dark);
            return new MenuPopup(menuContext, new String[]{
                    TextUtil.getResString(R.string.scroll_manual),
                    TextUtil.getResString(R.string.scroll_half_auto),
                    TextUtil.getResString(R.string.scroll_full_auto)
            }, ScreenshotStitchController.this);
        }
    });

    public interface Listener {
        void onStart(int mode);

        void onStopScroll();

        void onClose();
    }

    public ScreenshotStitchController(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        LayoutInflater inflater = LayoutInflater.from(context);
        StitchControlState controlState = new StitchControlState();
        // The bar starts in the scrolling mode that the settings store and the mode menu checks.
        controlState.setScrollMode(ConfigUtil.getStitchScrollMode());
        StitchPreviewPresenter presenter = new StitchPreviewPresenter(this);
        controlBinding = DataBindingUtil.inflate(inflater, R.layout.view_screenshot_stitch_control, null, false);
        previewBinding = DataBindingUtil.inflate(inflater, R.layout.view_screenshot_stitch_preview, null, false);

        previewBinding.recyclerView.setOnRemoveListener(this);
        controlBinding.setHandler(presenter);
        controlBinding.setState(controlState);

        // The hint is inflated only while the stored flag under this key is true, its default;
        // rotateRight writes false.
        if (PrefsUtil.readBoolean("n_s_c", true)) {
            newbieBinding = DataBindingUtil.inflate(inflater, R.layout.view_screenshot_stitch_newbie, null, false);
            newbieBinding.setListener(presenter);
        }
    }

    /**
     * Safe to call repeatedly: it does work only when not already attached, and each new session
     * starts with an empty uris list.
     */
    public final void attachViews() {
        if (!attached) {
            // The strip sits 12 dp in from the top right corner and is 80 dp tall.
            int offset = ScreenUtil.dpToPx(12.0F);
            int listHeight = ScreenUtil.dpToPx(80.0F);

            // attach preview
            LayoutParams previewParams = new LayoutParams();
            previewParams.width = LayoutParams.WRAP_CONTENT;
            previewParams.height = listHeight;
            previewParams.type = OverlayUtils.getOverlayType();
            // Not focusable, so keys stay with the app underneath; not touch modal, so touches
            // outside the window pass through to it.
            previewParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE |
                    LayoutParams.FLAG_NOT_TOUCH_MODAL |
                    LayoutParams.FLAG_FULLSCREEN;
            previewParams.format = PixelFormat.TRANSLUCENT;
            previewParams.gravity = Gravity.TOP | Gravity.RIGHT;
            previewParams.x = offset;
            previewParams.y = offset;

            windowManager.addView(previewBinding.getRoot(), previewParams);

            // attach control
            LayoutParams controlParams = new LayoutParams();
            controlParams.width = LayoutParams.WRAP_CONTENT;
            controlParams.height = LayoutParams.WRAP_CONTENT;
            controlParams.type = OverlayUtils.getOverlayType();
            controlParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE |
                    LayoutParams.FLAG_NOT_TOUCH_MODAL |
                    LayoutParams.FLAG_FULLSCREEN;
            controlParams.format = PixelFormat.TRANSLUCENT;
            controlParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            // The bar is centred at the bottom, lifted 48 dp.
            controlParams.y = ScreenUtil.dpToPx(48.0F);

            windowManager.addView(controlBinding.getRoot(), controlParams);
            controlBinding.getState().setStatus(11);
            attached = true;
            uris.clear();

            if (newbieBinding != null) {
                // attach newbie
                LayoutParams newbieParams = new LayoutParams();
                newbieParams.width = LayoutParams.MATCH_PARENT;
                newbieParams.height = LayoutParams.WRAP_CONTENT;
                newbieParams.type = OverlayUtils.getOverlayType();
                // The hint window lies below the preview strip and above the bar, covering neither.
                newbieParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE |
                        LayoutParams.FLAG_NOT_TOUCH_MODAL;
                newbieParams.format = PixelFormat.TRANSLUCENT;
                newbieParams.gravity = Gravity.LEFT | Gravity.TOP;
                // Offset by the strip height plus two margins, i.e. 80 + 2 × 12 = 104 dp from the
                // top.
                newbieParams.y = listHeight + 2 * offset;
                windowManager.addView(newbieBinding.getRoot(), newbieParams);
                Glide.with(context).load(R.drawable.ic_stitch_newbie).into(newbieBinding.stitchNewbieImage);
            }

            Analytics.logPageView(TAG);
        }
    }

    /**
     * Each removal has its own try block so a failure on one window does not leave the others on
     * screen; attached is reset even when nothing was attached.
     */
    private void removeViews() {
        if (attached) {
            try {
                windowManager.removeViewImmediate(controlBinding.getRoot());
            } catch (Exception e) {
                XLogger.reportError(TAG, e, "remove control failed");
            }
            try {
                windowManager.removeViewImmediate(previewBinding.getRoot());
            } catch (Exception e) {
                XLogger.reportError(TAG, e, "remove list preview failed");
            }
            if (newbieBinding != null) {
                try {
                    windowManager.removeViewImmediate(newbieBinding.getRoot());
                } catch (Exception e) {
                    XLogger.reportError(TAG, e, "remove newbie failed");
                }
            }
        }
        attached = false;
    }

    public boolean canAddMore() {
        return uris.size() < MiscUtil.getMaxCaptureHeight();
    }

    public void showViews() {
        controlBinding.getRoot().setVisibility(View.VISIBLE);
        // The strip stays hidden until at least one image exists.
        previewBinding.getRoot().setVisibility(uris.size() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    public void hideViews() {
        controlBinding.getRoot().setVisibility(View.INVISIBLE);
        previewBinding.getRoot().setVisibility(View.INVISIBLE);
    }

    /**
     * Empties both lists, because clearing the strip does not report back through onRemove.
     */
    public void clear() {
        uris.clear();
        previewBinding.recyclerView.clear();
    }

    public void addImage(Uri uri) {
        // Attaches the windows on the first image, so the first capture also opens the controls.
        attachViews();

        if (uri != null) {
            uris.add(uri);
            previewBinding.recyclerView.addUri(uri);
        }
        // Saving needs at least two images, e.g. one URI gives false and two give true; a null URI
        // still refreshes this flag.
        controlBinding.getState().setSaveEnabled(uris.size() > 1);
    }

    public void dismiss() {
        removeViews();
    }

    @Override
    public void flipHorizontal() { // stop scrolling
        Analytics.logEventWithCategory(TAG, "click", "stopScroll");
        listener.onStopScroll();
    }

    @Override
    public void flipVertical() { // done
        XLogger.infoAndReport(TAG, "done stitch");
        Analytics.logEventWithCategory(TAG, "click", "done");

        // Two or more images open the stitch editor with the current direction; exactly one opens
        // the single-image editor; none opens nothing. The windows are closed in every case.
        if (uris.size() > 1) {
            NavUtil.startStitchEdit(context, uris, false, controlBinding.getState().getDirection());
        } else if (uris.size() > 0) {
            NavUtil.openImageEdit(context, uris.get(0));
        }
        removeViews();
        listener.onClose();
    }

    @Override
    public void cancelRotation() { // close
        Analytics.logEventWithCategory(TAG, "click", "close");
        XLogger.infoAndReport(TAG, "close stitch");
        removeViews();
        listener.onClose();
    }

    @Override
    public void applyRotation() { // switch mode
        Analytics.logEventWithCategory(TAG, "click", "scrollMode");

        int[] location = new int[2];
        controlBinding.getRoot().getLocationOnScreen(location);
        // The menu is placed using the bar's on-screen y position; both calls return the same
        // lazily built instance.
        menuLazy.getValue().setVerticalOffset(location[1]);
        menuLazy.getValue().showAt(controlBinding.controlContainer);
    }

    @Override
    public void resetRotation() { // add
        XLogger.infoAndReport(TAG, "add stitch");
        Analytics.logEventWithCategory(TAG, "click", "add");

        int scrollMode = controlBinding.getState().getScrollMode();
        // any mode other than manual scrolling needs the accessibility service
        if (scrollMode == 0 || GlobalActionService.isActive(context)) {
            listener.onStart(scrollMode);
        } else {
            XLogger.infoAndReport(TAG, "request accessibility permission");
            NavUtil.startAccessibilityRequest(context);
        }
    }

    @Override
    public void rotateLeft() { // switch direction
        Analytics.logEventWithCategory(TAG, "click", "stitchDirection");

        StitchControlState state = controlBinding.getState();
        // Toggles between 0 and 1; any value other than 0 becomes 0.
        int direction = state.getDirection() == 0 ? 1 : 0;
        state.setDirection(direction);
        XLogger.infoAndReport(TAG, "set scroll direction: %s", state.getDirection());
    }

    @Override
    public void rotateRight() { // close newbie
        try {
            // Exceptions are ignored, so closing the hint still clears the binding and stores the
            // flag even if the window is not attached.
            windowManager.removeViewImmediate(newbieBinding.getRoot());
        } catch (Exception ignore) {
        }
        newbieBinding = null;
        // Stops the constructor from inflating the hint in later sessions.
        PrefsUtil.writeBoolean("n_s_c", Boolean.FALSE);
    }

    @Override
    public void onRemove(Uri uri) {
        // Keeps uris in step with the strip; removes the first equal URI only.
        uris.remove(uri);
    }

    @Override
    public boolean isItemChecked(MenuPopup popup, int position) {
        // Reads the stored setting, which onItemChosen writes together with the bar state.
        return ConfigUtil.getStitchScrollMode() == position;
    }

    @Override
    public boolean isItemLocked(MenuPopup popup, int position) {
        return needsUnlock(position);
    }

    @Override
    public void onItemChosen(MenuPopup popup, int position) {
        boolean needUnlock = needsUnlock(position);

        // A locked mode opens the purchase screen and closes the whole session through
        // cancelRotation, leaving the mode unchanged.
        if (needUnlock) {
            NavUtil.showPurchase(context);
            cancelRotation();
        } else {
            // Without the service, a non-manual mode is not saved and the method returns before
            // logging.
            if (position != 0 && !GlobalActionService.isActive(context)) {
                XLogger.infoAndReport(TAG, "request accessibility permission");
                NavUtil.startAccessibilityRequest(context);
                return;
            }
            controlBinding.getState().setScrollMode(position);
            ConfigUtil.setStitchScrollMode(position);
        }
        XLogger.infoAndReport(TAG, "set scroll mode: %s, need unlock: %s", position, needUnlock);
    }

    /**
     * Index 2, the third menu entry, is locked unless AppInfo reports the device as rooted; 0 and
     * 1 are never locked.
     */
    public final boolean needsUnlock(int item) {
        return !AppInfo.isRooted() && item == 2;
    }
}
