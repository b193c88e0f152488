/*
 * Abstract binding type for the segment_main_switch_main_v2 layout, holding the settings model and
 * a SettingsPresenter, with inflate helpers that build the binding from that layout id.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.capture.listener.SettingsPresenter;

import model.CaptureSettingsModel;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SegmentMainSwitchMainV2Binding extends ViewDataBinding {

    /**
     * Written by the concrete setters and read during the next binding pass.
     */
    public CaptureSettingsModel mViewModel;
    public SettingsPresenter mPresenter;

    public SegmentMainSwitchMainV2Binding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(CaptureSettingsModel ViewModel);
    /**
     * Takes a SettingsPresenter, whereas SegmentMainSwitchBinding takes a SettingsListener.
     */
    public abstract void setPresenter(SettingsPresenter Presenter);

    /**
     * Deprecated form with an explicit component; it inflates the layout and casts the result to
     * this type.
     */
    @Deprecated
    public static SegmentMainSwitchMainV2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (SegmentMainSwitchMainV2Binding) ViewDataBinding.inflateInternal(inflater, pro.capture.screenshot.R.layout.segment_main_switch_main_v2, root, attachToRoot, component);
    }
    public static SegmentMainSwitchMainV2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with DataBindingUtil.getDefaultComponent() as the component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
