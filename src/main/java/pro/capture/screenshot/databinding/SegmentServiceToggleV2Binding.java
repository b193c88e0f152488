/*
 * Declares the binding type for the segment_service_toggle_v2 layout. It exposes a root row, a
 * LabeledSwitch and a status TextView, plus abstract setters for a CaptureSettingsModel and a
 * SettingsListener that the concrete subclass implements. The inflate methods create the binding
 * from the layout resource.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravolia.module.kernel.widget.LabeledSwitch;

import app.capture.listener.SettingsListener;

import model.CaptureSettingsModel;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SegmentServiceToggleV2Binding extends ViewDataBinding {

    public final LinearLayout rootLayout;
    public final LabeledSwitch toggleSwitch;
    public final TextView statusText;

    /**
     * The shown subclass setters store values here before they mark the binding dirty and request
     * a rebind.
     */
    public CaptureSettingsModel mModel;
    public SettingsListener mHandler;

    public SegmentServiceToggleV2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout, LabeledSwitch toggleSwitch, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.toggleSwitch = toggleSwitch;
        this.statusText = statusText;
    }

    /**
     * In the shown implementation, the setter stores the model, marks it dirty and rebinds; a null
     * model shows the switch as off.
     */
    public abstract void setModel(CaptureSettingsModel model);

    public abstract void setHandler(SettingsListener handler);

    /**
     * Passes the library's default binding component.
     */
    public static SegmentServiceToggleV2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SegmentServiceToggleV2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<SegmentServiceToggleV2Binding>inflateInternal(inflater, pro.capture.screenshot.R.layout.segment_service_toggle_v2, root, attachToRoot, component);
    }
}
