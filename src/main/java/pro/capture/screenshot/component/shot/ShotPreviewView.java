/*
 * Shows a captured bitmap in a crop view, either inside a caller's layout or, when floating, as
 * its own full-screen overlay window added through WindowManager. Each action button first checks
 * the storage permission, then records its menu id in pendingAction and has the crop view write
 * the cropped image to a file. bindSpec receives the CropResult and uses pendingAction to decide
 * what to do with the URI: save, share, edit, or hand it to the listener for stitching. Closing
 * removes the overlay and calls ScreenshotListener.onDismissed. Ads run only when an AdChain was
 * built.
 */
package pro.capture.screenshot.component.shot;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import androidx.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.net.Uri;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import java.util.List;

import pro.capture.screenshot.R;
import pro.capture.screenshot.TheApplication;
import pro.capture.screenshot.binding.ShotPreviewBinding;
import pro.capture.screenshot.component.ad.AdChain;
import pro.capture.screenshot.component.ad.AdConfig;
import pro.capture.screenshot.component.ad.AdConfigs;
import pro.capture.screenshot.component.badge.BadgeManager;
import com.bravolia.module.photocrop.crop.CropImageView.CropResult;
import pro.capture.screenshot.mvp.presenter.ShotPreviewPresenter;
import pro.capture.screenshot.mvp.view.ShareView;
import pro.capture.screenshot.util.AnalyticsTracker;
import pro.capture.screenshot.util.AppSettings;
import pro.capture.screenshot.util.FileHelper;
import pro.capture.screenshot.util.IntentLauncher;
import pro.capture.screenshot.util.ScreenUtil;
import pro.capture.screenshot.util.ShareHelper;
import pro.capture.screenshot.util.StorageUtils;
import pro.capture.screenshot.util.SystemUtils;
import pro.capture.screenshot.util.Toaster;

public class ShotPreviewView extends FrameLayout implements ShareView {

    private final ShotPreviewBinding binding;
    /**
     * Bounds of the whole bitmap, set in showBitmap; crop presets copy and trim it, e.g. a
     * 1080x2400 bitmap gives (0,0,1080,2400).
     */
    private final Rect fullCropRect = new Rect();
    /**
     * The "sc_float" preferences; the "n_s_p" flag here keeps the panel badge showing until the
     * stitch action is first used.
     */
    private final SharedPreferences prefs;
    private ScreenshotListener listener;
    private PopupMenu popupMenu;
    private final String pageName;
    /**
     * Menu id of the action whose save result is awaited; it starts at 0, which matches no case in
     * bindSpec, so a successful result arriving first does nothing.
     */
    private int pendingAction = 0;
    /**
     * True with a permanent menu key or a hardware back key; the crop menu then drops both
     * navigation-bar presets.
     */
    private final boolean hasMenuKey;
    private boolean floating = false;
    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;
    /**
     * Stays null on the standard channel or when no shot ad configs exist; destroy and showBitmap
     * check for null.
     */
    private AdChain adChain;

    public ShotPreviewView(Context context, ScreenshotListener listener) {
        // Defaults to the floating overlay mode.
        this(context, listener, true);
    }

