/*
 * Declares typed references to the four views of activity_preivew_image: a
 * SubsamplingScaleImageView for the image, an icon view for a broken image, a progress bar and a
 * containing frame. It also inflates that layout through the base binding class. There are no
 * variables, and the fields are fixed once the binding is built.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.mikepenz.iconics.view.IconicsImageView;

import pro.capture.screenshot.R;

public abstract class ActivityPreivewImageBinding extends ViewDataBinding {

    // bindings
    public final SubsamplingScaleImageView previewImage;
    public final IconicsImageView previewImageBroken;
    public final FrameLayout container;
    public final ProgressBar previewImageProgress;
    /**
     * The subclass casts each view from its mapped bindings array and passes it in this order.
     */
    public ActivityPreivewImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SubsamplingScaleImageView previewImage
        , IconicsImageView previewImageBroken
        , FrameLayout container
        , ProgressBar previewImageProgress
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.previewImage = previewImage;
        this.previewImageBroken = previewImageBroken;
        this.container = container;
        this.previewImageProgress = previewImageProgress;
    }
    //static methods
    public static ActivityPreivewImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set for the whole app.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPreivewImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Returns the binding that inflateInternal builds for layout activity_preivew_image, cast
        // to this type.
        return (ActivityPreivewImageBinding)inflateInternal(inflater, R.layout.activity_preivew_image, root, attachToRoot, component);
    }

}
