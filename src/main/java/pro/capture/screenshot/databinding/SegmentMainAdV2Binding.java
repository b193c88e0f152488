/*
 * Exposes the ad container view of the segment_main_ad_v2 layout and inflates that layout into its
 * concrete binding.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravolia.module.ad.view.AdContainerView;

public abstract class SegmentMainAdV2Binding extends ViewDataBinding {

    // views
    public final AdContainerView adContainer;

    /**
     * Keeps the container that the subclass takes from slot 1 of its bindings array.
     */
    public SegmentMainAdV2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , AdContainerView adContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
    }

    
    public static SegmentMainAdV2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, which the implementation's constructor
        // receives.
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SegmentMainAdV2Binding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The result is cast, so the layout resource must map to this binding type.
        return (SegmentMainAdV2Binding)ViewDataBinding.inflateInternal(inflater, pro.capture.screenshot.R.layout.segment_main_ad_v2, root, attachToRoot, component);
    }

}
