/*
 * Shows a captured screenshot on a dimmed backdrop with a crop area that trims the status and
 * navigation bars according to a saved mode. In floating mode the view is its own full-screen
 * overlay window; otherwise it is a plain view. showScreenshot must run first: it loads the
 * bitmap, sets the crop rectangle, attaches the window and loads an ad. Each toolbar action goes
 * through captureAndProcess, which stores the action in pendingAction and asks the crop view to
 * write the cropped file. onCropComplete then reads pendingAction to share, save, edit, stitch or
 * send the file to an OCR app, and most paths end in dismiss.
 */
package app.screenshot.preview;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.util.AppInfo;
import app.util.FileUtils;
import app.util.ImageUtil;
import app.util.XLogger;
import app.util.OverlayUtils;
import app.util.PrefsUtil;
import app.util.ScreenUtil;
import app.util.SdkVersion;
import app.util.TextUtil;
import app.util.ToastUtil;

import app.capture2.ExcludeArea;
import app.capture2.ScreenDecorStatus;

import com.bravolia.module.ad.view.AdContainerView;
import com.bravolia.module.kernel.provider.ShareProvider;
import com.bravolia.module.photocrop.crop.CropImageView;

import app.capture.listener.CapturePresenter;

import app.input.CropControlView;

import state.CaptureState;

import app.capture4.Analytics;
import app.capture4.CaptureErrorHandler;
import app.capture4.ConfigUtil;
import app.capture4.FeatureConfig;
import app.capture4.MiscUtil;
import app.capture4.NavUtil;

import app.autostart.SettingsJumper;

import app.ui2.MenuPopup;

import ads.AdSize;

import service.ServiceLocator;

import app.ads4.AdLoaderService;

import java.io.File;

import pro.capture.screenshot.R;
import pro.capture.screenshot.component.badge.BadgeHelper;
import pro.capture.screenshot.databinding.ViewScreenshotPreviewBinding;

public class ScreenshotPreviewView extends FrameLayout implements CropControlView, AdContainerView.OnAdClickedListener, MenuPopup.MenuListener {

    /**
     * Used both as the log tag and as the analytics category, so floating and in-place previews
     * are counted separately.
     */
    public final String logTag;

    public interface Callback {
        void onImageSaved(Uri imageUri);
        void onDismissed();
    }

    public final ViewScreenshotPreviewBinding binding;

    /**
     * Full bounds of the current bitmap, starting at (0,0). It is kept so that a mode picked later
     * from the menu can recompute the crop from the uncropped size.
     */
    public final Rect previewRect = new Rect();

    public boolean floating;
    /**
     * True only while this view is added to windowManager; it guards against adding the view twice
     * or removing it when it is not there.
     */
    public boolean attached;

    public Callback callback;

    /**
     * Id of the action whose crop output is awaited. It stays 0 until the first captureAndProcess,
     * and an id matching no branch in onCropComplete only gets logged.
     */
    public int pendingAction = 0;
    /**
     * Start time in milliseconds of the last crop write, or -1 before any; it is only used for the
     * cost in the success log.
     */
    public long captureStartTime = -1L;
    /**
     * Bar status from the last showScreenshot, reused when the exclude mode changes in
     * onItemChosen.
     */
    public ScreenDecorStatus cropConfig;

    /**
     * Set only in floating mode; when it is null, updateCropRect assumes ROTATION_0.
     */
    public WindowManager windowManager;
    public WindowManager.LayoutParams windowParams;

    public ScreenshotPreviewView(Context context, Callback callback) {
        this(context, callback, true, true);
    }

