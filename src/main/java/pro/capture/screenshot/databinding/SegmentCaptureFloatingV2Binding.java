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

/**
 * Base binding for R.layout.segment_capture_floating_v2: the floating-button row with its switch,
 * the style row and the style label.
 */
public abstract class SegmentCaptureFloatingV2Binding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView floatingStyleText;
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final SwitchCompat switchView;
    public CaptureSettingsModel model;
    public SettingsListener listener;

    public SegmentCaptureFloatingV2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , TextView floatingStyleText
        , LinearLayout layout
        , SwitchCompat switchView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.floatingStyleText = floatingStyleText;
        this.layout = layout;
        this.switchView = switchView;
    }

    public abstract void setModel(@Nullable CaptureSettingsModel model);

    public abstract void setListener(@Nullable SettingsListener listener);

    @NonNull
    public static SegmentCaptureFloatingV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SegmentCaptureFloatingV2Binding inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((SegmentCaptureFloatingV2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.segment_capture_floating_v2, root, attachToRoot, component));
    }
}