    public ShotPreviewView(Context context, ScreenshotListener listener, boolean floating) {
        super(context);
        this.floating = floating;
        this.prefs = context.getSharedPreferences("sc_float", Context.MODE_PRIVATE);
        this.listener = listener;
        hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey() || KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        pageName = this.floating ? "ScreenFloatPrev" : "ScreenPrev";
        ShotPreviewPresenter presenter = new ShotPreviewPresenter(this);
        // Inflated without attaching; showBitmap adds the root, so nothing is visible until a
        // bitmap arrives.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.f2, this, false);
        binding.setPresenter(presenter);
        binding.setPreviewState(presenter.shotModel);

        if (!SystemUtils.isStandardChannel()) {
            List<AdConfig> adConfigs = AdConfigs.getShotAdConfigs();
            if (!adConfigs.isEmpty()) {
                adChain = new AdChain(TheApplication.getAppContext(), adConfigs, binding.mAdContainer);
                // Clicking an ad closes the preview the same way the back key does.
                binding.mAdContainer.setOnAdClickedListener(this::onBackPressed);
            }
        }
        if (floating) {
            binding.mPanel.setVisibility(VISIBLE);
            // The badge keeps appearing on every floating preview until onShareFail writes false
            // to "n_s_p".
            if (prefs.getBoolean("n_s_p", true)) {
                BadgeManager.getInstance().show(getContext(), binding.mPanel, 12, 8);
            }
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            layoutParams = new WindowManager.LayoutParams();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.type = SystemUtils.getOverlayWindowTypeLegacy();
            // FLAG_NOT_FOCUSABLE is absent, so the window can take key focus and dispatchKeyEvent
            // receives the back key; FLAG_NOT_TOUCH_MODAL lets touches outside the window reach
            // windows behind.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN |
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            layoutParams.format = PixelFormat.TRANSLUCENT;
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        }
        // Alpha 0xDB is 219 of 255, about 86% opaque black behind the preview.
        setBackgroundColor(0xDB000000);
    }

    @Override
    public void bindSpec(CropResult actionItem) {
        // A failed result goes to onSaveFailure whatever action was pending.
        if (actionItem.isSuccessful()) {
            switch (pendingAction) {
                case R.id.bs:
                    onSaveSuccess(actionItem.getUri());
                    // The save, share and edit branches close the preview and notify the listener
                    // through onBackPressed.
                    onBackPressed();
                    break;
                case R.id.bt:
                    IntentLauncher.shareFile(
                            getContext(),
                            SystemUtils.getString(R.string.b1),
                            actionItem.getUri().getPath()
                    );
                    onBackPressed();
                    break;
                case R.id.bn: {
                    IntentLauncher.openImageEdit(getContext(), actionItem.getUri());
                    onBackPressed();
                    break;
                }
                case R.id.bu:
                    // The stitch branch removes the overlay without calling onDismissed and passes
                    // the URI to the listener instead.
                    dismissPreview();
                    listener.onUriSelected(actionItem.getUri());
                    break;
            }
        } else {
            onSaveFailure(actionItem.getError());
        }
    }

    @Override
    public void showLogout() {
        // Every action repeats this check on WRITE_EXTERNAL_STORAGE. Without the permission it
        // closes the preview, shows a toast and opens the shortcuts screen rather than trying to
        // save.
        if (androidx.core.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            pendingAction = R.id.bt;
            binding.getPreviewState().setAdVisible(true);
            saveImage(false);
            AnalyticsTracker.logCategoryEvent(pageName, "click", "share");
        } else {
            onBackPressed();
            Toaster.show(R.string.b6p);
            IntentLauncher.openShortcuts(getContext());
            AnalyticsTracker.logCategoryEvent(pageName, "save", "req_permission");
        }
    }

