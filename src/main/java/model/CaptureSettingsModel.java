package model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.util.TextUtil;

import pro.capture.screenshot.R;
import pro.capture.screenshot.service.Sensitivity;

/**
 * Bindable capture settings shown by the settings menu. It holds values only: the presenters read
 * ConfigUtil when they build it and write ConfigUtil next to every setter call. Setters return this
 * so the presenters can chain them. The menu (v2) screens use the second setter names.
 */
public class CaptureSettingsModel {
    public final ObservableBoolean capture = new ObservableBoolean();
    public final ObservableBoolean captureService = capture;
    public final ObservableBoolean captureEnabled = capture;
    // While capturing, the rows open the camera instead of changing a setting, so they show locked.
    public final ObservableBoolean locked = capture;
    public final ObservableBoolean flag = capture;

    public final ObservableBoolean toolbar = new ObservableBoolean();
    public final ObservableBoolean toolButton = toolbar;
    public final ObservableBoolean showToolButton = toolbar;

    public final ObservableBoolean sound = new ObservableBoolean();

    public final ObservableBoolean floating = new ObservableBoolean();
    public final ObservableBoolean floatingEnabled = floating;

    public final ObservableBoolean shake = new ObservableBoolean();
    public final ObservableInt shakeSensitivity = new ObservableInt();
    /** Label of the shake sensitivity row, shown beside the shake switch. */
    public final ObservableField<String> title = new ObservableField<>();

    public final ObservableBoolean bootService = new ObservableBoolean();
    public final ObservableBoolean bootStart = bootService;

    public final ObservableBoolean autoScroll = new ObservableBoolean();
    public final ObservableBoolean checked = autoScroll;
    public final ObservableInt scrollMode = new ObservableInt();
    public final ObservableField<String> summary = new ObservableField<>();

    public final ObservableBoolean accessibility = new ObservableBoolean();
    public final ObservableBoolean status = accessibility;

    public final ObservableField<String> format = new ObservableField<>();
    public final ObservableInt quality = new ObservableInt();
    public final ObservableField<String> prefix = new ObservableField<>();
    public final ObservableInt saveBarMode = new ObservableInt();

    public CaptureSettingsModel setCaptureSound(boolean capture) {
        this.capture.set(capture);
        return this;
    }

    public CaptureSettingsModel setCaptureService(boolean capture) {
        return setCaptureSound(capture);
    }

    public CaptureSettingsModel setServiceRunning(boolean running) {
        return setCaptureSound(running);
    }

    public CaptureSettingsModel setToolbarVisible(boolean visible) {
        toolbar.set(visible);
        return this;
    }

    public CaptureSettingsModel setToolButton(boolean visible) {
        return setToolbarVisible(visible);
    }

    public CaptureSettingsModel setSound(boolean sound) {
        this.sound.set(sound);
        return this;
    }

    public CaptureSettingsModel setFloating(boolean floating) {
        this.floating.set(floating);
        return this;
    }

    public CaptureSettingsModel setShake(boolean shake) {
        this.shake.set(shake);
        return this;
    }

    public CaptureSettingsModel setShakeSensitivity(int sensitivity) {
        shakeSensitivity.set(sensitivity);
        int row = getShakeSensitivity();
        title.set(row >= 0 ? TextUtil.getStringArrayItem(R.array.shake_sensitivity_arr, row) : null);
        return this;
    }

    /**
     * Row of the stored sensitivity in the dialog list, which shows the levels in reverse order;
     * -1 (no row checked) when the stored value is none of the levels.
     */
    public int getShakeSensitivity() {
        Sensitivity[] levels = Sensitivity.values();
        for (int i = 0; i < levels.length; i++) {
            if (levels[i].getThreshold() == shakeSensitivity.get()) {
                return levels.length - i - 1;
            }
        }
        return -1;
    }

    public int getShakeSensitivityIndex() {
        return getShakeSensitivity();
    }

    public CaptureSettingsModel setBootService(boolean boot) {
        bootService.set(boot);
        return this;
    }

    public CaptureSettingsModel setBootStart(boolean boot) {
        return setBootService(boot);
    }

    public CaptureSettingsModel setAutoScroll(boolean autoScroll) {
        this.autoScroll.set(autoScroll);
        return this;
    }

    /**
     * Mode 0 manual, 1 half auto, 2 full auto, in the order of the presenters' mode dialog; the
     * summary shows the mode's label.
     */
    public CaptureSettingsModel setScrollMode(int mode) {
        scrollMode.set(mode);
        int[] labels = {R.string.scroll_manual, R.string.scroll_half_auto, R.string.scroll_full_auto};
        summary.set(mode >= 0 && mode < labels.length ? TextUtil.getResString(labels[mode]) : null);
        return this;
    }

    public CaptureSettingsModel setAccessibility(boolean enabled) {
        accessibility.set(enabled);
        return this;
    }

    public CaptureSettingsModel setImageFormat(String format) {
        this.format.set(format);
        return this;
    }

    public CaptureSettingsModel setFormat(String format) {
        return setImageFormat(format);
    }

    public CaptureSettingsModel setImageQuality(int quality) {
        this.quality.set(quality);
        return this;
    }

    public CaptureSettingsModel setQuality(int quality) {
        return setImageQuality(quality);
    }

    public CaptureSettingsModel setSavePrefix(String prefix) {
        this.prefix.set(prefix);
        return this;
    }

    public CaptureSettingsModel setPrefix(String prefix) {
        return setSavePrefix(prefix);
    }

    public CaptureSettingsModel setSaveBarMode(int mode) {
        saveBarMode.set(mode);
        return this;
    }

    public CaptureSettingsModel setExcludeMode(int mode) {
        return setSaveBarMode(mode);
    }
}
