/*
 * Backs the capture settings screen. The constructor copies the stored preferences from ConfigUtil
 * into a CaptureSettingsModel, and onClick maps each settings row to a toggle, a chooser dialog or
 * another screen. Most toggles and dialog callbacks write the new value into the model and persist
 * it through ConfigUtil, so the two stay in step. Several also call refreshUi, which starts the
 * screenshot service again when it is on. Dialog callbacks are separate methods that take the
 * DialogInterface, so each can dismiss the dialog it came from.
 */
package app.capture.listener;

import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import adapter.ChoiceAdapter;

import app.capture2.ExcludeArea;

import app.util.AppInfo;
import app.util.DialogUtil;
import app.util.ScreenUtil;
import app.util.TextUtil;
import app.util.ThemeUtil;

import app.capture4.AppDialogUtil;
import app.capture4.AppStopGuard;
import app.capture4.ConfigUtil;
import app.capture4.Constants;
import app.capture4.NavUtil;

import pro.capture.screenshot.service.Sensitivity;

import app.input.NavigationView;

import model.CaptureSettingsModel;

import pro.capture.screenshot.R;
import pro.capture.screenshot.activity.FaqActivity;
import pro.capture.screenshot.activity.FloatingStyleActivity;
import pro.capture.screenshot.activity.SettingsActivity;
import pro.capture.screenshot.receiver.BootReceiver;
import pro.capture.screenshot.service.GlobalActionService;
import pro.capture.screenshot.widget.FilePrefixNameEditTextPreference;

