/*
 * Declares the binding for R.layout.segment_capture_general. It holds two LinearLayouts, two
 * SwitchCompat switches and a label TextView, plus the CaptureSettingsModel and SettingsListener
 * variables a subclass binds. The constructor only stores the views the subclass pulls from the
 * inflated tree. inflate fetches the default DataBindingComponent and hands off to
 * inflateInternal, which inflates the layout and casts the result to this type.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.capture.listener.SettingsListener;

import model.CaptureSettingsModel;

import pro.capture.screenshot.R;

public abstract class SegmentCaptureGeneralBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final SwitchCompat firstSwitch;
    @NonNull
    public final TextView label;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final SwitchCompat secondSwitch;
    /**
     * In SegmentCaptureGeneralBindingImpl these fields are set through setModel and setListener,
     * which also mark the binding dirty. Writing the fields directly schedules no rebind.
     */
    public CaptureSettingsModel model;
    public SettingsListener listener;

    public SegmentCaptureGeneralBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout firstLayout
        , SwitchCompat firstSwitch
        , TextView label
        , LinearLayout secondLayout
        , SwitchCompat secondSwitch
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstLayout = firstLayout;
        this.firstSwitch = firstSwitch;
        this.label = label;
        this.secondLayout = secondLayout;
        this.secondSwitch = secondSwitch;
    }

    public abstract void setModel(@Nullable CaptureSettingsModel model);

    public abstract void setListener(@Nullable SettingsListener listener);

    @NonNull
    public static SegmentCaptureGeneralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SegmentCaptureGeneralBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Throws ClassCastException if the layout is bound to some other type.
        return ((SegmentCaptureGeneralBinding)ViewDataBinding.inflateInternal(inflater, R.layout.segment_capture_general, root, attachToRoot, component));
    }
}