    /**
     * registerClose only reveals the close button; floating alone decides whether window
     * parameters are built.
     */
    public ScreenshotPreviewView(Context context, Callback callback, boolean floating, boolean registerClose) {
        super(context);
        this.floating = floating;
        this.callback = callback;
        this.logTag = floating ? "ScreenFloatPrev" : "ScreenPrev";

        CapturePresenter presenter = new CapturePresenter(this);
        LayoutInflater layoutInflater = LayoutInflater.from(new ContextThemeWrapper(context, R.style.AppTheme_Dark));
        // Not attached on inflation; the root is added with addView after the window parameters
        // are ready.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.view_screenshot_preview, this, false);
        binding.setHandler(presenter);
        binding.setState(presenter.captureState);
        binding.captureAdContainer.setOnAdClickedListener(this);
        if (registerClose) {
            binding.closeButton.setVisibility(View.VISIBLE);
        }
        if (FeatureConfig.isOcrPromotionEnabled()) {
            // The badge shows while the "n_snap_ocr" preference is unset or true; showCropOverlay
            // writes false, so the badge appears until the OCR action is first used.
            if (PrefsUtil.readBoolean("n_snap_ocr", true)) {
                BadgeHelper.getInstance().attach(context, binding.cropButton, 6, 8);
            }
            binding.cropButton.setVisibility(View.VISIBLE);
        }

        if (floating) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowParams = new WindowManager.LayoutParams();
            windowParams.width = LayoutParams.MATCH_PARENT;
            windowParams.height = LayoutParams.MATCH_PARENT;
            windowParams.type = OverlayUtils.getOverlayType();
            // Lays the window out over the whole screen, ignoring insets; NOT_TOUCH_MODAL lets
            // touches outside the window's bounds reach the windows behind it.
            windowParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_FULLSCREEN
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            windowParams.format = PixelFormat.TRANSLUCENT;
            windowParams.gravity = Gravity.LEFT | Gravity.TOP;
        }

        addView(binding.getRoot());

