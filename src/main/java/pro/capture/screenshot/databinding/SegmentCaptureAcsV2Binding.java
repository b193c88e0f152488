/*
 * Declares the abstract binding for the accessibility capture settings row. It holds the title,
 * description and container views and the model fields that the subclass fills, and it provides
 * helpers that inflate the segment_capture_acs_v2 layout. Callers supply the data and the click
 * presenter through the two abstract setters.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.capture.listener.SettingsPresenter;

import model.CaptureSettingsModel;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

    /**
     * Base type for the accessibility-capture settings row. The Impl stores the click presenter in
     * mModel and the CaptureSettingsModel in mViewData.
     */
    public abstract class SegmentCaptureAcsV2Binding extends ViewDataBinding {
    public SettingsPresenter mModel;
    public CaptureSettingsModel mViewData;
        public final TextView titleView;
        public final TextView descriptionView;
        public final LinearLayout container;
    public SegmentCaptureAcsV2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , TextView descriptionView
        , LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.container = container;
    }
        /**
         * In the subclass, setVariable sends id 21 to setData and id 9 to setClickListener.
         */
        public abstract void setData(CaptureSettingsModel data);
        public abstract void setClickListener(SettingsPresenter clickListener);
        public static SegmentCaptureAcsV2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
            // Inflates with the default DataBindingComponent.
            return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
        @Deprecated
        public static SegmentCaptureAcsV2Binding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
            // The cast assumes the binding built for segment_capture_acs_v2 extends this type.
            return (SegmentCaptureAcsV2Binding) ViewDataBinding.inflateInternal(inflater, pro.capture.screenshot.R.layout.segment_capture_acs_v2, root, attachToRoot, bindingComponent);
        }
}
