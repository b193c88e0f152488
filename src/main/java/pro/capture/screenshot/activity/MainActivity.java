/*
 * Main screen activity. It asks for storage permissions on creation, binds a StartCapturePresenter
 * and its capture options model to the layout, and handles the presenter's SaveView callbacks by
 * writing capture settings to AppSettings and starting or stopping the screenshot service. Outside
 * the standard channel it also loads a full-screen ad and, from the toolbar gift item, opens an
 * offer wall or a guide dialog chosen by a remote config value. The offerWallOpened flag and the
 * main_full ad state link these parts: isAdExempt reads them, and onResume resets the ad and
 * clears the flag.
 */
package pro.capture.screenshot.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.appbrain.AppBrain;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.duapps.ad.offerwall.ui.OfferWallAct;

import java.util.HashMap;

import pro.capture.screenshot.R;
import pro.capture.screenshot.TheApplication;
import pro.capture.screenshot.binding.StartCaptureBase;
import pro.capture.screenshot.component.ad.AdConfigs;
import pro.capture.screenshot.component.ad.AdNode;
import pro.capture.screenshot.component.ad.view.AdContainerView;
import pro.capture.screenshot.component.badge.BadgeManager;
import app.share.MatisseLauncher;
import app.share.MimeType;
import engine.DefaultImageEngine;
import app.util.PermissionUtil;
import pro.capture.screenshot.fragment.DelayedDialogFragment;
import pro.capture.screenshot.mvp.model.EffectModel;
import pro.capture.screenshot.mvp.presenter.StartCapturePresenter;
import pro.capture.screenshot.mvp.view.SaveView;
import pro.capture.screenshot.util.AppSettings;
import pro.capture.screenshot.util.AnalyticsTracker;
import pro.capture.screenshot.util.DialogUtils;
import pro.capture.screenshot.util.IntentLauncher;
import pro.capture.screenshot.util.Preferences;
import pro.capture.screenshot.util.SystemUtils;
import app.util.ConfigUtils;
import pro.capture.screenshot.util.TutorialDialogs;
import pro.capture.screenshot.util.Toaster;

