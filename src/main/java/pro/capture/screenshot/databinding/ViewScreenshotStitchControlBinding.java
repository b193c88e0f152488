/*
 * Base type for the stitch preview control layout binding: it exposes rotate-left, rotate-right
 * and flip icons, a control container and a title view as final fields. It also holds a presenter
 * and a control state, which are set through abstract setters. The static inflate methods load the
 * layout with the given or the default binding component and cast the library's result to this
 * type. A concrete subclass supplies the view mapping and the rebind logic.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;

import app.capture.listener.StitchPreviewPresenter;

import state.StitchControlState;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ViewScreenshotStitchControlBinding extends ViewDataBinding {

    public StitchPreviewPresenter mHandler;
    public StitchControlState mState;

    public final FrameLayout controlContainer;
    public final IconicsImageView flipHorizontal;
    public final IconicsImageView flipVertical;
    public final IconicsImageView rotateLeft;
    public final IconicsImageView rotateRight;
    public final TextView titleView;

    /**
     * The icons come first in the parameter list and the container and title come last, so a
     * subclass must pass the views in exactly this order.
     */
    public ViewScreenshotStitchControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
        IconicsImageView rotateLeft, IconicsImageView rotateRight, IconicsImageView flipHorizontal,
        IconicsImageView flipVertical, FrameLayout controlContainer, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rotateLeft = rotateLeft;
        this.rotateRight = rotateRight;
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
        this.controlContainer = controlContainer;
        this.titleView = titleView;
    }
    public abstract void setHandler(StitchPreviewPresenter handler);

    public abstract void setState(StitchControlState state);

    /**
     * Returns the last stored state, which is null until something assigns mState.
     */
    public StitchControlState getState() {
        return mState;
    }

    /**
     * Inflates the layout with the given binding component.
     */
    @Deprecated
    public static ViewScreenshotStitchControlBinding inflateWithComponent(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return (ViewScreenshotStitchControlBinding)ViewDataBinding.inflateInternal(
        inflater, pro.capture.screenshot.R.layout.view_screenshot_stitch_control, root, attachToRoot, component);
    }

    public static ViewScreenshotStitchControlBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
