package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.capture.listener.SettingsListener;

import model.CaptureSettingsModel;

import pro.capture.screenshot.R;

/**
 * Base binding for R.layout.segment_capture_exclude. It has a single container view, the excluded-apps row, and the model
 * and listener variables.
 */
public abstract class SegmentCaptureExcludeBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    public CaptureSettingsModel model;
    public SettingsListener listener;

    public SegmentCaptureExcludeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    public abstract void setModel(@Nullable CaptureSettingsModel odel);

    public abstract void setListener(@Nullable SettingsListener listener);

    @NonNull
    public static SegmentCaptureExcludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SegmentCaptureExcludeBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((SegmentCaptureExcludeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.segment_capture_exclude, root, attachToRoot, component));
    }
}
