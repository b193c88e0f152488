/*
 * Exposes the title, icon, image, subtitle, frame, label and action views of the segment_main_func
 * layout, together with its view model and presenter variables, and inflates that layout into its
 * concrete binding. It declares no abstract setters, so the implementation's setViewModel and
 * setPresenter are reached through setVariable or through the concrete type.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mikepenz.iconics.view.IconicsImageView;

import app.capture.listener.SettingsListener;

import model.CaptureSettingsModel;

public abstract class SegmentMainFuncBinding extends ViewDataBinding {

    // views
    public final TextView titleView;
    public final IconicsImageView iconView;
    public final AppCompatImageView imageView;
    public final TextView subtitleView;
    public final FrameLayout frameLayout;
    public final TextView labelView;
    public final IconicsImageView actionIcon;
    // variables
    public CaptureSettingsModel mViewModel;
    /**
     * The implementation passes this value straight to setOnClickListener, so SettingsListener
     * must be a View.OnClickListener.
     */
    public SettingsListener mPresenter;

    /**
     * Stores the seven views in parameter order. The subclass decides which bindings slot feeds
     * each one.
     */
    public SegmentMainFuncBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , IconicsImageView iconView
        , AppCompatImageView imageView
        , TextView subtitleView
        , FrameLayout frameLayout
        , TextView labelView
        , IconicsImageView actionIcon
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
        this.frameLayout = frameLayout;
        this.labelView = labelView;
        this.actionIcon = actionIcon;
    }

    public static SegmentMainFuncBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates with DataBindingUtil's default component.
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SegmentMainFuncBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Casts the base result, so the layout must map to this binding class.
        return (SegmentMainFuncBinding)ViewDataBinding.inflateInternal(inflater, pro.capture.screenshot.R.layout.segment_main_func, root, attachToRoot, component);
    }

}
