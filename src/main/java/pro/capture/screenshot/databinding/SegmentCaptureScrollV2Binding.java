/*
 * Declares the views of the second scroll-capture row layout and its presenter and view model
 * fields, and inflates segment_capture_scroll_v2 into a concrete binding. The views are fixed in
 * final fields at construction. The variables are plain fields that a subclass fills through its
 * setters.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import com.mikepenz.iconics.view.IconicsImageView;

import app.capture.listener.SettingsPresenter;

import model.CaptureSettingsModel;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Variant of the scroll row bound to SettingsPresenter and CaptureSettingsModel instead of
 * SettingsListener and CaptureSettingsModel. Here rootLayout is a LinearLayout.
 */
public abstract class SegmentCaptureScrollV2Binding extends ViewDataBinding {

    /**
     * Set through setPresenter rather than directly, so the subclass can request a rebind.
     */
    public SettingsPresenter presenter;

    public final IconicsImageView arrowIcon;

    public final LinearLayout rootLayout;

    public final SwitchCompat switchView;

    public final LinearLayout switchRow;

    public final AppCompatTextView summaryText;

    public CaptureSettingsModel viewModel;

    public final TextView valueText;

    public final TextView titleText;

    /**
     * Takes switchView before switchRow, the reverse of SegmentCaptureScrollBinding's constructor,
     * so a subclass must pass its views in this order.
     */
    public SegmentCaptureScrollV2Binding(Object component, View root, int localFieldCount
            , TextView titleText
            , IconicsImageView arrowIcon
            , AppCompatTextView summaryText
            , LinearLayout rootLayout
            , TextView valueText
            , SwitchCompat switchView
            , LinearLayout switchRow
    ) {
        super(component, root, localFieldCount );
        this.titleText = titleText;
        this.arrowIcon = arrowIcon;
        this.summaryText = summaryText;
        this.rootLayout = rootLayout;
        this.valueText = valueText;
        this.switchView = switchView;
        this.switchRow = switchRow;
    }

    public abstract void setPresenter(SettingsPresenter presenter);

    public abstract void setViewModel(CaptureSettingsModel viewModel);

    /**
     * Uses the default binding component.
     */
    public static SegmentCaptureScrollV2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return SegmentCaptureScrollV2Binding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SegmentCaptureScrollV2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Attaches the inflated layout to root only when attachToRoot is true.
        return (SegmentCaptureScrollV2Binding) ViewDataBinding.inflateInternal(inflater, pro.capture.screenshot.R.layout.segment_capture_scroll_v2, root, attachToRoot, component);
    }
}
