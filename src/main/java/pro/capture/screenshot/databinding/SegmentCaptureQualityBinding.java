/*
 * Declares the quality settings row: its LinearLayout container, a SettingsListener presenter and
 * a CaptureSettingsModel view model. It inflates the segment_capture_quality layout into a binding
 * whose setters are supplied by a subclass.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.capture.listener.SettingsListener;

import model.CaptureSettingsModel;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SegmentCaptureQualityBinding extends ViewDataBinding {

    public SettingsListener presenter;

    public final LinearLayout container;

    public CaptureSettingsModel viewModel;

    /**
     * localFieldCount is how many observable fields the subclass tracks.
     */
    public SegmentCaptureQualityBinding(Object component, View root, int localFieldCount
            , LinearLayout container
    ) {
        super(component, root, localFieldCount );
        this.container = container;
    }

    public abstract void setPresenter(SettingsListener presenter);

    public abstract void setViewModel(CaptureSettingsModel viewModel);

    /**
     * Uses the default binding component.
     */
    public static SegmentCaptureQualityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return SegmentCaptureQualityBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SegmentCaptureQualityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Attaches the inflated layout to root only when attachToRoot is true.
        return (SegmentCaptureQualityBinding) ViewDataBinding.inflateInternal(inflater, pro.capture.screenshot.R.layout.segment_capture_quality, root, attachToRoot, component);
    }
}
