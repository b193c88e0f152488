/*
 * Declares the scroll-capture settings row: its views and its two variables, a SettingsListener
 * presenter and a CaptureSettingsModel view model. It inflates segment_capture_scroll into a
 * binding. The views arrive once through the constructor and stay in final fields. The variables
 * are plain fields filled by the subclass's setters, and those setters are what request a rebind.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mikepenz.iconics.view.IconicsImageView;

import app.capture.listener.SettingsListener;

import model.CaptureSettingsModel;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SegmentCaptureScrollBinding extends ViewDataBinding {

    public SettingsListener presenter;

    public final IconicsImageView arrowIcon;

    public final ConstraintLayout rootLayout;

    public final SwitchCompat switchView;

    public final LinearLayout switchRow;

    public final AppCompatTextView summaryText;

    public CaptureSettingsModel viewModel;

    public final TextView valueText;

    public final TextView titleText;

    /**
     * Parameters come in a different order from the field declarations. The subclass passes its
     * mapped views by this order, so reordering the parameters would put views in the wrong
     * fields.
     */
    public SegmentCaptureScrollBinding(Object component, View root, int localFieldCount
            , TextView titleText
            , IconicsImageView arrowIcon
            , AppCompatTextView summaryText
            , ConstraintLayout rootLayout
            , TextView valueText
            , LinearLayout switchRow
            , SwitchCompat switchView
    ) {
        super(component, root, localFieldCount );
        this.titleText = titleText;
        this.arrowIcon = arrowIcon;
        this.summaryText = summaryText;
        this.rootLayout = rootLayout;
        this.valueText = valueText;
        this.switchRow = switchRow;
        this.switchView = switchView;
    }

    public abstract void setPresenter(SettingsListener presenter);

    public abstract void setViewModel(CaptureSettingsModel viewModel);

    /**
     * Uses the default binding component.
     */
    public static SegmentCaptureScrollBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return SegmentCaptureScrollBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SegmentCaptureScrollBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Attaches the inflated layout to root only when attachToRoot is true.
        return (SegmentCaptureScrollBinding) ViewDataBinding.inflateInternal(inflater, pro.capture.screenshot.R.layout.segment_capture_scroll, root, attachToRoot, component);
    }
}
