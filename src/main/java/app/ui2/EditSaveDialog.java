/*
 * Builds the save-options dialog, in which three spinners pick output size, JPEG quality and
 * format, and a check box records whether to skip the dialog next time. Sizes at or beyond a lock
 * position are gated: selecting one disables the check box and opens a purchase dialog, whose
 * outcome comes back through onResult. show first restores the saved choices from ConfigUtil and
 * drops a locked size to position 0. The OK button hands the selection to the OnSaveListener and
 * stores the check box under the prefix-based key that showDialog reads.
 */
package app.ui2;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;

import app.capture4.ConfigUtil;
import app.editor.PurchaseDialog;
import app.util.AppInfo;
import app.util.PrefsUtil;
import app.util.ScreenUtil;

import app.purchase.PurchaseResult;

import androidx.databinding.DataBindingUtil;

import androidx.fragment.app.FragmentManager;

import java.util.Arrays;

import pro.capture.screenshot.R;
import pro.capture.screenshot.databinding.DialogEditSaveBinding;
import pro.capture.screenshot.databinding.SegmentDropdownItemBinding;

import pro.capture.screenshot.widget.EnhanceSpinner;

public class EditSaveDialog extends AlertDialog implements AdapterView.OnItemSelectedListener, DialogInterface.OnClickListener, PurchaseDialog.Callback {
    /**
     * True unless the check box was ticked on an earlier OK for this prefix. onClick writes the
     * same key through prefKey.
     */
    public static boolean showDialog(String prefix) {
        return !PrefsUtil.readBoolean(prefix + "_e_s_n_show", false);
    }

    public interface OnSaveListener {
        void onSave(int imageSize, int jpegQuality, String imageFormat, boolean showDialog);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * With root access every size is unlocked. Otherwise this acts only when the selected size is
     * locked. A null result moves the selection back to the first size, and any other result swaps
     * the lock icon text for R.string.gmd_access_time. In both cases the check box is cleared and
     * disabled.
     */
    @Override
    public void onResult(PurchaseResult result) {
        if (AppInfo.isRooted()) {
            sizeAdapter.setLockPosition(-1);
            sizeAdapter.notifyDataSetChanged();
        } else {
            final int selectedSize = binding.sizeSpinner.getSelectedItemPosition();
            if (sizeAdapter.isLocked(selectedSize)) {
                if (result == null) {
                    binding.sizeSpinner.setSelection(0);
                } else {
                    sizeAdapter.setLockText(getContext().getString(R.string.gmd_access_time));
                    sizeAdapter.notifyDataSetChanged();
                }
                binding.notShowCheckBox.setChecked(false);
                binding.notShowCheckBox.setEnabled(false);
            }
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
            listener.onSave(getSelectedSize(), getSelectedQuality(), getSelectedFormat(), isOptionChecked());
        }
        // Written after the listener runs. A ticked box makes showDialog return false for this
        // prefix.
        PrefsUtil.writeBoolean(prefKey("e_s_n_show"), isOptionChecked());
    }

    public static class SegmentAdapter extends ArrayAdapter<CharSequence> {
        public final int badgeId;
        /**
         * First locked index. Every index from here up is locked, and -1 locks none.
         */
        public int lockPosition;
        public String lockText;
        public boolean showBadge;
        public int dropDownResId;

        public SegmentAdapter(Context context, int textViewId, int badgeId, int textArrayId, int layoutResId, int lockPosition) {
            super(context, layoutResId, textViewId, Arrays.asList(context.getResources().getTextArray(textArrayId)));

            lockText = getContext().getString(R.string.gmd_lock);
            this.badgeId = badgeId;
            this.showBadge = badgeId != 0;
            // A lock position past the last item would lock nothing, so it becomes -1. With six
            // items, both 6 and 7 give -1.
            this.lockPosition = lockPosition >= getCount() ? -1 : lockPosition;
        }

        public boolean isLocked(int position) {
            return lockPosition >= 0 && position >= lockPosition;
        }

        public void setLockText(String text) {
            lockText = text;
        }

        public void setLockPosition(int position) {
            lockPosition = position;
        }

