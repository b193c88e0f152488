/*
 * Lets the user set the floating capture bubble's opacity, size, color, auto-hide and lock options
 * on a data-bound screen backed by one FloatingStyleViewModel. onCreate binds the model and then
 * hangs one shared callback on all five of its fields. That callback writes each change to
 * ConfigUtil and logs it, then starts ScreenshotService when the service-change flag reads true.
 * The interface methods, called back from the screen and from the color dialog, write into the
 * same fields, so every change they make travels the same path. onDestroy detaches the callback
 * from all five fields and hides the lock badge.
 */
package pro.capture.screenshot.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.Observable;

import com.bravolia.module.kernel.widget.colorpicker.ColorPickDialog;
import com.bravolia.module.kernel.widget.colorpicker.ColorPickDialog.ColorChangeListener;

import app.capture4.ConfigUtil;
import app.capture4.Constants;
import app.capture4.MiscUtil;

import app.input.ToggleView;

import app.capture.listener.FloatingSettingsListener;

import pro.capture.screenshot.R;
import pro.capture.screenshot.component.badge.BadgeHelper;
import pro.capture.screenshot.databinding.ActivityFloatingStyleBinding;
import pro.capture.screenshot.widget.BubbleSeekBar;

import app.ui3.BindingActivity;

import app.util.XLogger;
import app.util.PrefsUtil;

import app.event.ReflectionHelper;

import pro.capture.screenshot.service.ScreenshotService;

import viewmodel.FloatingStyleViewModel;

public class FloatingStyleActivity extends BindingActivity<ActivityFloatingStyleBinding>
        implements ToggleView, ColorChangeListener {

    /**
     * Owned by this screen; its five observable fields are the one place that the layout, the
     * callbacks below and the ConfigUtil writes all go through.
     */
    public final FloatingStyleViewModel floatingStyle = new FloatingStyleViewModel();

    public final Observable.OnPropertyChangedCallback styleChangeListener = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // The sender is matched by identity against each field, so a callback hung on any
            // other observable writes nothing here but still reaches the service check below.
            if (sender == floatingStyle.alpha) {
                ConfigUtil.setFloatAlpha(floatingStyle.alpha.get());
                XLogger.infoAndReport(getLogTag(), "alphaChange=%s", floatingStyle.alpha.get());
            } else if (sender == floatingStyle.size) {
                ConfigUtil.setFloatSize(floatingStyle.size.get());
                XLogger.infoAndReport(getLogTag(), "sizeChange=%s", floatingStyle.size.get());
            } else if (sender == floatingStyle.color) {
                ConfigUtil.setFloatColor(floatingStyle.color.get());
                XLogger.infoAndReport(getLogTag(), "colorChange=%s", floatingStyle.color.get());
            } else if (sender == floatingStyle.autoHide) {
                ConfigUtil.setAutoHideFloatButton(floatingStyle.autoHide.get());
                XLogger.infoAndReport(getLogTag(), "autohideChange=%s", floatingStyle.autoHide.get());
            } else if (sender == floatingStyle.lock) {
                ConfigUtil.setLargeFloatButton(floatingStyle.lock.get());
                XLogger.infoAndReport(getLogTag(), "lockChange=%s", floatingStyle.lock.get());
            }
            // A running capture service re-reads the style on a start command and redraws its
            // bubble when the style changed.
            if (Boolean.TRUE.equals(ReflectionHelper.get(Constants.actionServiceChange, Boolean.class).getValue())) {
                // Boolean.TRUE.equals treats a null value like false, so the service is started
                // only on an explicit true.
                startService(new Intent(FloatingStyleActivity.this, ScreenshotService.class));
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The opacity is an alpha byte (ConfigUtil.getFloatAlpha, Color.argb in the bubble), so its
        // bar runs 0-255; set before the first binding so the stored value is not clamped.
        binding.getRoot().<BubbleSeekBar>findViewById(R.id.floating_alpha_seek).setMax(255);
        // The size is the bubble's diameter in dp (48 by default), kept large enough to see and tap.
        BubbleSeekBar size = binding.getRoot().findViewById(R.id.floating_size_seek);
        size.setMin(32);
        size.setMax(96);
        // The listener gets both this screen and the model; the model is set before
        // executePendingBindings so the first pass applies its current values at once rather than
        // on a later frame.
        binding.setListener(new FloatingSettingsListener(this, floatingStyle));
        binding.setViewModel(floatingStyle);
        binding.executePendingBindings();

        XLogger.infoAndReport(getLogTag(),
                "onCreate: alpha=%s, size=%s, color=%s, atuohide=%s, lock=%s",
                floatingStyle.alpha.get(), floatingStyle.size.get(),
                floatingStyle.color.get(), floatingStyle.autoHide.get(),
                floatingStyle.lock.get());

        // Badge on the lock option stays until the lock switch has been toggled once
        if (PrefsUtil.readBoolean("n_f_l_f", true)) {
            BadgeHelper.getInstance().attach(this, binding.lockText, 0, 0);
        }

        // Callbacks are added only after the first binding pass has run, so anything that pass
        // changes in the model is neither written back to ConfigUtil nor logged.
        floatingStyle.alpha.addOnPropertyChangedCallback(styleChangeListener);
        floatingStyle.size.addOnPropertyChangedCallback(styleChangeListener);
        floatingStyle.color.addOnPropertyChangedCallback(styleChangeListener);
        floatingStyle.autoHide.addOnPropertyChangedCallback(styleChangeListener);
        floatingStyle.lock.addOnPropertyChangedCallback(styleChangeListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Each removal pairs with an add in onCreate, so no write or service start can follow
        // destruction through these fields.
        floatingStyle.alpha.removeOnPropertyChangedCallback(styleChangeListener);
        floatingStyle.size.removeOnPropertyChangedCallback(styleChangeListener);
        floatingStyle.color.removeOnPropertyChangedCallback(styleChangeListener);
        floatingStyle.autoHide.removeOnPropertyChangedCallback(styleChangeListener);
        floatingStyle.lock.removeOnPropertyChangedCallback(styleChangeListener);

        BadgeHelper.getInstance().setVisible(binding.lockText, false);
    }

    @Override
    public void onAlphaChanged(int id) {
    }

    @Override
    public void onColorChanged(int id, int value) {
        // Picked colors land in the model field, and the field callback then persists them through
        // ConfigUtil.setFloatColor.
        floatingStyle.color.set(value);
    }

    @Override
    public void showLoading() {
        // The dialog opens on the current color and reports picks back through onColorChanged; the
        // class name serves as its fragment tag.
        ColorPickDialog colorPicker = ColorPickDialog.newBuilder().setColor(floatingStyle.color.get()).build();
        colorPicker.setColorChangeListener(this);
        colorPicker.show(getSupportFragmentManager(), MiscUtil.getClassName(ColorPickDialog.class));
    }

    @Override
    public void setEnabledState(int id, boolean on) {
        // Only the lock switch has an effect here; writing false keeps onCreate from attaching the
        // badge on later visits.
        if (id == R.id.floating_lock_switch) {
            PrefsUtil.writeBoolean("n_f_l_f", Boolean.FALSE);
            BadgeHelper.getInstance().setVisible(binding.lockText, true);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // The int passed in is stored as the bubble size, which the field callback then persists
        // through ConfigUtil.setFloatSize.
        floatingStyle.size.set(visibility);
    }

    @Override
    public void setColor(int color) {
        // The int passed in is stored as the opacity, which the field callback then persists
        // through ConfigUtil.setFloatAlpha.
        floatingStyle.alpha.set(color);
    }
}
