/*
 * Declares the binding type for the segment_main_switch_v2 layout, with public viewModel and
 * presenter slots that subclasses fill. inflate passes the default binding component to
 * inflateWithComponent, which inflates that layout through ViewDataBinding.inflateInternal and
 * casts the result to this type.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import model.CaptureSettingsModel;

import pro.capture.screenshot.R;
import app.capture.listener.SettingsPresenter;

public abstract class SegmentMainSwitchV2Binding extends ViewDataBinding {
    public CaptureSettingsModel viewModel;
    public SettingsPresenter presenter;

    public SegmentMainSwitchV2Binding(Object obj, View root, int i) {
        super(obj, root, i);
    }

    @Deprecated
    public static SegmentMainSwitchV2Binding inflateWithComponent(LayoutInflater inflater, ViewGroup viewGroup, boolean z, Object bindingComponent) {
        return (SegmentMainSwitchV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.segment_main_switch_v2, viewGroup, z, bindingComponent);
    }

    /**
     * The boolean is passed through unchanged as the attach-to-parent flag of inflateInternal.
     */
    public static SegmentMainSwitchV2Binding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean z) {
        return inflateWithComponent(inflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }
}
