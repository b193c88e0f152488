/*
 * Runs the main screen: it binds the settings view model, listens on three event streams for
 * permission changes, capture-service state and accessibility state, and loads an ad into the
 * page. The start flow goes from finishScreen to ensureCapturePermission, which calls
 * FloatingViewChecker and then startCaptureService. When the user is sent to overlay settings,
 * OverlayPermissionAction sets overlayRequested after 200 ms, and the next onStart consumes that
 * flag to retry the start once. A service-running event updates the view model and may show one
 * follow-up dialog. The static permissionGranted flag is shared by every instance of the fragment.
 */
package app.editor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.capture.listener.SettingsPresenter;
import app.capture4.AppDialogUtil;
import app.capture4.AppStopGuard;
import app.capture4.Analytics;
import app.capture4.ConfigUtil;
import app.capture4.Constants;
import app.capture4.NavUtil;
import app.capture4.NewbieDialogUtil;
import app.input.NavigationView;
import app.screenshot.model.PermissionEvent;
import app.util.OverlayUtils;
import app.util.PageEventReporter;
import app.util.PrefsUtil;
import app.util.SdkVersion;
import app.util.TextUtil;
import app.util.ThreadUtils;
import app.util.XLogger;
import ads.AdUnit;
import ads.AdSize;
import app.ads4.AdLoaderService;
import app.event.ReflectionHelper;
import floatingview.FloatingViewChecker;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import pro.capture.screenshot.R;
import pro.capture.screenshot.activity.FaqActivity;
import pro.capture.screenshot.activity.FloatingStyleActivity;
import pro.capture.screenshot.activity.SettingsActivity;
import pro.capture.screenshot.databinding.FragmentMainV2Binding;
import service.ServiceLocator;
import tooltip.Tooltip;

public final class MainPageFragment extends BaseInflateFragment<FragmentMainV2Binding, SettingsPresenter> implements NavigationView {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Companion() {
        }