public class SettingsPresenter extends SettingsListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Context used for every dialog, inflater, receiver and service call below.
     */
    public final Context context2;
    /**
     * Model the screen reads through getSettings; each toggle flips it based on its current value.
     */
    public final CaptureSettingsModel settings2;

    public SettingsPresenter(Context context, NavigationView view) {
        super(context, view);
        context2 = context;

        // menu settings
        settings2 = (CaptureSettingsModel) new CaptureSettingsModel()
                .setToolButton(ConfigUtil.isToolbarVisible())
                .setCaptureService(ConfigUtil.isCaptureSoundEnabled(context))
                .setSound(ConfigUtil.isShutterSoundEnabled())
                .setFloating(ConfigUtil.isFlashEffectEnabled())
                .setAutoScroll(ConfigUtil.getStitchScrollEnabled())
                .setScrollMode(ConfigUtil.getStitchScrollMode())
                .setShake(ConfigUtil.isEffectSoundEnabled())
                .setShakeSensitivity(ConfigUtil.getShakeSensitivity())
                .setBootStart(ConfigUtil.isAutoTrim())
                .setFormat(ConfigUtil.getDefaultImageFormat())
                .setQuality(ConfigUtil.getDefaultImageQuality())
                .setPrefix(ConfigUtil.getSavePrefix())
                .setExcludeMode(ConfigUtil.getSaveBarMode());
    }

    public CaptureSettingsModel getSettings() {
        return settings2;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        throw new RuntimeException("not support");
    }

    @Override
    public void onClick(View target) {
        if (!isViewAttached())
            return;

        int id = target.getId();
        // The capture-service row does not change the stored flag here. It refreshes the view when
        // the flag is on and finishes the screen when it is off.
        if (id == R.id.turn_capture_service) {
            if (settings2.captureService.get()) {
                view.refresh();
            } else {
                view.finishScreen();
            }
        } else if (id == R.id.show_tool_button) {
            // Each toggle row passes the negation of the model's current value, so the model
            // decides what the switch becomes.
            setToolButtonEnabled(!settings2.toolButton.get());
        } else if (id == R.id.turn_sound) {
            setSoundEnabled(!settings2.sound.get());
        } else if (id == R.id.show_floating) {
            setFloatingEnabled(!settings2.floating.get());
        } else if (id == R.id.floating_style) {
            ((NavigationView) view).startActivity(FloatingStyleActivity.class);
        } else if (id == R.id.show_shake) {
            setShakeEnabled(!settings2.shake.get());
        } else if (id == R.id.shake_sens) {
            showShakeDialog();
        } else if (id == R.id.turn_boot_service) {
            setBootEnabled(!settings2.bootStart.get());
        } else if (id == R.id.shot_faq) {
            ((NavigationView) view).startActivity(FaqActivity.class);
        } else if (id == R.id.shot_settings) {
            ((NavigationView) view).startActivity(SettingsActivity.class);
        } else if (id == R.id.shot_format) {
            showFormatDialog();
        } else if (id == R.id.shot_quality) {
            showQualityDialog();
        } else if (id == R.id.shot_exclude) {
            showExcludeDialog();
        } else if (id == R.id.shot_prefix) {
            showPrefixDialog();
        } else if (id == R.id.show_enable_acs) {
            // The accessibility flag in the model is not changed here; setAccessibilityEnabled is
            // the only setter for it in this class.
            toggleAccessibility(!settings2.accessibility.get());
        } else if (id == R.id.show_auto_scroll) {
            setAutoScrollEnabled(!settings2.autoScroll.get());
        } else if (id == R.id.auto_scroll_options) {
            // The scroll-mode chooser opens only while the accessibility flag is on; otherwise the
            // tap does nothing.
            if (settings2.accessibility.get()) {
                showAutoScrollDialog();
            }
        }
    }

    /**
     * Toggle setters update the model first and then the stored preference; some also call
     * refreshUi.
     */
    public final void setAutoScrollEnabled(boolean isChecked) {
        settings2.setAutoScroll(isChecked);
        ConfigUtil.setStitchScrollEnabled(isChecked);
    }

    public final void setToolButtonEnabled(boolean isChecked) {
        settings2.setToolButton(isChecked);
        ConfigUtil.setToolbarVisible(isChecked);
        refreshUi();
    }

    public final void setSoundEnabled(boolean isChecked) {
        settings2.setSound(isChecked);
        ConfigUtil.setShutterSoundEnabled(isChecked);
    }

    public final void setFloatingEnabled(boolean isChecked) {
        settings2.setFloating(isChecked);
        ConfigUtil.setFlashEffectEnabled(isChecked);
        refreshUi();
    }

    public final void setShakeEnabled(boolean isChecked) {
        settings2.setShake(isChecked);
        ConfigUtil.setEffectSoundEnabled(isChecked);
        refreshUi();
    }

    public final void setBootEnabled(boolean isChecked) {
        settings2.setBootStart(isChecked);
        ConfigUtil.setAutoTrim(isChecked);
        // Besides the preference, the boot receiver is switched to match, and turning it on also
        // shows the AppStopGuard hint.
        BootReceiver.setBootReceiverEnabled(context2, isChecked);

        if (isChecked) {
            AppStopGuard.showStopHint(context2);
        }
    }

    /**
     * Turning it on shows the accessibility policy dialog, and turning it off asks
     * GlobalActionService to stop. Neither path touches settings2.
     */
    public final void toggleAccessibility(boolean isChecked) {
        if (isChecked) {
            AppDialogUtil.showAccessibilityPolicyDialog(context2, false, null, null, null);
        } else {
            GlobalActionService.requestStopService(context2);
        }
    }

    public void setAccessibilityEnabled(boolean isChecked) {
        settings2.setAccessibility(isChecked);
    }

    public final void refreshUi() {
        // Does nothing while the capture-service flag is off.
        if (settings2.captureService.get()) {
            NavUtil.startScreenshotService(context2, false);
        }
    }

    public final void showFormatDialog() {
        String[] formats = TextUtil.getStringArray2(R.array.array_format);
        // The preselected row is the stored format's position in the resource array. format keeps
        // the value from when the dialog opened, so the pick is compared against it.
        int index = kotlin.collections.ArraysKt.indexOf(formats, ConfigUtil.getDefaultImageFormat());
        final String format = formats[index];

        DialogUtil.showSingleChoiceDialog(context2, TextUtil.getResString(R.string.photo_format), formats, index, (c, w) -> onFormatPicked2(formats, format, c, w));
    }

    public final void onFormatPicked2(String[] formats, String format, DialogInterface dialog, int which) {
        String newFormat = formats[which];

        // Picking the current format changes nothing, but the chooser is still dismissed below.
        if (!format.equals(newFormat)) {
            // PNG asks for confirmation first and is saved only from that dialog's callback, while
            // this chooser closes right away.
            if ("PNG".equals(newFormat)) {
                DialogUtil.showConfirmDialog(context2, TextUtil.getResString(R.string.kn_hint), TextUtil.getResString(R.string.png_tip), (d, w) -> saveFormat(newFormat, d, w));
            } else {
                settings2.setFormat(newFormat);
                ConfigUtil.setSavedImageFormat(newFormat);
            }
        }

        dialog.dismiss();
    }

    /**
     * Writes the confirmed format to the model and the preferences, the same as the non-PNG path.
     */
    public final void saveFormat(String format, DialogInterface dialog, int which) {
        settings2.setFormat(format);
        ConfigUtil.setSavedImageFormat(format);
    }

    public final void showQualityDialog() {
        String[] formats = TextUtil.getStringArray2(R.array.array_quality);
        // Quality is stored as an int but the array holds strings, so the current value is matched
        // by its string form; for example, a stored 90 preselects the entry "90".
        int index = kotlin.collections.ArraysKt.indexOf(formats, String.valueOf(ConfigUtil.getDefaultImageQuality()));
        int horizontal = ScreenUtil.dpToPx(24f);

        // The custom title puts the heading, a blank spacer at 12 dip and a grey description at 14
        // dip into one TextView.
        SpannableString padding = new SpannableString("\n\n");
        padding.setSpan(new AbsoluteSizeSpan(12, true), 0, padding.length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);

        SpannableString desc = new SpannableString(TextUtil.getResString(R.string.quality_des));
        desc.setSpan(new AbsoluteSizeSpan(14, true), 0, desc.length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        desc.setSpan(new ForegroundColorSpan(ThemeUtil.getThemeAttr(R.color.color_grey_9e)), 0, desc.length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);

        TextView title = new TextView(context2);

        title.setTextSize(20);
        title.setTextColor(ThemeUtil.resolveThemeAttr(context2, R.attr.colorOnSurface));
        // Padding is 24dp on each side and 18dp on top, with none below.
        title.setPadding(horizontal, ScreenUtil.dpToPx(18f), horizontal, 0);
        title.setText(TextUtils.concat(TextUtil.getResString(R.string.photo_quality), padding, desc));

        // setCustomTitle replaces the standard title, so the description appears above the list.
        new AlertDialog.Builder(context2)
                .setSingleChoiceItems(formats, index, (c, w) -> onQualityPicked2(formats, c, w))
                .setCustomTitle(title)
                .show();
    }

    public final void onQualityPicked2(String[] formats, DialogInterface dialog, int which) {
        // Each entry must parse as an integer, or parseInt throws. The int goes to the model and
        // its string form goes to the preferences.
        int quality = Integer.parseInt(formats[which]);

        settings2.setQuality(quality);
        ConfigUtil.setSavedImageQuality(String.valueOf(quality));
        dialog.dismiss();
    }

    public final void showShakeDialog() {
        // The sensitivity chooser opens only while shake is enabled.
        if (!settings2.shake.get())
            return;

        DialogUtil.showSingleChoiceDialog(context2,
                TextUtil.getResString(R.string.shake_sensitivity),
                TextUtil.getStringArray2(R.array.shake_sensitivity_arr),
                settings2.getShakeSensitivityIndex(),
                (d, i) -> onShakeSensPicked(d, i));
    }

    public final void onShakeSensPicked(DialogInterface dialog, int which) {
        // the list shows the levels in reverse order
        int index = Sensitivity.values().length - which - 1;

        settings2.setShakeSensitivity(Sensitivity.values()[index].getThreshold());
        ConfigUtil.setShakeSensitivity(settings2.shakeSensitivity.get());
        refreshUi();
        dialog.dismiss();
    }

    public final void showExcludeDialog() {
        DialogUtil.showSingleChoiceDialog(context2,
                TextUtil.getResString(R.string.crop_exclude_status_bar),
                ExcludeArea.getLabels(),
                ConfigUtil.getSaveBarMode(),
                (d, i) -> onExcludePicked(d, i));
    }

    public final void onExcludePicked(DialogInterface dialog, int which) {
        // The row position is the mode value in both directions: getSaveBarMode preselects a row,
        // and the picked row is stored as the mode.
        settings2.setExcludeMode(which);
        ConfigUtil.setSaveBarMode(which);
        dialog.dismiss();
    }

    public final void showPrefixDialog() {
        // Inflated with no parent and handed to the dialog through setView.
        View view = LayoutInflater.from(context2).inflate(R.layout.dialog_edit_text, null);
        final EditText editText = view.findViewById(R.id.dialog_edit_text);

        editText.setText(ConfigUtil.getSavePrefix());
        // The cursor goes to the end of the prefilled prefix, and the preference's input filters
        // are applied to the field.
        editText.setSelection(editText.getText().length());
        FilePrefixNameEditTextPreference.applyFilters(editText);

        // Only the OK button triggers a save.
        new AlertDialog.Builder(context2)
                .setTitle(R.string.file_name_prefix)
                .setView(view)
                .setPositiveButton(android.R.string.ok, (d, w) -> onPrefixEntered2(editText, d, w))
                .show();
    }

    public final void onPrefixEntered2(EditText editText, DialogInterface dialog, int which) {
        String prefix = editText.getText().toString();
        // An empty entry is replaced by Constants.defaultFolder before it is stored. The
        // preference is written before the model.
        String newPrefix = TextUtils.isEmpty(prefix) ? Constants.defaultFolder : prefix;

        ConfigUtil.setSavePrefix(newPrefix);
        settings2.setPrefix(newPrefix);
        dialog.dismiss();
    }

    private void showAutoScrollDialog() {
        // Check marks come from the stored scroll mode each time they are queried, not from the
        // index 0 given to the dialog. The third row, at position 2, is locked unless the device
        // is rooted.
        ChoiceAdapter chooser = new ChoiceAdapter(context2, new String[]{TextUtil.getResString(R.string.scroll_manual), TextUtil.getResString(R.string.scroll_half_auto), TextUtil.getResString(R.string.scroll_full_auto)}) {
            @Override
            public boolean isItemChecked(ChoiceAdapter adapter, int position) {
                return position == ConfigUtil.getStitchScrollMode();
            }

            @Override
            public boolean isItemLocked(ChoiceAdapter adapter, int position) {
                return position == 2 && !AppInfo.isRooted();
            }
        };

        new AlertDialog.Builder(context2)
                .setSingleChoiceItems(chooser, 0, (d, i) -> onAutoScrollPicked(chooser, d, i))
                .setTitle(R.string.auto_scroll_mode)
                .show();
    }

    public final void onAutoScrollPicked(ChoiceAdapter chooser, DialogInterface dialog, int which) {
        // A locked row calls NavUtil.showPurchase and leaves the chooser open; any other row is
        // saved to the model and the preferences, and the chooser closes.
        if (chooser.isItemLocked(chooser, which)) {
            NavUtil.showPurchase(context2);
        } else {
            settings2.setScrollMode(which);
            ConfigUtil.setStitchScrollMode(which);
            dialog.dismiss();
        }
    }
}
