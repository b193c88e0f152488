/*
 * Settings dialog with three spinners: the third picks a resolution, the second a frame rate and
 * the first a quality, plus an audio checkbox. From a chosen position on, resolution entries count
 * as disabled. Selecting one forces audio off and, when no rewarded watch is still valid, opens a
 * RewardVideoDialogFragment. onRewardGranted either reverts the choice or records the watch time.
 * Watch time and the notice flag live in Preferences under keyPrefix-based keys. setSelections
 * preloads the spinners and shows the dialog, and the OK button reports all values to
 * SettingsCallback.
 */
package pro.capture.screenshot.widget;

import android.content.Context;
import android.content.DialogInterface;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.Arrays;

import pro.capture.screenshot.R;
import pro.capture.screenshot.binding.CheckedItemBinding;
import pro.capture.screenshot.binding.OptionsFormBinding;
import pro.capture.screenshot.fragment.RewardVideoDialogFragment;
import pro.capture.screenshot.util.Preferences;
import app.util.ConfigUtils;
import pro.capture.screenshot.util.ScreenUtil;
import pro.capture.screenshot.util.SystemUtils;

public class ScreenshotSettingsDialog extends AlertDialog
        implements DialogInterface.OnClickListener, AdapterView.OnItemSelectedListener,
        RewardVideoDialogFragment.OnRewardListener {

    private final SettingsCallback callback;
    /**
     * Prefix for every preference key this dialog reads or writes, joined to the key by an
     * underscore in prefKey.
     */
    private final String keyPrefix;
    private final FragmentManager mFragmentManager;
    private final OptionsFormBinding binding;
    /**
     * Only the resolution adapter can have disabled positions; the other two pass -1.
     */
    private final LimitedSpinnerAdapter resolutionAdapter;
    private final LimitedSpinnerAdapter fpsAdapter;
    private final LimitedSpinnerAdapter qualityAdapter;
    /**
     * Created on first need and reused for later reward prompts.
     */
    private RewardVideoDialogFragment rewardFragment;

    public ScreenshotSettingsDialog(Context context, String keyPrefix,
                                    FragmentManager fragmentManager, SettingsCallback callback) {
        super(context);
        this.callback = callback;
        this.keyPrefix = keyPrefix;
        mFragmentManager = fragmentManager;

        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.b4, null, false);

        AppCompatSpinner firstSpinner = binding.firstSpinner;
        AppCompatSpinner secondSpinner = binding.secondSpinner;
        AppCompatSpinner thirdSpinner = binding.thirdSpinner;
        // Tapping a whole row opens its spinner.
        binding.firstLayout.setOnClickListener(v -> firstSpinner.performClick());
        binding.secondLayout.setOnClickListener(v -> secondSpinner.performClick());
        binding.thirdLayout.setOnClickListener(v -> thirdSpinner.performClick());

        final int dropDownWidth = ScreenUtil.dpToPx(120);

        // These channels get array h with nothing disabled.
        if (SystemUtils.isChinaChannel() || SystemUtils.isEditorChannel()) {
            resolutionAdapter = new LimitedSpinnerAdapter(context,
                    R.array.h, android.R.layout.simple_spinner_item, -1);
        } else {
            int disableFrom;
            // Outside the standard channel, positions from 5 on are disabled, and the limit moves
            // up one for each width threshold the screen reaches: a 1080-pixel width gives 5, 2048
            // gives 6, and 2560 or more gives 7.
            if (!SystemUtils.isStandardChannel()) {
                int width = ScreenUtil.getScreenWidth();
                disableFrom = 5;
                for (int w : new int[]{2048, 2560}) {
                    if (width >= w) {
                        disableFrom += 1;
                    }
                }
            } else {
                disableFrom = -1;
            }
            resolutionAdapter = new LimitedSpinnerAdapter(context,
                    R.array.g, android.R.layout.simple_spinner_item, disableFrom);
        }

        resolutionAdapter.setDropDownViewResource(R.layout.eg);
        // A recorded watch that is still inside its interval shows the R.string.adm subtitle from
        // the start.
        if (!isWatchVideoExpired() && Preferences.getLong(prefKey("l_w_v_time"), 0) > 0) {
            resolutionAdapter.setEmptyText(getContext().getString(R.string.adm));
        }
        thirdSpinner.setAdapter(resolutionAdapter);
        thirdSpinner.setDropDownWidth(dropDownWidth);
        thirdSpinner.setOnItemSelectedListener(this);

        fpsAdapter = new LimitedSpinnerAdapter(context,
                R.array.d, android.R.layout.simple_spinner_item, -1);
        fpsAdapter.setDropDownViewResource(R.layout.eg);
        secondSpinner.setAdapter(fpsAdapter);
        secondSpinner.setDropDownWidth(dropDownWidth);
        secondSpinner.setOnItemSelectedListener(this);

        qualityAdapter = new LimitedSpinnerAdapter(context,
                R.array.a, android.R.layout.simple_spinner_item, -1);
        qualityAdapter.setDropDownViewResource(R.layout.eg);
        firstSpinner.setAdapter(qualityAdapter);
        firstSpinner.setDropDownWidth(dropDownWidth);
        firstSpinner.setOnItemSelectedListener(this);

        setView(binding.getRoot());
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), this);
    }

    public static boolean shouldShowNotice(String keyPrefix) {
        // Same key that onClick stores through prefKey("e_s_n_show"), so the notice stays due
        // until a confirm is made with audio checked.
        return !Preferences.getBoolean(keyPrefix + "_e_s_n_show", false);
    }

    private boolean isAudioChecked() {
        return binding.checkBox.isChecked();
    }

    private int getResolution() {
        int selectedItemPosition = binding.thirdSpinner.getSelectedItemPosition();
        String resolution = binding.thirdSpinner.getSelectedItem().toString();
        // Position 0 maps to 0; other entries drop their last character before parsing, so "1080P"
        // gives 1080, matching the resolution + "P" lookup in setSelections.
        if (selectedItemPosition <= 0) {
            return 0;
        }
        int index = resolution.length() - 1;
        return Integer.parseInt(resolution.substring(0, index));
    }

    private int getFrameRate() {
        // Frame-rate entries must be plain integers, or parseInt throws NumberFormatException.
        String frameRate = binding.secondSpinner.getSelectedItem().toString();
        return Integer.parseInt(frameRate);
    }

    private String getQuality() {
        return binding.firstSpinner.getSelectedItem().toString();
    }

    private boolean isWatchVideoExpired() {
        long lastWatchTime = Preferences.getLong(prefKey("l_w_v_time"), 0);
        // The configured count is in days and is turned into milliseconds, so 1 gives 86,400,000;
        // with no stored watch the last time is 0 and the whole current time is compared against
        // the interval.
        long adInterval = ConfigUtils.getLong("watch_video_interval") * 24 * 60 * 60 * 1000;
        return System.currentTimeMillis() - lastWatchTime > adInterval;
    }

    private void showRewardFragment() {
        // Skips when a fragment with this tag is already present, so repeated selections do not
        // stack prompts.
        if (mFragmentManager.findFragmentByTag(RewardVideoDialogFragment.TAG) == null) {
            if (rewardFragment == null) {
                rewardFragment = RewardVideoDialogFragment.newInstance(keyPrefix, this);
            }
            rewardFragment.show(mFragmentManager, RewardVideoDialogFragment.TAG);
        }
    }

    private String prefKey(String key) {
        return keyPrefix + "_" + key;
    }

    @Override
    public void onRewardGranted(com.google.android.gms.ads.reward.RewardItem item) {
        int selectedItemPosition = binding.thirdSpinner.getSelectedItemPosition();
        // Acts only while the current selection is a disabled position.
        if (resolutionAdapter.isDisabledPosition(selectedItemPosition)) {
            // A null item reverts to position 0; a real reward relabels the rows with R.string.adm
            // and stores the grant time that isWatchVideoExpired measures from.
            if (item == null) {
                binding.thirdSpinner.setSelection(0);
            } else {
                resolutionAdapter.setEmptyText(getContext().getString(R.string.adm));
                resolutionAdapter.notifyDataSetChanged();
                Preferences.putLong(prefKey("l_w_v_time"), System.currentTimeMillis());
            }
            // Audio stays unchecked and locked in both outcomes.
            binding.checkBox.setChecked(false);
            binding.checkBox.setEnabled(false);
        }
    }

    public void setSelections(int resolution, int frameRate, String quality) {
        binding.thirdSpinner.setSelection(
                resolution == 0 ? 0 : resolutionAdapter.getPosition(resolution + "P"));
        binding.secondSpinner.setSelection(fpsAdapter.getPosition(String.valueOf(frameRate)));
        binding.firstSpinner.setSelection(qualityAdapter.getPosition(quality));
        show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (callback != null) {
            // Reads all four values at click time; the audio flag is then also stored for
            // shouldShowNotice.
            callback.onConfirm(getResolution(), getFrameRate(), getQuality(), isAudioChecked());
        }
        Preferences.putBoolean(prefKey("e_s_n_show"), isAudioChecked());
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Only the spinner with id R.id.nm is checked against the resolution adapter's disabled
        // range.
        if (adapterView.getId() == R.id.nm) {
            if (resolutionAdapter.isDisabledPosition(i)) {
                // A disabled position forces audio off; an enabled one re-enables the checkbox
                // without checking it again.
                binding.checkBox.setChecked(false);
                binding.checkBox.setEnabled(false);
                if (isWatchVideoExpired()) {
                    showRewardFragment();
                }
            } else {
                binding.checkBox.setEnabled(true);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    private static class LimitedSpinnerAdapter extends ArrayAdapter<CharSequence> {
        /**
         * Index from which entries count as disabled, or -1 for none; a limit at or past the item
         * count becomes -1, so nothing is disabled.
         */
        private final int disabledFrom;
        /**
         * Subtitle for every drop-down row, R.string.ar5 until setEmptyText replaces it; the
         * initialiser runs after the ArrayAdapter constructor, so getContext already works.
         */
        private String emptyText = getContext().getString(R.string.ar5);
        /**
         * Copied in setDropDownViewResource, which must be called before a drop-down row is built,
         * or the inflate receives 0.
         */
        private int layoutRes;

        LimitedSpinnerAdapter(Context context, int arrayRes, int spinnerType, int disableFrom) {
            // Arrays.asList gives a fixed-size list, so add or remove on this adapter throws
            // UnsupportedOperationException.
            super(context, spinnerType, Arrays.asList(context.getResources().getTextArray(arrayRes)));
            disabledFrom = disableFrom >= getCount() ? -1 : disableFrom;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            CheckedItemBinding binding;
            if (convertView == null) {
                binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        layoutRes, parent, false);
            } else {
                // A recycled row reuses the binding it was inflated with.
                binding = DataBindingUtil.getBinding(convertView);
            }
            binding.setTitle(getItem(position));
            // The checked state marks disabled rows.
            binding.setChecked(isDisabledPosition(position));
            String empty = emptyText;
            if (empty != null) {
                binding.setSubtitle(empty);
            }
            return binding.getRoot();
        }

        void setEmptyText(String emptyText) {
            this.emptyText = emptyText;
        }

        @Override
        public void setDropDownViewResource(int resource) {
            super.setDropDownViewResource(resource);
            layoutRes = resource;
        }

        boolean isDisabledPosition(int position) {
            return disabledFrom >= 0 && position >= disabledFrom;
        }
    }

    public interface SettingsCallback {
        void onConfirm(int resolution, int frameRate, String quality, boolean withAudio);
    }
}
