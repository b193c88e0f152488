/*
 * Stores the container, switch and label a subclass pulls from the inflated tree, plus the model
 * and listener variables it binds. inflate fetches the default DataBindingComponent and hands off
 * to inflateInternal, which inflates the layout and casts the result to this type.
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

import app.capture.listener.SettingsPresenter;

import model.CaptureSettingsModel;

import pro.capture.screenshot.R;

/**
 * Base binding for R.layout.segment_capture_menu_tools_v2. It has one switch row with a label;
 * model is a CaptureSettingsModel and the listener a SettingsPresenter.
 */
public abstract class SegmentCaptureMenuToolsV2Binding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final SwitchCompat switchView;
    @NonNull
    public final TextView label;
    /**
     * Written by setModel and setListener. In SegmentCaptureMenuToolsV2BindingImpl those setters
     * also mark the binding dirty, so direct writes to these fields schedule no rebind.
     */
    public CaptureSettingsModel model;
    public SettingsPresenter listener;

    public SegmentCaptureMenuToolsV2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , SwitchCompat switchView
        , TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.switchView = switchView;
        this.label = label;
    }

    public abstract void setModel(@Nullable CaptureSettingsModel model);

    public abstract void setListener(@Nullable SettingsPresenter listener);

    @NonNull
    public static SegmentCaptureMenuToolsV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SegmentCaptureMenuToolsV2Binding inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if the layout is bound to some other type.
        return ((SegmentCaptureMenuToolsV2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.segment_capture_menu_tools_v2, root, attachToRoot, component));
    }
}
