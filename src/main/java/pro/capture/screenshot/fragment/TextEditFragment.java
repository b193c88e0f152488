/*
 * Text editing toolbar that shows seven option items and opens one sub-panel overlay each for
 * control, size, format, color, background color, shadow and stroke. Each of the seven BrushView
 * callbacks first tries removeOverlayByTag with its panel's tag. Only when that reports false does
 * it log an analytics event and show that panel. Confirm and cancel close any overlay before
 * forwarding to the TextStyleView callback under R.id.j4. A preference flag decides whether the
 * first option starts out checked.
 */
package pro.capture.screenshot.fragment;

import android.os.Bundle;
import android.view.View;

import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

import java.util.ArrayList;
import java.util.List;

import pro.capture.screenshot.R;
import pro.capture.screenshot.binding.TextEditBinding;
import pro.capture.screenshot.model2.MenuItem2;
import pro.capture.screenshot.mvp.presenter.BasePresenter;
import pro.capture.screenshot.mvp.presenter.TextEditPresenter;
import pro.capture.screenshot.mvp.view.BrushView;
import pro.capture.screenshot.mvp.view.TextStyleView;
import pro.capture.screenshot.mvp.view.ValueView;
import pro.capture.screenshot.util.AnalyticsTracker;
import pro.capture.screenshot.util.Preferences;
import pro.capture.screenshot.util.SystemUtils;

public class TextEditFragment extends EditFragment implements BrushView {
    public static final String TAG = SystemUtils.getSimpleClassName(TextEditFragment.class);
    private TextStyleView callback;
    private ValueView parentCallback;
    /**
     * Built in onViewCreated and null before that; the methods that use it check for this.
     */
    private List<MenuItem2> options;

    public static TextEditFragment newInstance(TextStyleView callback, ValueView parentCallback) {
        TextEditFragment fragment = new TextEditFragment();
        fragment.callback = callback;
        fragment.parentCallback = parentCallback;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c8;
    }

    /**
     * Runs when an overlay closes and resets the option bar's selected id to 0.
     */
    @Override
    protected void onOverlayClosed() {
        ((TextEditBinding) binding).selectView.setSelectedId(0);
    }

    /**
     * Opens the control panel for R.id.j4 with both bars hidden and parentCallback as its control
     * view. It also clears the first option's preference and unchecks that option, so the option
     * no longer starts out checked.
     */
    @Override
    public void onBrushHide() {
        if (!removeOverlayByTag(ControlFragment.TAG)) {
            Preferences.putBoolean("n_t_f_37", false);
            if (options != null) {
                MenuItem2 item = options.get(0);
                if (item != null)
                    item.checked.set(false);
            }
            AnalyticsTracker.logEvent("ImageEdit", "text_control");
            showOverlay(ControlFragment.newInstance(new ControlFragment.Builder().setControlRefId(R.id.j4)
                    .setControlView(parentCallback).setHideTopBar(true).setHideBottomBar(true)));
        }
    }

    protected TextEditPresenter createTextEditPresenter() {
        return new TextEditPresenter(this);
    }

    @Override
    public void onBrushStart() {
        if (!removeOverlayByTag(TextSizeFragment.TAG)) {
            AnalyticsTracker.logEvent("ImageEdit", "text_size");
            showOverlay(TextSizeFragment.newInstance(callback));
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return createTextEditPresenter();
    }

    /**
     * Closes the overlay before forwarding the values, so no sub-panel stays open after the
     * confirmed edit.
     */
    @Override
    public void dispatch(int id, Object... vals) {
        closeOverlay();
        callback.dispatch(R.id.j4, vals);
    }

    @Override
    public void onBrushMove() {
        if (!removeOverlayByTag(TextFormatFragment.TAG)) {
            AnalyticsTracker.logEvent("ImageEdit", "text_format");
            showOverlay(TextFormatFragment.newInstance(callback));
        }
    }

    /**
     * Opening the color panel also clears the first option's preference flag, but leaves that
     * option's current checked state alone.
     */
    @Override
    public void onBrushEnd() {
        if (!removeOverlayByTag(TextColorFragment.TAG)) {
            Preferences.putBoolean("n_t_f_37", false);
            AnalyticsTracker.logEvent("ImageEdit", "text_color");
            showOverlay(TextColorFragment.newInstance(callback));
        }
    }

    @Override
    public void onEraserStart() {
        if (!removeOverlayByTag(TextBgColorFragment.TAG)) {
            AnalyticsTracker.logEvent("ImageEdit", "text_bg");
            showOverlay(TextBgColorFragment.newInstance(callback));
        }
    }

    @Override
    public void onEraserMove() {
        if (!removeOverlayByTag(TextShadowFragment.TAG)) {
            AnalyticsTracker.logEvent("ImageEdit", "text_shadow");
            showOverlay(TextShadowFragment.newInstance(callback));
        }
    }

    @Override
    public void onEraserEnd() {
        if (!removeOverlayByTag(TextStrokeFragment.TAG)) {
            AnalyticsTracker.logEvent("ImageEdit", "text_stroke");
            showOverlay(TextStrokeFragment.newInstance(callback));
        }
    }

    /**
     * Closes any sub-panel, then cancels the text edit under R.id.j4.
     */
    @Override
    public void cancel(int id) {
        closeOverlay();
        callback.cancel(R.id.j4);
    }

    /**
     * Shows or hides the first (control) option; does nothing until onViewCreated has built the
     * list.
     */
    public void setFirstOptionState(boolean visible) {
        if (options != null) {
            MenuItem2 item = options.get(0);
            if (item != null)
                item.visible.set(visible);
        }
    }

    /**
     * Back first closes an open sub-panel and cancels the text edit only when none is open. Either
     * way it reports back as handled.
     */
    @Override
    public boolean onBackPressed() {
        if (!hasOverlay())
            callback.cancel(R.id.j4);
        else
            closeOverlay();
        return true;

    }

    @Override
    public void onDestroyView() {
        // Closes any open sub-panel before the base class destroys the view.
        closeOverlay();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: options.get(0) must be the control option, which onBrushHide and
        // setFirstOptionState modify.
        options = new ArrayList<>();
        // Its checked state comes from the preference, which stays true until a control or color
        // panel has been opened.
        options.add(new MenuItem2(R.id.q0, GoogleMaterial.Icon.gmd_tune.getName(), getString(R.string.ad),
                Preferences.getBoolean("n_t_f_37", true)));
        options.add(new MenuItem2(R.id.qd, GoogleMaterial.Icon.gmd_format_size.getName(), getString(R.string.adb)));
        options.add(new MenuItem2(R.id.q4, GoogleMaterial.Icon.gmd_text_format.getName(), getString(R.string.b9)));
        options.add(new MenuItem2(R.id.pz, GoogleMaterial.Icon.gmd_palette.getName(), getString(R.string.b8)));
        options.add(new MenuItem2(R.id.pw, GoogleMaterial.Icon.gmd_format_color_fill.getName(), getString(R.string.b_)));
        options.add(new MenuItem2(R.id.qf, R.drawable.gj, getString(R.string.ba)));
        options.add(new MenuItem2(R.id.qa, R.drawable.gk, getString(R.string.b9b)));
        ((TextEditBinding) binding).setItems(options);
        ((TextEditBinding) binding).header.setPresenter(presenter);
        ((TextEditBinding) binding).header.setViewModel(((TextEditPresenter) presenter).model);
    }
}