        public void setShowBadge(boolean showBadge) {
            this.showBadge = showBadge;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // dropDownResId is only set by setDropDownViewResource, so that must run before the
            // drop-down first opens. A convertView is reused through its existing binding.
            SegmentDropdownItemBinding binding = convertView == null
                    ? DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), dropDownResId, parent, false)
                    : DataBindingUtil.getBinding(convertView);
            binding.setText(getItem(position));
            // The row's checked state marks whether that entry is locked.
            binding.setChecked(isLocked(position));
            if (lockText != null) {
                binding.setIconName(lockText);
            }
            return binding.getRoot();
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            view = super.getView(position, view, parent);
            if (badgeId != 0) {
                View badgeView = view.findViewById(badgeId);
                if (badgeView != null) {
                    // Only the first row ever shows the badge, and only while showBadge is on.
                    if (position == 0 && showBadge) {
                        badgeView.setVisibility(View.VISIBLE);
                    } else {
                        badgeView.setVisibility(View.GONE);
                    }
                }
            }
            return view;
        }

        @Override
        public void setDropDownViewResource(int resource) {
            super.setDropDownViewResource(resource);
            this.dropDownResId = resource;
        }
    }

    public final FragmentManager fragmentManager;
    public final String prefix;
    public final SegmentAdapter qualityAdapter;
    public final DialogEditSaveBinding binding;
    public final OnSaveListener listener;
    public final SegmentAdapter sizeAdapter;
    public final SegmentAdapter formatAdapter;

    public EditSaveDialog(Context context, String prefix, FragmentManager fragmentManager, OnSaveListener listener) {
        super(context);

        this.listener = listener;
        this.prefix = prefix;
        this.fragmentManager = fragmentManager;

        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_edit_save, null, false);
        EnhanceSpinner formatSpinner = binding.formatSpinner;
        EnhanceSpinner qualitySpinner = binding.qualitySpinner;
        EnhanceSpinner sizeSpinner = binding.sizeSpinner;

        final int width = ScreenUtil.dpToPx(120.0F);
        int excessSize;
        if (!AppInfo.isRooted()) {
            // Each reached screen width threshold unlocks one more size
            int screenWidth = ScreenUtil.getScreenWidth();
            int[] thresholds = {2048, 2560};
            // The value starts at 5 and gains one for each threshold met. A 1440 px wide screen
            // locks from index 5, a 2048 px screen from 6, and a screen 2560 px or wider from 7.
            // Root access gives -1, so nothing is locked.
            excessSize = 5;
            for (int i = 0; i < 2; i++) {
                if (screenWidth >= thresholds[i]) {
                    excessSize++;
                }
            }
        } else {
            excessSize = -1;
        }
        // The badge layout is used until the badge has been clicked once, because onBadgeClick
        // turns this preference off.
        if (PrefsUtil.readBoolean("n_s_s", true)) {
            sizeAdapter = new SegmentAdapter(context, R.id.spinner_text, R.id.spinner_badge, R.array.size_array, R.layout.badge_spinner_item, excessSize);
        } else {
            sizeAdapter = new SegmentAdapter(context, 0, 0, R.array.size_array, android.R.layout.simple_spinner_item, excessSize);
        }
        sizeAdapter.setDropDownViewResource(R.layout.segment_dropdown_item);
        sizeSpinner.setAdapter(sizeAdapter);
        sizeSpinner.setDropDownWidth(width);
        sizeSpinner.setOnItemSelectedListener(this);

        qualityAdapter = new SegmentAdapter(context, 0, 0, R.array.array_quality, android.R.layout.simple_spinner_item, -1);
        qualityAdapter.setDropDownViewResource(R.layout.segment_dropdown_item);
        qualitySpinner.setAdapter(qualityAdapter);
        qualitySpinner.setDropDownWidth(width);
        qualitySpinner.setOnItemSelectedListener(this);

        formatAdapter = new SegmentAdapter(context, 0, 0, R.array.array_format, android.R.layout.simple_spinner_item, -1);
        formatAdapter.setDropDownViewResource(R.layout.segment_dropdown_item);
        formatSpinner.setAdapter(formatAdapter);
        formatSpinner.setDropDownWidth(width);
        formatSpinner.setOnItemSelectedListener(this);

        // Tapping anywhere in a row opens its spinner, and tapping the size row also dismisses the
        // badge.
        binding.sizeLayout.setOnClickListener(view -> onBadgeClick(sizeSpinner, view));
        binding.formatLayout.setOnClickListener(view -> clickFormatSpinner(formatSpinner, view));
        binding.qualityLayout.setOnClickListener(view -> clickQualitySpinner(qualitySpinner, view));
        setView(binding.getRoot());

        // There is only a positive button. Closing the dialog any other way stores nothing and
        // calls no listener.
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), this);
    }

    public static void clickFormatSpinner(EnhanceSpinner formatSpinner, View view) {
        formatSpinner.performClick();
    }

    public static void clickQualitySpinner(EnhanceSpinner qualitySpinner, View view) {
        qualitySpinner.performClick();
    }

    private void showPurchaseDialog() {
        // This dialog is the purchase callback, so the outcome returns through onResult.
        PurchaseDialog dialog = PurchaseDialog.newInstance(prefix, true, this);
        dialog.show(fragmentManager, "PurchaseDialog");
    }

    public final String prefKey(String suffix) {
        return prefix + "_" + suffix;
    }

    public final String getSelectedFormat() {
        return binding.formatSpinner.getSelectedItem().toString();
    }

    public final int getSelectedQuality() {
        // Quality entries must parse as integers, or this throws NumberFormatException.
        return Integer.parseInt(binding.qualitySpinner.getSelectedItem().toString());
    }

    /**
     * Position 0 returns 0. Any other entry drops its last character before parsing, so "1080P"
     * gives 1080. This matches show, which looks sizes up as the number plus "P".
     */
    public final int getSelectedSize() {
        int position = binding.sizeSpinner.getSelectedItemPosition();
        String value = binding.sizeSpinner.getSelectedItem().toString();
        if (position > 0) {
            value = value.substring(0, value.length() - 1);
            return Integer.parseInt(value);
        }
        return 0;
    }

    public final boolean isOptionChecked() {
        return binding.notShowCheckBox.isChecked();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only the size spinner reacts. Choosing a locked size clears and disables the skip check
        // box and opens the purchase dialog, while choosing an unlocked one re-enables the box.
        if (parent.getId() == R.id.size_spinner) {
            if (sizeAdapter.isLocked(position)) {
                binding.notShowCheckBox.setChecked(false);
                binding.notShowCheckBox.setEnabled(false);
                showPurchaseDialog();
            } else {
                binding.notShowCheckBox.setEnabled(true);
            }
        }
    }

    public final void onBadgeClick(EnhanceSpinner spinner, View view) {
        View badgeView = spinner.findViewById(R.id.spinner_badge);
        if (badgeView != null) {
            badgeView.setVisibility(View.GONE);
            // Saved as false so that later dialogs are built with the plain layout and no badge.
            PrefsUtil.writeBoolean("n_s_s", Boolean.FALSE);
            sizeAdapter.setShowBadge(false);
        }
        spinner.performClick();
    }

    @Override
    public void show() {
        int saveSize = ConfigUtil.getSaveSize();
        int quality = ConfigUtil.getImageQuality();
        String format = ConfigUtil.getImageFormat();
        int position;
        // A saved size of 0 maps to the first entry. Any other size is looked up as the number
        // plus "P", so 720 finds "720P".
        if (saveSize == 0) {
            position = 0;
        } else {
            position = sizeAdapter.getPosition(saveSize + "P");
        }

        // A saved size that is now locked is reset in the config as well as on screen, so the
        // selection and the stored setting agree.
        if (!AppInfo.isRooted()
                && sizeAdapter.isLocked(position)) {
            ConfigUtil.setSaveSize(0);
            position = 0;
        }

        // Selections are set before super.show so the dialog opens with the stored choices.
        binding.sizeSpinner.setSelection(position);
        binding.qualitySpinner.setSelection(qualityAdapter.getPosition(String.valueOf(quality)));
        binding.formatSpinner.setSelection(formatAdapter.getPosition(format));

        super.show();
    }
}
