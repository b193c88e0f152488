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
 * Base binding for R.layout.segment_capture_faq. It has a single container view, the FAQ row, and the model
 * and listener variables.
 */
public abstract class SegmentCaptureFaqBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    public CaptureSettingsModel mViewModel;
    public SettingsListener mPresenter;

    public SegmentCaptureFaqBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    public abstract void setViewModel(@Nullable CaptureSettingsModel ViewModel);

    public abstract void setPresenter(@Nullable SettingsListener Presenter);

    @NonNull
    public static SegmentCaptureFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SegmentCaptureFaqBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((SegmentCaptureFaqBinding)ViewDataBinding.inflateInternal(inflater, R.layout.segment_capture_faq, root, attachToRoot, component));
    }
}
