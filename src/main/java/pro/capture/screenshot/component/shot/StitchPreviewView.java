/*
 * Runs the floating overlay windows of a stitch session: a thumbnail column at the top right, a
 * control bar centred at the bottom and, until dismissed once, a full-screen tip. addImage
 * attaches the windows when the first image arrives and collects URIs in order. The done action
 * opens the stitch editor for several images or the image editor for a single one. Done and close
 * both remove the windows and call StitchCallback.onStitchFinished. Removals in the thumbnail list
 * are mirrored into the URI list through OnRemoveListener.
 */
package pro.capture.screenshot.component.shot;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.databinding.DataBindingUtil;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.ArrayList;

import pro.capture.screenshot.GlideHelper;
import pro.capture.screenshot.R;
import pro.capture.screenshot.binding.StitchActionsBase;
import pro.capture.screenshot.binding.StitchRecyclerBase;
import pro.capture.screenshot.binding.StitchTextBase;
import pro.capture.screenshot.mvp.presenter.StitchPreviewPresenter;
import pro.capture.screenshot.mvp.view.ShortcutView;
import pro.capture.screenshot.util.AnalyticsTracker;
import pro.capture.screenshot.util.IntentLauncher;
import pro.capture.screenshot.util.ScreenUtil;
import pro.capture.screenshot.util.SystemUtils;

public class StitchPreviewView implements ScreenshotStitchRecyclerView.OnRemoveListener, ShortcutView {

    private final Context mContext;
    private final SharedPreferences prefs;
    private final WindowManager windowManager;
    /**
     * Captured URIs in the order added; canAddMore reports room while fewer than 9 are held, and
     * addImage itself does not check it.
     */
    private final ArrayList<Uri> uris = new ArrayList<>();
    private final StitchCallback callback;

    private final StitchActionsBase previewBinding;
    private final StitchRecyclerBase thumbBinding;
    /**
     * Null once the tip has been dismissed, and also when "n_s_c" was already false at
     * construction.
     */
    private StitchTextBase tipBinding;
    /**
     * Whether the windows are attached; showViews attaches them only when this is false.
     */
    private boolean stitchShown;

    public StitchPreviewView(Context context, StitchCallback callback) {
        mContext = context;
        prefs = context.getSharedPreferences("sc_float", Context.MODE_PRIVATE);
        this.callback = callback;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater inflater = LayoutInflater.from(context);
        StitchPreviewPresenter presenter = new StitchPreviewPresenter(this);

        // Inflated without a parent, since each root becomes its own WindowManager window.
        previewBinding = DataBindingUtil.inflate(inflater, R.layout.f3, null, false);
        thumbBinding = DataBindingUtil.inflate(inflater, R.layout.f5, null, false);
        thumbBinding.stitchRecycler.setOnRemoveListener(this);
        previewBinding.setPresenter(presenter);

        if (prefs.getBoolean("n_s_c", true)) {
            tipBinding = DataBindingUtil.inflate(inflater, R.layout.f4, null, false);
            tipBinding.setPresenter(presenter);
        }
    }

    @Override
    public void onRemove(Uri uri) {
        // ArrayList.remove(Object) drops only the first equal URI, so duplicates beyond it stay.
        uris.remove(uri);
    }

    @Override
    public void onReady() {
        hideViews();
        callback.onStitchFinished();
        AnalyticsTracker.logCategoryEvent("ScreenStitchPrev", "click", "close");
    }

    public boolean canAddMore() {
        return uris.size() < 9;
    }

    /**
     * INVISIBLE keeps the windows attached and their space reserved, unlike hideViews, which
     * removes them.
     */
    public void hideContent() {
        previewBinding.getRoot().setVisibility(View.INVISIBLE);
        thumbBinding.getRoot().setVisibility(View.INVISIBLE);
    }