    @Override
    public void showShareSheet() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            pendingAction = R.id.bn;
            binding.getPreviewState().setAdVisible(true);
            saveImage(false);
            AnalyticsTracker.logCategoryEvent(pageName, "click", "edit");
        } else {
            onBackPressed();
            Toaster.show(R.string.b6p);
            IntentLauncher.openShortcuts(getContext());
            AnalyticsTracker.logCategoryEvent(pageName, "save", "req_permission");
        }
    }

    public void dismissPreview() {
        // removeViewImmediate throws when the view is not attached; the exception is swallowed, so
        // calling this twice or before showBitmap is harmless. The method does nothing when not
        // floating.
        if (floating) {
            try {
                windowManager.removeViewImmediate(this);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onShareReady() {
        onBackPressed();
        AnalyticsTracker.logCategoryEvent(pageName, "click", "close");
    }

    @Override
    public void onShareSuccess() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            pendingAction = R.id.bs;
            binding.getPreviewState().setAdVisible(true);
            saveImage(true);
            AnalyticsTracker.logCategoryEvent(pageName, "click", "save");
        } else {
            onBackPressed();
            Toaster.show(R.string.b6p);
            IntentLauncher.openShortcuts(getContext());
            AnalyticsTracker.logCategoryEvent(pageName, "save", "req_permission");
        }
    }

    @Override
    public void onShareFail() {
        // Using stitch once hides the badge for good, both now and in later previews.
        prefs.edit().putBoolean("n_s_p", false).apply();
        BadgeManager.getInstance().remove(binding.mPanel, true);

        if (androidx.core.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            pendingAction = R.id.bu;
            binding.getPreviewState().setAdVisible(true);
            binding.mClipView.resetState();
            saveImage(false);
            AnalyticsTracker.logCategoryEvent(pageName, "click", "stitch");
        } else {
            onBackPressed();
            Toaster.show(R.string.b6p);
            IntentLauncher.openShortcuts(getContext());
            AnalyticsTracker.logCategoryEvent(pageName, "save", "req_permission");
        }
    }

    @Override
    public void showShareView(View view) {
        // The menu is built once and reused, so the hardware-key item removals happen only on
        // first use.
        if (popupMenu == null) {
            popupMenu = new PopupMenu(getContext(), view, Gravity.RIGHT);
            popupMenu.inflate(R.menu.c);
            // Devices with hardware keys get no navigation bar crop options
            if (hasMenuKey) {
                popupMenu.getMenu().removeItem(R.id.d5);
                popupMenu.getMenu().removeItem(R.id.d7);
            }
            popupMenu.setOnMenuItemClickListener(this::onCropMenuItemSelected);
        }
        popupMenu.show();
        AnalyticsTracker.logCategoryEvent(pageName, "click", "crop");
    }

    public void destroy() {
        // With the listener cleared, onBackPressed no longer notifies anyone.
        listener = null;
        if (adChain != null) {
            adChain.destroy();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN is consumed and acted on; the matching ACTION_UP falls through to the
        // superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            onBackPressed();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Picks a permanent screenshot file when saveToStorage is true and a temp file otherwise, both
     * named for the default export format. It then asks the crop view to write the cropped image
     * with that format and quality. Any Throwable is logged and shown as a toast, and
     * pendingAction keeps its value.
     */
    private void saveImage(boolean saveToStorage) {
        try {
            String formatKey = AppSettings.getDefaultExportFormat();
            Uri output;
            if (saveToStorage) {
                output = Uri.fromFile(FileHelper.newScreenshotFile(formatKey));
            } else {
                output = Uri.fromFile(FileHelper.newTempFile(formatKey));
            }
            Bitmap.CompressFormat format = SystemUtils.getCompressFormat(AppSettings.getDefaultExportFormat());
            int quality = AppSettings.getDefaultExportQuality();
            binding.mClipView.saveCroppedImage(output, format, quality);
        } catch (Throwable e) {
            AnalyticsTracker.logCategoryEvent(pageName, "save", "failed: " + SystemUtils.getStackTraceString(e));
            // An IllegalArgumentException gets the same suffixed message as a permission failure
            // in onSaveFailure.
            if (e instanceof IllegalArgumentException) {
                Toaster.showShortToast(SystemUtils.getString(R.string.b7t) + ": " + SystemUtils.getString(R.string.dg));
            } else {
                Toaster.show(R.string.b7t);
            }
        }
    }

    private void onSaveSuccess(Uri uri) {
        AnalyticsTracker.logCategoryEvent(pageName, "save", "success");
        Toaster.show(R.string.b82);
        // The preview is closed by bindSpec right after this returns.
        IntentLauncher.shareImageUri(getContext(), uri);
    }

    /**
     * Logs and reports the error and chooses the toast by cause: no space, permission denied, or
     * generic. It then removes the overlay. The alpha channel also opens a feedback email
     * containing the stack trace.
     */
    private void onSaveFailure(Throwable throwable) {
        String stackTrace = SystemUtils.getStackTraceString(throwable);
        AnalyticsTracker.logCategoryEvent(pageName, "save", "failed: " + stackTrace);
        SystemUtils.reportException(throwable);

        if (SystemUtils.isDebugMode()) {
            com.orhanobut.logger.Logger.e(throwable, "capture failed");
        }
        if (StorageUtils.isNoSpaceError(throwable)) {
            Toaster.showShortToast(TheApplication.getStringById(R.string.b7t) + ": " + TheApplication.getStringById(R.string.b6v));
        } else if (StorageUtils.isPermissionDenied(throwable)) {
            Toaster.showShortToast(SystemUtils.getString(R.string.b7t) + ": " + SystemUtils.getString(R.string.dg));
        } else {
            Toaster.show(R.string.b7t);
        }
        // Only the overlay is removed here; the listener's onDismissed is not called.
        dismissPreview();
        if (SystemUtils.isAlphaChannel()) {
            ShareHelper.sendFeedbackEmail(getContext(), stackTrace);
        }
    }

    /**
     * Each preset except full copies fullCropRect before trimming, so the stored full bounds stay
     * intact. Example: a 1080x2400 bitmap with a 63 px status bar and a 126 px navigation bar
     * gives (0,63,1080,2274) for the both-bars preset.
     */
    private boolean onCropMenuItemSelected(MenuItem item) {
        binding.mClipView.resetState();
        switch (item.getItemId()) {
            case R.id.d7: {
                int statusHeight = ScreenUtil.getStatusBarHeight();
                int navigationHeight = ScreenUtil.getNavigationBarHeight();
                Rect crop = new Rect(fullCropRect);
                crop.top += statusHeight;
                crop.bottom -= navigationHeight;
                binding.mClipView.setCropRect(crop);
                AnalyticsTracker.logCategoryEvent(pageName, "click", "crop_sta_nav");
            }
            break;
            case R.id.d6: {
                int statusHeight = ScreenUtil.getStatusBarHeight();
                Rect crop = new Rect(fullCropRect);
                crop.top += statusHeight;
                binding.mClipView.setCropRect(crop);
                AnalyticsTracker.logCategoryEvent(pageName, "click", "crop_status");
            }
            break;
            case R.id.d_:
                AnalyticsTracker.logCategoryEvent(pageName, "click", "crop_full");
                binding.mClipView.setCropRect(fullCropRect);
                break;
            case R.id.d5:
                int navigationHeight = ScreenUtil.getNavigationBarHeight();
                Rect crop = new Rect(fullCropRect);
                crop.bottom -= navigationHeight;
                binding.mClipView.setCropRect(crop);
                AnalyticsTracker.logCategoryEvent(pageName, "click", "crop_nav");
                break;
        }
        return true;
    }

    /**
     * Shared close path for the back key, the close button, ad clicks and a missing permission.
     */
    private void onBackPressed() {
        dismissPreview();
        if (listener != null) listener.onDismissed();
    }

    public void showBitmap(Bitmap bitmap) {
        // Replaces any previous content with the binding root, so repeated calls do not stack
        // views.
        removeAllViews();
        addView(binding.getRoot());
        binding.getPreviewState().setAdVisible(false);
        binding.mClipView.setImageBitmap(bitmap);
        // Must run before any crop preset is chosen, since the presets derive their rectangles
        // from it.
        fullCropRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        if (floating) {
            // Detaches first, because WindowManager.addView throws when the view is already
            // attached, as happens when a second bitmap is shown.
            dismissPreview();
            windowManager.addView(this, layoutParams);
        }
        if (adChain != null) {
            adChain.start();
        }
        AnalyticsTracker.logPageView(pageName);
    }
}
