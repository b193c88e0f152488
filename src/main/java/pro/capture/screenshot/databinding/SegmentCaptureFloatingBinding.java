package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.capture.listener.SettingsListener;

import model.CaptureSettingsModel;

import pro.capture.screenshot.R;

/**
 * Base binding for R.layout.segment_capture_floating, the floating-button row that
 * segment_main_switch includes. The layout looks up no views; the model and presenter are set
 * through the abstract setters.
 */
public abstract class SegmentCaptureFloatingBinding extends ViewDataBinding {

    public CaptureSettingsModel viewModel;
    public SettingsListener presenter;

    public SegmentCaptureFloatingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable CaptureSettingsModel viewModel);

    public abstract void setPresenter(@Nullable SettingsListener presenter);

    @NonNull
    public static SegmentCaptureFloatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SegmentCaptureFloatingBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((SegmentCaptureFloatingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.segment_capture_floating, root, attachToRoot, component));
    }
}