        public final MainPageFragment create() {
            return new MainPageFragment();
        }

    }

    /**
     * Static, so it outlives the view and is shared across instances. This class only ever sets it
     * to true, in onCaptureStateChanged; once it is true, checkCaptureState stops starting
     * permission checks.
     */
    public static boolean permissionGranted = false;
    /**
     * Set through setOverlayRequested 200 ms after overlay settings are opened, and read or
     * cleared only by consumeOverlayRequest.
     */
    public boolean overlayRequested = false;
    /**
     * Holds whether the last permission check started by checkCaptureState succeeded; the next
     * service-running event consumes it to offer the stop-guard dialog.
     */
    public boolean startPending = false;
    /**
     * Handle of the last tooltip shown, kept so onPause and the start flow can take it down.
     */
    public Tooltip.Handle tooltip = null;

    @Override
    public SettingsPresenter createPresenter() {
        return new SettingsPresenter(requireActivity(), this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view model must be set before executePendingBindings, which pushes its values into
        // the views at once rather than on the next frame.
        this.binding.setViewModel(this.presenter.getSettings());
        this.binding.executePendingBindings();

        // All three observers are tied to the view lifecycle, so they detach in onDestroyView and
        // are registered again when the view is recreated; any permission event re-runs
        // checkCaptureState.
        ReflectionHelper.get(PermissionEvent.class).observe(getViewLifecycleOwner(), (event) -> {
            onStateChanged(this, event);
        });
        // Both boolean streams deliver boxed values; the handlers ignore null.
        ReflectionHelper.get(Constants.actionServiceChange, Boolean.TYPE).observe(getViewLifecycleOwner(),
                (aBoolean) -> onCaptureToggled(this, aBoolean));
        ReflectionHelper.get("g_acc_sta_k", Boolean.TYPE).observe(getViewLifecycleOwner(),
                (aBoolean) -> onAccessibilityChanged(this, aBoolean));

        // The view with id main_ad_container must implement AdUnit.AdUnitListener, or this cast
        // throws ClassCastException.
        ServiceLocator.get(AdLoaderService.class).loadAdOfType("main_page_ads_case_v2",
                AdSize.LARGE, (AdUnit.AdUnitListener) view.findViewById(R.id.main_ad_container), null, null);

    }

    @Override
    public void startActivity(Class<? extends Activity> clazz) {
        // Intrinsics.areEqual is a null-safe equals; a class matching none of the three branches
        // is ignored.
        if (Intrinsics.areEqual(clazz, FloatingStyleActivity.class)) {
            NavUtil.openFloatingStyle(requireActivity());
        } else if (Intrinsics.areEqual(clazz, FaqActivity.class)) {
            FaqActivity.Companion faqLauncher = FaqActivity.Companion;
            Context requireContext = requireContext();
            faqLauncher.start(requireContext);
        } else if (Intrinsics.areEqual(clazz, SettingsActivity.class)) {
            SettingsActivity.start(requireContext());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Passing true clears the flag while reading it, so returning from overlay settings
        // retries only once; the retry uses the quick overlay check first.
        boolean shouldCheckPermission = consumeOverlayRequest(true);
        if (shouldCheckPermission) {
            ensureCapturePermission(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Uses the same key as the ad loaded in onViewCreated, and runs before super while the
        // view still exists.
        ServiceLocator.get(AdLoaderService.class).clearAd("main_page_ads_case_v2");
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing false leaves the preference alone, so the tooltip can appear again later.
        removeTooltip(false);
    }

    /**
     * With consume false this only reads the flag. With true it returns the flag and clears it: a
     * set flag gives true on the first call and false on the second.
     */
    public final boolean consumeOverlayRequest(boolean consume) {
        if (!consume) {
            return overlayRequested;
        }
        if (!overlayRequested) {
            return false;
        }
        overlayRequested = false;
        return true;
    }

    /**
     * Static entry point used by the delayed runnable in OverlayPermissionAction.
     */
    public static final void setOverlayRequested(MainPageFragment fragment, boolean requested) {
        fragment.overlayRequested = requested;
    }

    /**
     * With reset true it also writes false to "fl_s_c", which showTooltip reads with a default of
     * true, so after capture is started from the page the tooltip is not shown again.
     */
    public final void removeTooltip(boolean reset) {
        Tooltip.Handle handle = tooltip;
        if (handle != null) {
            handle.remove();
        }
        if (reset) {
            PrefsUtil.writeBoolean("fl_s_c", false);
        }
    }

    public final void showTooltip() {
        if (!PrefsUtil.readBoolean("fl_s_c", true)) {
            return;
        }
        // Removes the stored handle first so an earlier tooltip does not stay on screen beside the
        // new one.
        removeTooltip(false);
        Context requireContext = requireContext();
        Tooltip.TooltipBuilder builder = new Tooltip.TooltipBuilder(102);
        // The tooltip points to the left of the capture-service switch in this fragment's root
        // view.
        View anchor = binding.getRoot().findViewById(R.id.turn_capture_service_switch);
        builder.anchor(anchor, Tooltip.Position.LEFT)
                .text(TextUtil.capitalizeWords(TextUtil.getFormattedString(R.string.tap_to, R.string.turn_on_capture)))
                .setCancelable(true)
                .style(R.style.ToolTipLayoutStyle)
                .animation(Tooltip.Animation.FADE);
        Tooltip.Handle handle = Tooltip.show(requireContext, builder);
        handle.show();
        // Stored so removeTooltip can take it down later.
        tooltip = handle;
    }

    /**
     * When requestedByUser is true, a direct overlay-permission check may start the service at
     * once. Otherwise, or if that check fails, FloatingViewChecker gets a settings action and a
     * failure callback. The method returns true only on a path that called startCaptureService.
     */
    public final boolean ensureCapturePermission(final boolean requestedByUser) {
        if (requestedByUser) {
            XLogger.infoAndReport("MainPageV2", "check overlay permission by requested permission");
            if (OverlayUtils.checkOverlayPermission(requireContext())) {
                XLogger.infoAndReport("MainPageV2", "start capture service by requested permission");
                startCaptureService();
                return true;
            }
        }
        Context context = requireContext();

        int layoutResId = R.layout.view_toggle_for_app;

        // This local hides the static field of the same name, which this method does not change.
        boolean permissionGranted = FloatingViewChecker.checkFloatingPermission$default(
                context, layoutResId, new OverlayPermissionAction(), OverlayFailedCallback.INSTANCE, null, null, 48, null);

        if (permissionGranted) {
            XLogger.infoAndReport("MainPageV2", "start capture service by checked permission");
            startCaptureService();
            return true;
        }
        return false;
    }

    public final void startCaptureService() {
        // Computed only for the log line below; no permission is requested here.
        boolean needPostNotification = SdkVersion.isSdkAtLeast(33);
        XLogger.infoAndReport(
                "MainPageV2",
                "start capture service, sound: %s, float: %s, shake: %s, shakeSens: %s, toolbar: %s, requestPostNotificationPermission: %s",
                ConfigUtil.isShutterSoundEnabled(),
                ConfigUtil.isFlashEffectEnabled(),
                ConfigUtil.isEffectSoundEnabled(),
                ConfigUtil.getShakeSensitivity(),
                ConfigUtil.isToolbarVisible(),
                needPostNotification);
        Analytics.logClick("MainPageV2", "requestOk");
        NavUtil.startScreenshotService(requireActivity(), false);
    }

    @Override
    public void openCamera() {
    }

    /**
     * Despite its name, this stops the screenshot service and logs the stop.
     */
    @Override
    public void refresh() {
        XLogger.infoAndReport("MainPageV2", "stopCap");
        Analytics.logClick("MainPageV2", "stopCap");
        NavUtil.stopScreenshotService(requireActivity());
    }

    /**
     * Starts the capture flow: clears the tooltip preference for good, then checks permission, or
     * shows the not-supported dialog when ConfigUtil.isPromptEnabled() is false.
     */
    @Override
    public void finishScreen() {
        XLogger.infoAndReport("MainPageV2", "startCap");
        Analytics.logClick("MainPageV2", "startCap");
        removeTooltip(true);
        if (ConfigUtil.isPromptEnabled()) {
            Analytics.logClick("MainPageV2", "request");
            // Passing false skips the quick overlay check and goes straight to
            // FloatingViewChecker.
            ensureCapturePermission(false);
        } else {
            AppDialogUtil.showNotSupportedDialog(requireContext(), null, null);
        }
    }

    public static final void onStateChanged(MainPageFragment fragment, PermissionEvent permissionEvent) {
        fragment.checkCaptureState();
    }

    /**
     * If isCaptureSoundEnabled is false, only the tooltip is shown. If an overlay request is
     * pending, nothing happens, so onStart can handle it. Otherwise a permission check runs while
     * permissionGranted is still false, and its result is kept in startPending.
     */
    public final void checkCaptureState() {
        if (!ConfigUtil.isCaptureSoundEnabled(requireContext())) {
            showTooltip();
        } else if (!consumeOverlayRequest(false)) {
            if (!permissionGranted) {
                boolean handled = ensureCapturePermission(false);
                startPending = handled;
            }
        }
    }

    public static final void onCaptureToggled(MainPageFragment fragment, Boolean enabled) {
        if (enabled == null) {
            return;
        }
        boolean isEnabled = enabled.booleanValue();
        fragment.onCaptureStateChanged(isEnabled);
    }

    public static final void onAccessibilityChanged(MainPageFragment fragment, Boolean enabled) {
        if (enabled == null) {
            return;
        }
        boolean isEnabled = enabled.booleanValue();
        fragment.presenter.setAccessibilityEnabled(isEnabled);
    }

    /**
     * Shows at most one dialog when the service starts, in this order: stop guard (only if
     * startPending), newbie float dialog (only if the flash effect is on), then the rate dialog.
     * Each later dialog runs only if the earlier call returned false. For example, with
     * startPending false and the newbie dialog returning true, the rate dialog is skipped.
     */
    public final void onCaptureStateChanged(boolean enabled) {
        presenter.getSettings().setServiceRunning(enabled);
        if (enabled) {
            boolean showedStopGuard = false;
            removeTooltip(false);
            permissionGranted = true;
            if (startPending) {
                // Cleared before the dialog so a repeated running event cannot show the stop guard
                // twice.
                startPending = false;
                AppStopGuard.Companion stopGuard = AppStopGuard.Companion;
                Context requireContext = requireContext();
                showedStopGuard = stopGuard.showStopGuardDialog(requireContext, false);
            }
            if (!showedStopGuard) {
                if (ConfigUtil.isFlashEffectEnabled()) {
                    showedStopGuard = NewbieDialogUtil.showNewbieFloatDialog(getActivity(), null);
                }
            }
            if (!showedStopGuard) {
                AppDialogUtil.showRateDialogIfNeeded(getActivity());
            }
        }
    }

    /**
     * Zero-argument callback that FloatingViewChecker runs when it sends the user to overlay
     * settings.
     */
    private final class OverlayPermissionAction extends Lambda<Unit> implements Function0<Unit> {
        public OverlayPermissionAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            openOverlaySettings();
            return Unit.INSTANCE;
        }

        /**
         * Marks the overlay request after a short delay and logs the visit to the overlay settings.
         */
        public final void openOverlaySettings() {
            MainPageFragment fragment = MainPageFragment.this;
            // The flag is set on the main thread 200 ms later; the fragment's next onStart
            // consumes it and retries the start.
            ThreadUtils.runOnMainThreadDelayed(() -> { markOverlayRequested(fragment); }, 200L);
            XLogger.infoAndReport("MainPageV2", "go overlay settings");
            PageEventReporter.reportPageEvent("MainPageV2", "Request_Overlay_Permission");
        }

        private void markOverlayRequested(MainPageFragment fragment) {
            setOverlayRequested(fragment, true);
        }
    }
}
