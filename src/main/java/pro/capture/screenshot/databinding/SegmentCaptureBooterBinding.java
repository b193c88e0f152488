/*
 * Declares the abstract binding for the boot capture settings row. It holds a
 * CaptureSettingsModel, a SettingsListener, the container and the toggle switch, and it inflates
 * the segment_capture_booter layout through the data binding library.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import app.capture.listener.SettingsListener;

import model.CaptureSettingsModel;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

    public abstract class SegmentCaptureBooterBinding extends ViewDataBinding {
    public CaptureSettingsModel mViewModel;
    /**
     * In the subclass this one listener is both the container's click target and the toggle's
     * checked-change listener.
     */
    public SettingsListener mCheckedListener;
        public final LinearLayout container;
        public final SwitchCompat toggle;
    public SegmentCaptureBooterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , SwitchCompat toggle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.toggle = toggle;
    }
        /**
         * The subclass maps variable id 21 to this setter and id 9 to setCheckedListener.
         */
        public abstract void setViewModel(CaptureSettingsModel viewModel);
        public abstract void setCheckedListener(SettingsListener checkedListener);
        public static SegmentCaptureBooterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
            // Inflates with the default DataBindingComponent.
            return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
        @Deprecated
        public static SegmentCaptureBooterBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
            // The cast assumes the binding built for segment_capture_booter extends this type.
            return (SegmentCaptureBooterBinding) ViewDataBinding.inflateInternal(inflater, pro.capture.screenshot.R.layout.segment_capture_booter, root, attachToRoot, bindingComponent);
        }
}
