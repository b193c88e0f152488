/*
 * Declares the abstract binding for the second boot capture row. It holds the container and toggle
 * views together with fields for a CaptureSettingsModel and a SettingsPresenter, and it inflates
 * the segment_capture_booter_v2 layout through the data binding library, casting the result to
 * this type.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import app.capture.listener.SettingsPresenter;

import model.CaptureSettingsModel;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

    /**
     * Base type for the second boot-capture row. It takes a CaptureSettingsModel as data and a
     * SettingsPresenter for clicks.
     */
    public abstract class SegmentCaptureBooterV2Binding extends ViewDataBinding {
    /**
     * Both fields start null until the setters below are called.
     */
    public CaptureSettingsModel mData;
    public SettingsPresenter mClickListener;
        public final LinearLayout container;
        public final SwitchCompat toggle;
    public SegmentCaptureBooterV2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , SwitchCompat toggle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.toggle = toggle;
    }
        /**
         * Callers supply the data and the presenter through these two setters; this type provides
         * no default for either.
         */
        public abstract void setData(CaptureSettingsModel data);
        public abstract void setClickListener(SettingsPresenter clickListener);
        public static SegmentCaptureBooterV2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
            // Inflates with the default DataBindingComponent.
            return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
        @Deprecated
        public static SegmentCaptureBooterV2Binding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
            // The cast assumes the binding built for segment_capture_booter_v2 extends this type.
            return (SegmentCaptureBooterV2Binding) ViewDataBinding.inflateInternal(inflater, pro.capture.screenshot.R.layout.segment_capture_booter_v2, root, attachToRoot, bindingComponent);
        }
}
