/*
 * Declares the view model and presenter variables of the segment_main_format layout, which has no
 * view fields of its own, plus inflate helpers that return its concrete binding.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.capture.listener.SettingsListener;

import model.CaptureSettingsModel;

public abstract class SegmentMainFormatBinding extends ViewDataBinding {

    // variables
    public CaptureSettingsModel mViewModel;
    /**
     * The implementation hands this value to each of its included settings sections.
     */
    public SettingsListener mPresenter;

    public SegmentMainFormatBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    
    public abstract void setViewModel(CaptureSettingsModel viewModel);

    
    public abstract void setPresenter(SettingsListener presenter);

    public static SegmentMainFormatBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates with DataBindingUtil's default component.
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SegmentMainFormatBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast relies on the layout resource producing a binding of this type.
        return (SegmentMainFormatBinding)ViewDataBinding.inflateInternal(inflater, pro.capture.screenshot.R.layout.segment_main_format, root, attachToRoot, component);
    }

}