        // ARGB colour: alpha 0xDB (219 of 255, about 86%) over black, giving a dark scrim behind
        // the preview.
        setBackgroundColor(0xDB000000);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // In floating mode every key is consumed before the IME sees it: a down starts tracking,
        // and any up, not only back, dismisses. A null dispatcher state or any other action falls
        // through to the default handling.
        if (floating) {
            KeyEvent.DispatcherState state = getKeyDispatcherState();
            if (state != null) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    state.startTracking(event, this);
                    return true;
                } else if (KeyEvent.ACTION_UP == event.getAction()) {
                    dismiss();
                    return true;
                }
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }

    private void dismiss() {
        // The window is removed before onDismissed runs, so the callback always sees the view
        // detached.
        removeFromWindow();
        if (callback != null) {
            callback.onDismissed();
        }
    }

    /**
     * Logs and shows a toast only; imageUri is not read here.
     */
    public final void onSaveSuccess(Uri imageUri) {
        Analytics.logEventWithCategory(logTag, "save", "success");
        Analytics.logScreenCapture(logTag, "success", null);
        ToastUtil.showToast(R.string.screen_captured);
    }

    private void onSaveFailed(Throwable err) {
        XLogger.reportError(logTag, err, "save failed");
        Analytics.logEventWithCategory(logTag, "save", "failed");
        String errMsg = TextUtil.getResString(R.string.save_fail);
        // The message returned by handleCaptureError is what gets logged as the failure detail;
        // the preview is then closed.
        Analytics.logScreenCapture(logTag, "failed", CaptureErrorHandler.handleCaptureError(getContext(), err, errMsg));
        dismiss();
    }

    @Override
    public void showCropOverlay() {
        // Clears the badge flag permanently. If the OCR package is enabled, the crop is written
        // and sent to it; otherwise navigation to that app starts and the preview closes without
        // saving.
        PrefsUtil.writeBoolean("n_snap_ocr", false);
        BadgeHelper.getInstance().setVisible(binding.cropButton, false);
        if (AppInfo.isPackageEnabled("com.bravolia.snapocr")) {
            captureAndProcess(R.id.capture_extract);
        } else {
            NavUtil.startSnapOcr(getContext());
            dismiss();
        }
        Analytics.logEventWithCategory(logTag, "click", "extract");
    }

    @Override
    public void onCancel() {
        dismiss();
    }

    @Override
    public void attachCropView(View anchor) {
        // The popup lists the exclude-area labels, and this view is its listener, so a pick
        // arrives in onItemChosen.
        new MenuPopup(new ContextThemeWrapper(getContext(), R.style.AppTheme_Dark), ExcludeArea.getLabels(), this)
                .showAt(anchor);
        Analytics.logEventWithCategory(logTag, "click", "crop");
    }

    @Override
    public void hideCropOverlay() {
        // Unlike the other actions, this one calls clearCrop on the image view before capturing
        // for stitching.
        binding.imageClip.clearCrop();
        captureAndProcess(R.id.capture_stitch);
        Analytics.logEventWithCategory(logTag, "click", "stitch");
    }

    @Override
    public void resetCropOverlay() {
        captureAndProcess(R.id.capture_edit);
        Analytics.logEventWithCategory(logTag, "click", "edit");
    }

    @Override
    public void onCropComplete(CropImageView.CropResult result) {
        // The stitch branch does not call dismiss; it only removes the window and hands the URI to
        // the callback. A failed result goes to onSaveFailed, which dismisses.
        if (result.isSuccessful()) {
            int action = pendingAction;
            String saveType;
            if (action == R.id.capture_share) {
                NavUtil.shareSingleImage(getContext(), TextUtil.getResString(R.string.action_share), result.getUri().getPath());
                dismiss();
                saveType = "share";
            } else if (action == R.id.capture_save) {
                onSaveSuccess(result.getUri());
                dismiss();
                saveType = "save";
            } else if (action == R.id.capture_edit) {
                NavUtil.openImageEdit(getContext(), result.getUri());
                dismiss();
                saveType = "edit";
            } else if (action == R.id.capture_stitch) {
                stitchImage(result.getUri());
                saveType = "stitch";
            } else if (action == R.id.capture_extract) {
                sendToOcrApp(result.getUri());
                dismiss();
                saveType = "extract";
            } else {
                saveType = null;
            }
            // The cost is the milliseconds since captureAndProcess started the write.
            XLogger.info(logTag, "save success, save type: %s, cost: %s", saveType, System.currentTimeMillis() - captureStartTime);
        } else {
            onSaveFailed(result.getError());
        }
    }

    public void showScreenshot(Bitmap screenshot, ScreenDecorStatus status) {
        CaptureState captureState = binding.getState();
        captureState.setProcessing(false);

        previewRect.set(0, 0, screenshot.getWidth(), screenshot.getHeight());
        binding.imageClip.setImageBitmap(screenshot);
        // A null status is replaced with a default ScreenDecorStatus(false, false), so
        // updateCropRect always gets a non-null value.
        cropConfig = status != null ? status : new ScreenDecorStatus(false, false);
        updateCropRect(ExcludeArea.fromIndex(ConfigUtil.getSaveBarMode()), cropConfig, previewRect);

        // In landscape the icon always clears the status bar. In portrait it does so only when
        // SettingsJumper reports no cutout.
        if (SdkVersion.isSdkAtLeast(Build.VERSION_CODES.O)) {
            MarginLayoutParams lp = (MarginLayoutParams) binding.captureIcon.getLayoutParams();
            int statusBarHeight = ScreenUtil.getStatusBarHeight();
            int orientation = ScreenUtil.getOrientation();
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                lp.topMargin = statusBarHeight;
            } else {
                lp.topMargin = SettingsJumper.Companion.getInstance().getFirstPositiveInset(getContext()) == 0 ? statusBarHeight : 0;
            }
        }

        if (floating) {
            // When already attached, the view is only relaid out. Otherwise any stale attachment
            // is removed, ignoring failure, before adding, so repeated calls do not add the view
            // twice.
            if (attached) {
                windowManager.updateViewLayout(this, windowParams);
            } else {
                try {
                    windowManager.removeViewImmediate(this);
                } catch (Exception ignored) { }
                windowManager.addView(this, windowParams);
                attached = true;
            }
        }

        // On rooted devices no ad is requested, and the container is emptied and hidden.
        if (AppInfo.isRooted()) {
            binding.captureAdContainer.removeAllViews();
            binding.captureAdContainer.setVisibility(View.GONE);
        } else {
            ServiceLocator.get(AdLoaderService.class).loadAdOfType("shot_ads_case_v2", AdSize.SMALL, binding.captureAdContainer, null, null);
        }

        Analytics.logPageView(logTag);
    }

    public void release() {
        // Unlike dismiss, this never calls onDismissed; clearing callback stops later results from
        // reaching the old listener.
        removeFromWindow();
        BadgeHelper.getInstance().setVisible(binding.cropButton, false);
        ServiceLocator.get(AdLoaderService.class).releaseAd("shot_ads_case_v2");
        callback = null;
    }

    public final void updateCropRect(ExcludeArea currentArea, ScreenDecorStatus status, Rect crop) {
        // A copy is made so previewRect itself is never changed by the exclusion.
        Rect source = new Rect(crop);
        int rotation = windowManager != null ? windowManager.getDefaultDisplay().getRotation() : Surface.ROTATION_0;
        // A bar is excluded only when the saved mode excludes it and the status does not already
        // report it hidden.
        Rect cropRect = MiscUtil.excludeArea(source, rotation,
                ExcludeArea.isStatusBarExcluded(currentArea) && !status.isStatusBarHidden(),
                ExcludeArea.isNavBarExcluded(currentArea) && !status.isNavBarHidden());
        // For example, if excludeArea returned (0, 80, 1080, 2200), the rect applied becomes (0,
        // 80, 1080, 2280).
        int left = cropRect.left, top = cropRect.top;

        // right and bottom are offset by the top-left corner before being applied
        cropRect.set(left, top, cropRect.right + left, cropRect.bottom + top);
        // Posted to the image view's queue, so the crop is set after the current call, and any
        // bitmap change made in it, have returned.
        binding.imageClip.post(() -> applyCropRect(cropRect));
    }

    @Override
    public boolean isItemChecked(MenuPopup menu, int pos) {
        // The checked row is the one whose index equals the stored save-bar mode.
        return ConfigUtil.getSaveBarMode() == pos;
    }

    @Override
    public boolean isItemLocked(MenuPopup menu, int pos) {
        return false;
    }

    @Override
    public void onItemChosen(MenuPopup menu, int pos) {
        ExcludeArea chosen = ExcludeArea.fromIndex(pos);
        // The choice is persisted, so the next showScreenshot starts from it, and then the crop is
        // recomputed right away.
        ConfigUtil.setSaveBarMode(chosen.ordinal());
        updateCropRect(chosen, cropConfig, previewRect);
    }

    @Override
    public void fitCrop() {
        // Closes the preview without writing a file.
        dismiss();
        Analytics.logEventWithCategory(logTag, "click", "close");
    }

    @Override
    public void clearCrop() {
        // Starts the share flow; the file is shared in onCropComplete.
        captureAndProcess(R.id.capture_share);
        Analytics.logEventWithCategory(logTag, "click", "share");
    }

    @Override
    public void centerCrop() {
        // Starts the save flow, the only one that writes through createTempFile instead of the
        // cache variant.
        captureAndProcess(R.id.capture_save);
        Analytics.logEventWithCategory(logTag, "click", "save");
    }

    public void removeFromWindow() {
        // This does nothing unless the view is floating and attached. attached is cleared only
        // after a successful removal, so a failed removal is reported and the flag stays true.
        if (floating && attached) {
            try {
                windowManager.removeViewImmediate(this);
                attached = false;
            } catch (Exception ex) {
                XLogger.reportError(logTag, ex, "remove failed");
            }
        }
    }

    public final void stitchImage(Uri uri) {
        // callback must be non-null here, since it is used without a check.
        removeFromWindow();
        callback.onImageSaved(uri);
    }

    public final void applyCropRect(Rect cropRect) {
        binding.imageClip.setCropRect(cropRect);
    }

    public final void captureAndProcess(int action) {
        // Processing is flagged before the file exists. Any throwable from file creation or from
        // starting the write goes to onSaveFailed, which closes the preview; on success the result
        // arrives later in onCropComplete.
        boolean isCopy = action == R.id.capture_save;
        pendingAction = action;
        binding.getState().setProcessing(true);
        try {
            Uri outputUri = Uri.fromFile(isCopy ? FileUtils.createTempFile(ConfigUtil.getDefaultImageFormat())
                    : FileUtils.createTempCacheFile(ConfigUtil.getDefaultImageFormat()));
            Bitmap.CompressFormat format = ImageUtil.getCompressFormat(ConfigUtil.getDefaultImageFormat());
            int quality = ConfigUtil.getDefaultImageQuality();
            // Timing starts after the file is created, so the logged cost covers only the crop
            // write.
            captureStartTime = System.currentTimeMillis();
            binding.imageClip.saveCroppedImage(outputUri, format, quality);
        } catch (Throwable ex) {
            onSaveFailed(ex);
        }
    }

    public final void sendToOcrApp(Uri imageUri) {
        // The intent targets only the OCR package and passes the file as a ShareProvider content
        // URI. If no activity resolves, a not-installed toast is shown and nothing starts.
        Intent sendImageIntent = new Intent(Intent.ACTION_SEND);
        sendImageIntent.setType("image/*");
        sendImageIntent.putExtra(Intent.EXTRA_STREAM, ShareProvider.getUriForFile(new File(imageUri.getPath())));
        sendImageIntent.setPackage("com.bravolia.snapocr");
        sendImageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        if (sendImageIntent.resolveActivity(getContext().getPackageManager()) != null) {
            getContext().startActivity(sendImageIntent);
        } else {
            ToastUtil.showShortToast(getContext().getString(R.string.tip_not_install, TextUtil.getResString(R.string.snap_ocr_app)));
        }
    }
}
