package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.capture.listener.SettingsListener;

import model.CaptureSettingsModel;

import k1.g_2;
import k1.r_2;

/**
 * Base for the segment_main_switch layout; the implementation passes both variables down to its
 * included sections.
 */
public abstract class SegmentMainSwitchBinding extends r_2 {

    public CaptureSettingsModel mViewModel;
    public SettingsListener mPresenter;

    public SegmentMainSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(CaptureSettingsModel ViewModel);
    public abstract void setPresenter(SettingsListener Presenter);

    @Deprecated
    public static SegmentMainSwitchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only because the layout id is fixed to segment_main_switch.
        return (SegmentMainSwitchBinding) r_2.j0(inflater, pro.capture.screenshot.R.layout.segment_main_switch, root, attachToRoot, component);
    }
    public static SegmentMainSwitchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with g_2.e() as the component.
        return inflate(inflater, root, attachToRoot, g_2.e());
    }
}