public class MainActivity extends BaseActivity<StartCaptureBase> implements AdNode.AdNodeListener,
    SaveView {

  // placeholder, set the real offer wall placement id
  private static final int OFFER_WALL_PLACEMENT_ID = 0;

  /**
   * Set when an offer wall is launched, so isAdExempt returns true until the next onResume clears
   * it.
   */
  private boolean offerWallOpened;

  /**
   * Created on first use and reused after that; onAdReady and onAdFailed both dismiss it.
   */
  private DelayedDialogFragment guideDialog;
  /**
   * Read once in onCreate. It picks the detailed path or the notification-only path in
   * saveSettings, prepareCapture and onSaveStart.
   */
  private boolean advancedMode;
  private YoYo.YoYoString giftAnimation;
  /**
   * Reused across captures. It is cleared and refilled on each advanced-mode prepareCapture, so
   * keys from an earlier capture are never logged again.
   */
  private final HashMap<String, String> eventParams = new HashMap<>();
  /**
   * Static, so it outlives the activity: the filter setup in onPermissionResult runs at most once
   * per process, even when the activity is recreated.
   */
  private static boolean initTaskPending = true;
  private AdContainerView fullAdContainer;

  private static void onError(final Throwable throwable) {
  }

  /**
   * With overlay permission, goes straight to prepareCapture and returns its result. Without it,
   * isSilent true shows a confirm dialog whose button requests the permission, and false logs
   * requestFailed and shows an info dialog. Both of these branches return false, so the caller
   * does not mark capture as running.
   */
  @SuppressWarnings("SameParameterValue")
  private boolean checkOverlayPermission(final Context context, final boolean isSilent) {
    if (PermissionUtil.canDrawOverlays(context)) {
      return prepareCapture();
    } else if (isSilent) {
      DialogUtils.showConfirmDialog(this, R.string.b4u, R.string.de,

          (dialog, which) -> onOverlayDialogClick(context, dialog, which));
    } else {
      AnalyticsTracker.logEvent("Scapture", "requestFailed");
      DialogUtils.showInfoDialog(this, R.string.b91, R.string.b74, null);
    }
    return false;
  }

  private void onOverlayDialogClick(final Context context, final DialogInterface dialog,
      final int which) {
    // Uses request code 1000. A false result means the request could not be started, and the user
    // is told so with a short toast.
    if (!PermissionUtil.requestDrawOverlays(context, 1000)) {
      Toaster.showShortToast(getString(R.string.b73));
    }
  }

  ///////////////////////////////////
  // Gift Actions
  //////////////////////////////////

  private void stopGiftAnimation() {
    if (giftAnimation != null) {
      giftAnimation.stop();
    }
    // Cleared even when already null, so the next showGiftAnimation starts from a fresh handle.
    giftAnimation = null;
  }

  private void showGiftOffer() {
    // no gift;
    if (SystemUtils.isStandardChannel()) {
      return;
    }
    // "ab" shows the offer wall from the AppBrain library, "du" starts OfferWallAct with the
    // placement id in the "pid" extra, and any other value shows the guide dialog. In all three
    // cases main_full is then loaded with this activity as listener, so onAdReady can replace the
    // guide dialog.
    final String caseValue = ConfigUtils.getString("gif_wall_case");
    switch (caseValue) {
      case "ab":
        offerWallOpened = true;
        AppBrain.getAds().showOfferWall(this);
        break;
      case "du":
        offerWallOpened = true;
        final Intent offerIntent = new Intent(this, OfferWallAct.class);
        final Bundle bundle = new Bundle();
        bundle.putInt("pid", OFFER_WALL_PLACEMENT_ID);
        offerIntent.putExtras(bundle);
        startActivity(offerIntent);
        break;
      default:
        showGuideDialog();
    }
    TheApplication.loadAds("main_full", AdConfigs.getGiftAdConfigs(), this);
  }

  ///////////////////////////////////
  // Full Screen Ad Actions
  //////////////////////////////////

  private void loadFullAd() {
    if (SystemUtils.isStandardChannel()) {
      return;
    }
    // The container may be missing from the layout; in that case no ad is loaded into it.
    fullAdContainer = binding.getRoot().findViewById(R.id.bk);
    if (fullAdContainer != null) {
      TheApplication.loadAds(getAdPlacement(), AdConfigs.getMainAdConfigs(), fullAdContainer);
    }
  }

  private void releaseFullAd() {
    TheApplication.requestAd(getAdPlacement());
    TheApplication.dismissAd("main_full");
    if (fullAdContainer != null) {
      fullAdContainer.removeAllViews();
    }
  }

  ///////////////////////////////////
  // Dialog Actions
  //////////////////////////////////

  private void showGuideDialog() {
    if (guideDialog == null) {
      // The unlock callback is a static method reference, so the dialog holds no reference to this
      // activity instance.
      guideDialog = DelayedDialogFragment.newInstance(MainActivity::unlockFullAd, true, 0L);
    }
    // Stops the same fragment from being shown twice when the gift item is tapped while the dialog
    // is open.
    if (!guideDialog.isVisible()) {
      guideDialog.showDialog(getSupportFragmentManager(), DelayedDialogFragment.TAG);
    }
  }

  private void dismissGuideDialog() {
    if (guideDialog != null) {
      // dismissAllowingStateLoss does not throw after the activity state has been saved, which
      // matters for calls from onDestroy or from ad callbacks.
      guideDialog.dismissAllowingStateLoss();
    }
  }

  private boolean isGuideDialogShowing() {
    return guideDialog != null && guideDialog.isVisible();
  }

  private static void unlockFullAd() {
    TheApplication.dismissAd("main_full");
  }

  ///////////////////////////////////
  // Permission Actions
  //////////////////////////////////

  @SuppressLint("CheckResult")
  private void requestStoragePermissions() {
    // RxPermissions emits a single Boolean that is true only if all three permissions are granted;
    // onPermissionResult receives it.
    new com.tbruyelle.rxpermissions2.RxPermissions(this)
        .request(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_NETWORK_STATE
        )
        .subscribe(this::onPermissionResult, MainActivity::onError);
  }

  ///////////////////////////////////
  // Capture Actions
  //////////////////////////////////

  private boolean isRecordingActive() {
    // The model's sharpen flag decides the overlay path in onSaveStart; saveSettings also stores
    // it as the float setting.
    return binding.getViewModel().sharpen.get();
  }

  private void requestScreenCapture() {
    TutorialDialogs.showTutorialDialog(this, null);
  }

  /**
   * In advanced mode it copies model toggles into AppSettings: notification and double-click are
   * forced on, shake comes from blur, float from sharpen, edge swipe from vignette and sensitivity
   * from levelIndex. Basic mode stores only the notification setting. Both paths return true.
   */
  private boolean saveSettings() {
    final EffectModel model = binding.getViewModel();
    if (advancedMode) {
      // always true
      AppSettings.setCaptureShowNotification(true);
      AppSettings.setDoubleClickCapture(true);
      AppSettings.setShakeToCapture(model.blur.get());
      // show float
      AppSettings.setCaptureFloatEnabled(model.sharpen.get());
      AppSettings.setCaptureEdgeSwipe(model.vignette.get());
      // shake level
      AppSettings.setCaptureSensitivity(model.levelIndex.get());
    }
    else {
      AppSettings.setCaptureShowNotification(true);
    }
    return true;
  }

  private boolean prepareCapture() {
    if (!saveSettings()) {
      return false;
    }
    if (advancedMode) {
      final EffectModel model = binding.getViewModel();
      // For example, with sharpen true and levelIndex 2 the map ends up holding show_floating=true
      // and shake_sens=2.
      eventParams.clear();
      eventParams.put("auto_hide", String.valueOf(AppSettings.isSaveAutoHideFloatBall()));
      eventParams.put("show_notification", String.valueOf(model.sepia.get()));
      eventParams.put("sound_enable", String.valueOf(model.blur.get()));
      eventParams.put("show_floating", String.valueOf(model.sharpen.get()));
      eventParams.put("double_save", String.valueOf(model.invert.get()));
      eventParams.put("show_shake", String.valueOf(model.vignette.get()));
      eventParams.put("shake_sens", String.valueOf(model.levelIndex.get()));
    }
    // Parameters are attached only in advanced mode; basic mode logs the same event with null.
    AnalyticsTracker.logEventWithParams("Scapture", "requestOk", advancedMode ? eventParams : null);
    AppSettings.setCaptureSuccessSound(this, true);
    IntentLauncher.startScreenshotServiceIfEnabled(this, true, true);
    return true;
  }

  private void showSettingsBadge() {
    BadgeManager.getInstance()
        .showBadge(this, findViewById(R.id.j0), 6, 6);
  }

  private void showGiftAnimation() {
    final View giftItem = findViewById(R.id.iy);
    // Bounces the gift view 50 times after a 300 ms delay. The handle is kept so stopGiftAnimation
    // can cancel it.
    giftAnimation = YoYo.with(Techniques.Bounce)
        .delay(300)
        .repeat(50)
        .playOn(giftItem);
    // The animation always runs, but the badge shows only once gif_interval has passed since the
    // last gift tap. If f_i_t was never stored, lastTime is 0, so the difference is the whole
    // current time and the badge shows unless the interval is larger.
    final long repeatInterval = ConfigUtils.getLong("gif_interval");
    final long lastTime = Preferences.getLong("f_i_t", 0L);
    if (System.currentTimeMillis() - lastTime > repeatInterval) {
      BadgeManager.getInstance().showBadge(this, giftItem, 6, 6);
    }
  }

  private void onPermissionResult(final Boolean granted) {
    // Denying any of the requested permissions closes the main screen.
    if (!granted) {
      AnalyticsTracker.logEvent("MainPage", "denyPermission");
      finish();
    } else {
      // Only run task when permission granted for the first time
      if (initTaskPending) {
        initTaskPending = false;
        AsyncTask.THREAD_POOL_EXECUTOR.execute(SharpenFilterTypeFactory::initSharpenFilterType);
      }
      // Runs on every grant, unlike the one-time filter setup above.
      IntentLauncher.sendLanguageChange(this, -1);
    }
  }

  private void setCaptureState(final boolean running) {
    // The model's grayscale flag serves as the running state of capture.
    binding.getViewModel().setGrayscale(running);
  }

  //////////////////////////////////
  // Add Node Methods Implementation
  /////////////////////////////////

  @Override
  public void onAdReady(final AdNode ad) {
    // Shows the ad only while the activity is alive and the guide dialog is still open; the ad
    // then takes the dialog's place.
    if (!isDestroyed() && isGuideDialogShowing()) {
      ad.show();
      dismissGuideDialog();
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.a4;
  }

  @Override
  protected boolean isAdExempt() {
    return offerWallOpened || TheApplication.isAdShown("main_full");
  }

  @Override
  public void onSaveStart() {
    // Advanced mode with sharpen on: the overlay check must pass before the tutorial dialog opens
    // and capture is marked running. Advanced mode without sharpen: capture is marked running only
    // if prepareCapture returns true. Basic mode: capture is marked running whatever
    // prepareCapture returns.
    AnalyticsTracker.logEvent("Scapture", "startCap");
    if (advancedMode) {
      AnalyticsTracker.logEvent("Scapture", "request");
      if (isRecordingActive()) {
        if (checkOverlayPermission(this, true)) {
          requestScreenCapture();
          setCaptureState(true);
        }
      } else {
        if (prepareCapture()) {
          setCaptureState(true);
        }
      }
    } else {
      prepareCapture();
      setCaptureState(true);
    }
  }

  @Override
  public void onSaveProgress() {
    IntentLauncher.openFloatingStyle(this);
  }

  @Override
  public void onSaveDone() {
    // Undoes onSaveStart: clears the running state, turns off the success sound that
    // prepareCapture turned on, and stops the service.
    AnalyticsTracker.logEvent("Scapture", "stopCap");
    setCaptureState(false);
    AppSettings.setCaptureSuccessSound(this, false);
    IntentLauncher.stopScreenshotService(this);
  }

  //////////////////////////////////
  // Override Methods
  /////////////////////////////////

  @Override
  public void onAdEvent(final Object event) {
    AdNodeListener.super.onAdEvent(event);
  }

  @Override
  public void onAdClicked() {
    AdNodeListener.super.onAdClicked();
  }

  @Override
  public void onAdClosed() {
    AdNodeListener.super.onAdClosed();
  }

  @Override
  public void onAdFailed() {
    // A failed load leaves no ad to show in the dialog's place, so the dialog is closed.
    dismissGuideDialog();
  }


  //////////////////////////////////
  // Button Click Actions
  //////////////////////////////////

  public void onChooseEdit(final View v) {
    AnalyticsTracker.logEvent("MainPage", "photoDraw");
    MatisseLauncher.ofActivity(this)
        .selectFrom(MimeType.ofImage())
        .setImageEngine(new DefaultImageEngine())
        .start(ImageEditActivity.class);
  }

  public void onChooseStitch(final View v) {
    AnalyticsTracker.logEvent("MainPage", "stitchPhoto");
    // Stitching allows up to nine numbered selections in a two-column grid; editing uses the
    // picker's default single-image settings.
    MatisseLauncher.ofActivity(this)
        .selectFrom(MimeType.ofImage())
        .setImageEngine(new DefaultImageEngine())
        .setCountable(true)
        .setMaxSelectable(9)
        .setSpanCount(2)
        .start(StitchEditActivity.class);
  }

  public void onChooseRenreLix(final View v) {
    AnalyticsTracker.logEvent("MainPage", "webCapture");
    RenreLixActivity.start(this);
  }

  //////////////////////////////////
  // Activity Lifecycle Methods
  /////////////////////////////////

  @Override
  protected void onCreate(final Bundle savedState) {
    super.onCreate(savedState);
    // Runs first. The result arrives asynchronously and may finish the activity.
    requestStoragePermissions();
    setupToolbar(binding.toolbar);
    // init full ad
    loadFullAd();
    // data binding
    final StartCapturePresenter presenter = new StartCapturePresenter(this, this);
    binding.footerText.setSelected(true);
    binding.subtitleText.setSelected(true);
    binding.titleText.setSelected(true);
    binding.setPresenter(presenter);
    binding.setViewModel(presenter.captureOptions);
    // Read after the model is bound; every later presenter callback depends on this value.
    advancedMode = AppSettings.isCaptureNotifyPrompt();
    // Defaults to true, so the badge shows until n_f_l_f is stored as false; onResume hides it
    // from then on.
    if (Preferences.getBoolean("n_f_l_f", true)) {
      BadgeManager.getInstance().showBadge(this, findViewById(R.id.g1), 0, 0);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(final Menu menu) {
    com.mikepenz.iconics.utils.IconicsMenuInflaterUtil
        .inflate(getMenuInflater(), this, R.menu.f, menu);
    // initialize gift item
    final MenuItem giftItem = menu.findItem(R.id.iy);
    // The gift item is hidden on the standard channel and when isHuaweiChannel is true. Otherwise
    // the animation is posted with a delay, because showGiftAnimation finds the item's view by id
    // after the menu has been inflated into the toolbar.
    if (!SystemUtils.isStandardChannel() && !SystemUtils.isHuaweiChannel()) {
      // The menu can be created more than once, so any running animation is stopped before a new
      // one is posted.
      stopGiftAnimation();
      binding.toolbar.postDelayed(this::showGiftAnimation, 300L);
    } else {
      giftItem.setVisible(false);
    }
    // The settings badge shows until c_n_s_55 is true; onResume hides it once the flag is set.
    if (!Preferences.getBoolean("c_n_s_55", false)) {
      binding.toolbar.postDelayed(this::showSettingsBadge, 300L);
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  protected void onDestroy() {
    // Releases ads, the animation, the dialog and all three badges before super.onDestroy.
    releaseFullAd();
    stopGiftAnimation();
    dismissGuideDialog();
    BadgeManager.getInstance().setBadgeVisible(R.id.j0, false);
    BadgeManager.getInstance().setBadgeVisible(R.id.iy, false);
    BadgeManager.getInstance().setBadgeVisible(R.id.g1, false);
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    // settings option is clicked
    if (item.getItemId() == R.id.j0) {

      IntentLauncher.openSettings(this);
      AnalyticsTracker.logEvent("MainPage", "setting");
      return true;
    } else
      // gift option is clicked
      if (item.getItemId() == R.id.iy) {
        // Stores the tap time in f_i_t, so showGiftAnimation keeps the badge hidden until
        // gif_interval passes. The method then falls through to the superclass result instead of
        // returning true.
        showGiftOffer();
        stopGiftAnimation();
        Preferences.putLong("f_i_t", System.currentTimeMillis());
        BadgeManager.getInstance()
            .setBadgeVisible(R.id.iy, false);
        AnalyticsTracker.logEvent("MainPage", "gift");
      }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // After an offer wall, main_full is reset only if it is both available and enabled.
    if (offerWallOpened &&
        TheApplication.isAdAvailable("main_full") &&
        TheApplication.isAdEnabled("main_full")
    ) {
      TheApplication.resetAdState("main_full");
    }
    if (Preferences.getBoolean("c_n_s_55", false)) {
      BadgeManager.getInstance()
          .setBadgeVisible(R.id.j0, false);
    }
    if (!Preferences.getBoolean("n_f_l_f", true)) {
      BadgeManager.getInstance()
          .setBadgeVisible(R.id.g1, false);
    }
    // Cleared on every resume, so only the first resume after an offer wall triggers the reset.
    offerWallOpened = false;
  }
}
