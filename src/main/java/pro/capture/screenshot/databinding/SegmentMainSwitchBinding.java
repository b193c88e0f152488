/*
 * Abstract binding type for the segment_main_switch layout: it holds the settings model and
 * listener that the concrete binding passes to its included segments, and offers inflate helpers
 * that build the binding from that layout id.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.capture.listener.SettingsListener;

import model.CaptureSettingsModel;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SegmentMainSwitchBinding extends ViewDataBinding {

    /**
     * Written by the concrete setters and read at the start of the next binding pass.
     */
    public CaptureSettingsModel mViewModel;
    public SettingsListener mPresenter;

    public SegmentMainSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(CaptureSettingsModel ViewModel);
    public abstract void setPresenter(SettingsListener Presenter);

    /**
     * Deprecated form taking an explicit binding component; it inflates the layout and casts the
     * returned binding to this type.
     */
    @Deprecated
    public static SegmentMainSwitchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (SegmentMainSwitchBinding) ViewDataBinding.inflateInternal(inflater, pro.capture.screenshot.R.layout.segment_main_switch, root, attachToRoot, component);
    }
    public static SegmentMainSwitchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with DataBindingUtil.getDefaultComponent() as the component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
