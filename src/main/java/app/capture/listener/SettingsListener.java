/*
 * Handles the main capture settings screen: switches and row clicks update a CaptureSettingsModel,
 * and several rows open dialogs that write the choice to ConfigUtil and mirror it into the model.
 * The model is built once in the constructor from ConfigUtil, so after that it changes only
 * through the setters called here. While the model's capture flag is set, most toggle rows call
 * view.openCamera() and return without changing anything. The boot service, FAQ, settings, format,
 * quality, exclude and prefix rows skip that check. Click handling stops when the view is
 * detached.
 */
package app.capture.listener;

import android.content.Context;
import android.text.Spannable;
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

import app.capture2.ExcludeArea;
import app.capture4.ConfigUtil;
import app.capture4.Constants;
import app.capture4.NavUtil;
import app.input.NavigationView;
import app.util.AppInfo;
import app.util.DialogUtil;
import app.util.PrefsUtil;
import app.util.ScreenUtil;
import app.util.TextUtil;
import app.util.ThemeUtil;

import java.util.Arrays;

import model.CaptureSettingsModel;

import option.OptionListDialog;

import pro.capture.screenshot.service.Sensitivity;

import pro.capture.screenshot.R;
import pro.capture.screenshot.activity.FaqActivity;
import pro.capture.screenshot.activity.FloatingStyleActivity;
import pro.capture.screenshot.activity.SettingsActivity;
import pro.capture.screenshot.widget.FilePrefixNameEditTextPreference;

