/*
 * Declares the binding type for the segment_thumb_view layout, exposing its FrameLayout and
 * IconicsImageView as final fields set once in the constructor. The inflate methods inflate that
 * layout through ViewDataBinding.inflateInternal and cast the result to this type. The short form
 * passes the default binding component.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mikepenz.iconics.view.IconicsImageView;

public abstract class SegmentThumbViewBinding extends ViewDataBinding {

    public final FrameLayout frameLayout;
    public final IconicsImageView iconView;

    /**
     * The two views are passed in by the concrete binding and stored unchanged.
     */
    public SegmentThumbViewBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameLayout, IconicsImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.iconView = iconView;
    }

    public static SegmentThumbViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SegmentThumbViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (SegmentThumbViewBinding) ViewDataBinding.inflateInternal(inflater,
                pro.capture.screenshot.R.layout.segment_thumb_view, root, attachToRoot, component);
    }

}
