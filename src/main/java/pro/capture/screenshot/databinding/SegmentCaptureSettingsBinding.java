/*
 * Declares the abstract binding for the settings segment layout. It holds the root LinearLayout
 * and the two bound variables, and leaves their setters to a subclass. Static helpers inflate the
 * layout through the data binding library.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.capture.listener.SettingsListener;

import model.CaptureSettingsModel;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SegmentCaptureSettingsBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Written by the subclass setters; the subclass's executeBindings reads mPresenter from here.
     */
    public CaptureSettingsModel mViewModel;
    public SettingsListener mPresenter;

    /**
     * _localFieldCount goes straight to ViewDataBinding as the number of observables the subclass
     * may register.
     */
    public SegmentCaptureSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             LinearLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(@Nullable CaptureSettingsModel ViewModel);

    public abstract void setPresenter(@Nullable SettingsListener Presenter);

    @NonNull
    public static SegmentCaptureSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates segment_capture_settings through ViewDataBinding and casts the result; inflate
     * calls it with the default DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static SegmentCaptureSettingsBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SegmentCaptureSettingsBinding) ViewDataBinding.inflateInternal(inflater, pro.capture.screenshot.R.layout.segment_capture_settings,
                root, attachToRoot, component);
    }

}
