/*
 * Declares the binding for R.layout.segment_capture_prefix: one LinearLayout container plus the
 * CaptureSettingsModel and SettingsListener variables a subclass binds. inflate fetches the
 * default DataBindingComponent and hands off to inflateInternal, which inflates the layout and
 * casts the result to this type.
 */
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

public abstract class SegmentCapturePrefixBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    /**
     * Public fields meant to be set through the abstract setters; this class never reads them
     * itself.
     */
    public CaptureSettingsModel model;
    public SettingsListener listener;

    public SegmentCapturePrefixBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    public abstract void setModel(@Nullable CaptureSettingsModel model);

    public abstract void setListener(@Nullable SettingsListener listener);

    @NonNull
    public static SegmentCapturePrefixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SegmentCapturePrefixBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Throws ClassCastException if the layout is bound to some other type.
        return ((SegmentCapturePrefixBinding)ViewDataBinding.inflateInternal(inflater, R.layout.segment_capture_prefix, root, attachToRoot, component));
    }
}
