/*
 * Declares the abstract binding for the second shake segment layout. It holds two LinearLayouts, a
 * SwitchCompat, and model and listener variables whose setters a subclass provides. Static helpers
 * build it from segment_capture_shake_v2 through the data binding library.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import app.capture.listener.SettingsListener;

import model.CaptureSettingsModel;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SegmentCaptureShakeV2Binding extends ViewDataBinding {

    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final LinearLayout rightLayout;
    @NonNull
    public final SwitchCompat switchView;

    /**
     * Set by the subclass setters and copied into locals at the start of each executeBindings
     * pass.
     */
    public CaptureSettingsModel mViewModel;
    public SettingsListener mPresenter;

    /**
     * The subclass passes views it has already cast from its bindings array. _localFieldCount sets
     * how many observables ViewDataBinding will track for it.
     */
    public SegmentCaptureShakeV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
                                            LinearLayout leftLayout, LinearLayout rightLayout,
                                            SwitchCompat switchView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.switchView = switchView;
    }

    public abstract void setViewModel(@Nullable CaptureSettingsModel ViewModel);

    public abstract void setPresenter(@Nullable SettingsListener Presenter);

    /**
     * Passes the component DataBindingUtil currently holds as its default, so adapters supplied
     * there apply to this layout.
     */
    @NonNull
    public static SegmentCaptureShakeV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast succeeds only when the inflated layout's generated binding is this type or a
     * subclass of it.
     */
    @NonNull
    @Deprecated
    public static SegmentCaptureShakeV2Binding inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SegmentCaptureShakeV2Binding) ViewDataBinding.inflateInternal(inflater, pro.capture.screenshot.R.layout.segment_capture_shake_v2,
                root, attachToRoot, component);
    }

}