public class SettingsListener extends BasePresenter<NavigationView> implements
        CompoundButton.OnCheckedChangeListener {
    public final Context context;
    /**
     * State shared by every handler here; dialog callbacks change it after onClick has already
     * returned.
     */
    public final CaptureSettingsModel settings;

    public SettingsListener(Context context, NavigationView view) {
        super(view);
        this.context = context;
        // Each setter returns the model, so the chain seeds every field from stored config in one
        // expression; nothing is written back to config here.
        settings = new CaptureSettingsModel()
                .setToolbarVisible(ConfigUtil.isToolbarVisible())
                .setCaptureSound(ConfigUtil.isCaptureSoundEnabled(context))
                .setSound(ConfigUtil.isShutterSoundEnabled())
                .setFloating(ConfigUtil.isFlashEffectEnabled())
                .setAutoScroll(ConfigUtil.getStitchScrollEnabled())
                .setScrollMode(ConfigUtil.getStitchScrollMode())
                .setShake(ConfigUtil.isEffectSoundEnabled())
                .setShakeSensitivity(ConfigUtil.getShakeSensitivity())
                .setBootService(ConfigUtil.isAutoTrim())
                .setImageFormat(ConfigUtil.getDefaultImageFormat())
                .setImageQuality(ConfigUtil.getDefaultImageQuality())
                .setSavePrefix(ConfigUtil.getSavePrefix())
                .setSaveBarMode(ConfigUtil.getSaveBarMode())
        ;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        // Only updates the model; unlike onClick it neither checks whether the view is attached
        // nor consults the capture flag.
        int id = view.getId();
        if (id == R.id.show_tool_button_switch) {
            settings.setToolbarVisible(isChecked);
            // False is written to this key on both the switch path and the row-click path for the
            // toolbar, so either way of changing the toolbar clears it.
            PrefsUtil.writeBoolean("n_s_t_b_f", false);
        } else if (id == R.id.turn_sound_switch) {
            settings.setSound(isChecked);
        } else if (id == R.id.show_floating_switch) {
            settings.setFloating(isChecked);
        } else if (id == R.id.show_shake_switch) {
            settings.setShake(isChecked);
        } else if (id == R.id.turn_boot_service_switch) {
            settings.setBootService(isChecked);
        } else if (id == R.id.show_auto_scroll_switch) {
            settings.setAutoScroll(isChecked);
        }
    }

    @Override
    public void onClick(View v) {
        if (!isViewAttached()) {
            return;
        }
        // Read once so every branch below tests the same value.
        boolean isCapturing = settings.capture.get();
        int id = v.getId();
        if (id == R.id.turn_capture_btn) {
            // turn_capture
            if (settings.capture.get()) {
                // With capture on this calls refresh(), and with capture off it calls
                // finishScreen(); the model itself is not changed here.
                view.refresh();
            } else {
                view.finishScreen();
            }
        } else if (id == R.id.show_tool_button) {
            // toolbar
            if (isCapturing) {
                // The same guard repeats for each capture-related row: while capturing, the click
                // is redirected and the setting stays as it was.
                view.openCamera();
                return;
            }
            settings.setToolbarVisible(!settings.toolbar.get());
            PrefsUtil.writeBoolean("n_s_t_b_f", false);
        } else if (id == R.id.turn_sound) {
            // sound
            if (isCapturing) {
                view.openCamera();
                return;
            }
            settings.setSound(!settings.sound.get());
        } else if (id == R.id.show_floating) {
            // floating
            if (isCapturing) {
                view.openCamera();
                return;
            }
            settings.setFloating(!settings.floating.get());
        } else if (id == R.id.floating_style) {
            // floating_style
            if (isCapturing) {
                view.openCamera();
                return;
            }
            view.startActivity(FloatingStyleActivity.class);
        } else if (id == R.id.show_shake) {
            // shake
            if (isCapturing) {
                view.openCamera();
                return;
            }
            settings.setShake(!settings.shake.get());
        } else if (id == R.id.shake_sens) {
            // shake_sens
            if (isCapturing) {
                view.openCamera();
                return;
            }
            // The sensitivity dialog opens only when shake is on; with shake off the click is
            // ignored.
            if (!settings.shake.get()) {
                return;
            }

            DialogUtil.showSingleChoiceDialog(context,
                    TextUtil.getResString(R.string.shake_sensitivity),
                    TextUtil.getStringArray2(R.array.shake_sensitivity_arr),
                    settings.getShakeSensitivity(),
                    (dialog, which) -> {
                        // the list is shown in reverse order of the enum
                        int b = Sensitivity.values().length - which - 1;
                        // Dialog rows run opposite to the enum: with three Sensitivity values, row
                        // 0 gives index 3 - 0 - 1 = 2 and row 2 gives index 0. The enum's
                        // threshold is stored, not the row index.
                        settings.setShakeSensitivity(Sensitivity.values()[b].getThreshold());
                        dialog.dismiss();
                    });
        } else if (id == R.id.turn_boot_service) {
            // 开机
            settings.setBootService(!settings.bootService.get());
        } else if (id == R.id.shot_faq) {
            view.startActivity(FaqActivity.class);
        } else if (id == R.id.shot_settings) {
            view.startActivity(SettingsActivity.class);
        } else if (id == R.id.shot_format) {
            final String[] strs = TextUtil.getStringArray2(R.array.array_format);
            // Preselects the row whose label equals the stored format and keeps that label in
            // save, so the callback can tell whether the choice changed.
            final int index = Arrays.asList(strs).indexOf(ConfigUtil.getDefaultImageFormat());
            final String save = strs[index];
            DialogUtil.showSingleChoiceDialog(context,
                    TextUtil.getResString(R.string.photo_format),
                    strs,
                    index,
                    (dialog1, which) -> {
                        String help = strs[which];
                        // Picking the format that is already stored only closes the dialog.
                        if (!save.equals(help)) {
                            if ("PNG".equals(help)) {
                                // Choosing PNG needs a confirmation first, and the format is saved
                                // only from the confirm button. This list dialog closes right away
                                // either way.
                                DialogUtil.showConfirmDialog(context,
                                        TextUtil.getResString(R.string.kn_hint),
                                        TextUtil.getResString(R.string.png_tip),
                                        (dialog, which1) -> {
                                            settings.setImageFormat(help);
                                            ConfigUtil.setSavedImageFormat(help);
                                        });
                            } else {
                                settings.setImageFormat(help);
                                ConfigUtil.setSavedImageFormat(help);
                            }
                        }
                        dialog1.dismiss();
                    });
        } else if (id == R.id.shot_quality) {
            final String[] strs = TextUtil.getStringArray2(R.array.array_quality);
            // Stored quality is an int, so it is turned into a string to find its row. The array
            // entries have to be numeric strings because the callback parses them back with
            // Integer.parseInt.
            final int index = Arrays.asList(strs).indexOf(String.valueOf(ConfigUtil.getDefaultImageQuality()));
            int padding = ScreenUtil.dpToPx(24);
            // The title is built from three parts joined by TextUtils.concat: the heading at the
            // TextView's 20sp, a two-newline gap shrunk to 12dp, and the description at 14dp in
            // grey.
            SpannableString spaceString = new SpannableString("\n\n");
            spaceString.setSpan(new AbsoluteSizeSpan(12, true), 0, spaceString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            SpannableString detailString = new SpannableString(TextUtil.getResString(R.string.quality_des));
            detailString.setSpan(new AbsoluteSizeSpan(14, true), 0, detailString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            detailString.setSpan(new ForegroundColorSpan(ThemeUtil.getThemeAttr(R.color.color_grey_9e)), 0, detailString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            TextView tv = new TextView(context);
            tv.setTextSize(20);
            tv.setTextColor(ThemeUtil.resolveThemeAttr(context, R.attr.colorOnSurface));
            tv.setPadding(padding, ScreenUtil.dpToPx(18), padding, 0);
            tv.setText(TextUtils.concat(TextUtil.getResString(R.string.photo_quality), spaceString, detailString));

            new AlertDialog.Builder(context)
                    .setSingleChoiceItems(strs, index, (dialog, which) -> {
                        // save quality
                        int help = Integer.parseInt(strs[which]);
                        settings.setImageQuality(help);
                        // Quality is kept as an int in the model but saved to config in its string
                        // form.
                        ConfigUtil.setSavedImageQuality(String.valueOf(help));
                        dialog.dismiss();
                    })
                    .setCustomTitle(tv)
                    .show();
        } else if (id == R.id.shot_exclude) {
            // 排除状态栏和导航栏
            DialogUtil.showSingleChoiceDialog(context,
                    TextUtil.getResString(R.string.crop_exclude_status_bar),
                    ExcludeArea.getLabels(),
                    ConfigUtil.getSaveBarMode(),
                    (dialog, which) -> {
                        // The row index itself is stored as the bar mode, so the order of
                        // ExcludeArea.getLabels() defines the mode values.
                        settings.setSaveBarMode(which);
                        ConfigUtil.setSaveBarMode(which);
                        dialog.dismiss();
                    });
        } else if (id == R.id.shot_prefix) {
            // 保存路径前缀
            View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_edit_text, null);
            EditText editText = rootView.findViewById(R.id.dialog_edit_text);
            editText.setText(ConfigUtil.getSavePrefix());
            // Puts the cursor after the existing prefix so typing appends to it.
            editText.setSelection(editText.getText().length());
            FilePrefixNameEditTextPreference.applyFilters(editText);
            new AlertDialog.Builder(context)
                    .setTitle(R.string.file_name_prefix)
                    .setView(rootView)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        String help = editText.getText().toString();
                        // An empty entry falls back to Constants.defaultFolder instead of storing
                        // an empty prefix.
                        if (TextUtils.isEmpty(help)) {
                            help = Constants.defaultFolder;
                        }
                        ConfigUtil.setSavePrefix(help);
                        settings.setSavePrefix(help);
                        dialog.dismiss();
                    })
                    .show();
        } else if (id == R.id.show_auto_scroll) {
            // auto scroll
            if (isCapturing) {
                view.openCamera();
                return;
            }
            settings.setAutoScroll(!settings.autoScroll.get());
        } else if (id == R.id.auto_scroll_options) {
            // auto scroll mode
            if (isCapturing) {
                view.openCamera();
                return;
            }
            if (!settings.autoScroll.get()) {
                return;
            }
            OptionListDialog dialog = new OptionListDialog(context, new String[]{TextUtil.getResString(R.string.scroll_manual),
                    TextUtil.getResString(R.string.scroll_half_auto),
                    TextUtil.getResString(R.string.scroll_full_auto),
            }) {
                @Override
                public boolean isChecked(OptionListDialog list, int which) {
                    // The row that matches the stored scroll mode is shown checked. By the label
                    // order above, rows 0, 1 and 2 are manual, half auto and full auto.
                    return which == ConfigUtil.getStitchScrollMode();
                }

                @Override
                public boolean isDisabled(OptionListDialog list, int which) {
                    // Full auto (row 2) is disabled unless AppInfo.isRooted() reports true; the
                    // other rows are never disabled.
                    return which == 2 && !AppInfo.isRooted();
                }
            };

            new AlertDialog.Builder(context)
                    .setSingleChoiceItems(dialog, 0, (dialog1, which) -> {
                        // A disabled row opens the purchase screen and leaves the dialog open. An
                        // enabled row stores its index as the scroll mode in both the model and
                        // config, then closes the dialog.
                        if (dialog.isDisabled(dialog, which)) {
                            NavUtil.showPurchase(context);
                        } else {
                            settings.setScrollMode(which);
                            ConfigUtil.setStitchScrollMode(which);
                            dialog1.dismiss();
                        }
                    })
                    .setTitle(R.string.auto_scroll_mode)
                    .show();
        }


    }

}