    public void showContent() {
        previewBinding.getRoot().setVisibility(View.VISIBLE);
        thumbBinding.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void onShortcutAdd() {
        callback.onAddRequested();
        AnalyticsTracker.logCategoryEvent("ScreenStitchPrev", "click", "add");
    }

    @Override
    public void onShortcutUpdate() {
        try {
            windowManager.removeViewImmediate(tipBinding.getRoot());
        } catch (Exception ignored) {
        }
        tipBinding = null;
        prefs.edit().putBoolean("n_s_c", false).apply();
    }

    @Override
    public void onShortcutRemove() {
        AnalyticsTracker.logCategoryEvent("ScreenStitchPrev", "click", "done");
        if (uris.size() > 1) {
            IntentLauncher.openStitchEdit(mContext, uris);
        } else if (uris.size() > 0) {
            IntentLauncher.openImageEdit(mContext, uris.get(0));
        }
        hideViews();
        callback.onStitchFinished();
    }

    public void destroy() {
    }

    public void addImage(Uri uri) {
        if (uri != null) {
            // showViews runs before the add because it clears uris on first display; reversing the
            // order would drop the first image of a session.
            showViews();
            uris.add(uri);
            thumbBinding.stitchRecycler.addUri(uri);
        }
    }

    public void reset() {
        // Clears both the URI list and the thumbnails, keeping the two in step.
        uris.clear();
        thumbBinding.stitchRecycler.clear();
    }

    /**
     * Each removal has its own try, so a failure on one window does not stop the others from being
     * removed.
     */
    private void hideViews() {
        // Each removal has its own try, so a failure on one still removes the others. Resetting
        // stitchShown lets the next addImage add the windows again.
        try {
            windowManager.removeViewImmediate(previewBinding.getRoot());
        } catch (Exception ignored) {
        }
        try {
            windowManager.removeViewImmediate(thumbBinding.getRoot());
        } catch (Exception ignored) {
        }
        if (tipBinding != null) {
            try {
                windowManager.removeViewImmediate(tipBinding.getRoot());
            } catch (Exception ignored) {
            }
        }
        stitchShown = false;
    }

    private void showViews() {
        if (!stitchShown) {
            WindowManager.LayoutParams thumbParams = new WindowManager.LayoutParams();
            thumbParams.width = ScreenUtil.dpToPx(60);
            thumbParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            thumbParams.type = SystemUtils.getOverlayWindowTypeLegacy();
            // FLAG_NOT_FOCUSABLE leaves key input with the app behind, and FLAG_NOT_TOUCH_MODAL
            // passes outside touches through.
            thumbParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN |
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            thumbParams.format = PixelFormat.TRANSLUCENT;
            thumbParams.gravity = Gravity.RIGHT | Gravity.TOP;
            // With RIGHT|TOP gravity these offsets are measured from the top-right corner.
            thumbParams.x = thumbParams.y = ScreenUtil.dpToPx(12);
            windowManager.addView(thumbBinding.getRoot(), thumbParams);

            final int screenWidth = ScreenUtil.getScreenWidth();

            WindowManager.LayoutParams ctrlParams = new WindowManager.LayoutParams();
            ctrlParams.width = ScreenUtil.dpToPx(200);
            ctrlParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            ctrlParams.type = SystemUtils.getOverlayWindowTypeLegacy();
            ctrlParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN |
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            ctrlParams.format = PixelFormat.TRANSLUCENT;
            // With LEFT gravity, x is measured from the left edge; e.g. a 1080 px screen and a 200
            // dp bar at density 3 (600 px) give x = 240.
            ctrlParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
            // Horizontally centered at the bottom of the screen
            ctrlParams.x = (screenWidth - ctrlParams.width) / 2;
            ctrlParams.y = ScreenUtil.dpToPx(24);
            windowManager.addView(previewBinding.getRoot(), ctrlParams);


            stitchShown = true;
            // Starting a new display begins a fresh session with an empty URI list.
            uris.clear();

            if (tipBinding != null) {
                WindowManager.LayoutParams tipsParams = new WindowManager.LayoutParams();
                tipsParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                tipsParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                tipsParams.type = SystemUtils.getOverlayWindowTypeLegacy();
                // The tip covers the full screen but omits FLAG_FULLSCREEN, unlike the other two
                // windows.
                tipsParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                tipsParams.format = PixelFormat.TRANSLUCENT;
                tipsParams.gravity = Gravity.LEFT | Gravity.TOP;
                windowManager.addView(tipBinding.getRoot(), tipsParams);
                GlideHelper.getAppRequestManager(mContext)
                        .load(R.drawable.m4)
                        .into(tipBinding.actionImage);
            }
            AnalyticsTracker.logPageView("ScreenStitchPrev");
        }
    }

    /**
     * Implemented by the owner of the stitch session. onStitchFinished runs after the windows are
     * removed, and onAddRequested asks for another capture.
     */
    public interface StitchCallback {
        void onStitchFinished();

        void onAddRequested();
    }
}
