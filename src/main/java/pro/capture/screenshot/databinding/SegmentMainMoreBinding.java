/*
 * Declares the view model and presenter variables of the segment_main_more layout, which exposes
 * no view fields, and supplies inflate helpers that return its concrete binding.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.capture.listener.SettingsListener;

import model.CaptureSettingsModel;

public abstract class SegmentMainMoreBinding extends ViewDataBinding {

    // variables
    public CaptureSettingsModel mViewModel;
    public SettingsListener mPresenter;

    /**
     * Takes no views, only the component, the root and the local field count for ViewDataBinding.
     */
    public SegmentMainMoreBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    
    public abstract void setViewModel(CaptureSettingsModel viewModel);

    
    public abstract void setPresenter(SettingsListener presenter);

    public static SegmentMainMoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SegmentMainMoreBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only if the layout resource maps to this binding type.
        return (SegmentMainMoreBinding)ViewDataBinding.inflateInternal(inflater, pro.capture.screenshot.R.layout.segment_main_more, root, attachToRoot, component);
    }

}
