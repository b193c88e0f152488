/*
 * Abstract data binding for the activity_image_crop layout. It holds the root layout, tools
 * container, crop view and toolbar as final fields, plus listener and viewModel fields for the two
 * layout variables. Instances come from ViewDataBinding.inflateInternal cast to this type, and
 * inflate delegates to inflateLegacy with the default component.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.bravolia.module.photocrop.crop.CropImageView;

import app.capture.listener.UndoRedoListener;

import viewmodel.ImageViewModel;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.R;

public abstract class ActivityImageCropBinding
extends ViewDataBinding {

    //~ Instance fields
    public final RelativeLayout cropRoot;
    public final FrameLayout cropToolsContainer;
    public final CropImageView cropView;
    public final Toolbar toolbar;
    /**
     * Set through setVariable with id 9 (and viewModel with id 21); the implementation only stores
     * these values and updates no view from them.
     */
    public UndoRedoListener listener;
    public ImageViewModel viewModel;

    //~ Constructors
    public ActivityImageCropBinding(Object object, View view, int localFieldCount, RelativeLayout relativeLayout, FrameLayout frameLayout, CropImageView cropImageView, Toolbar toolbar) {
        // localFieldCount is the number of observable slots a subclass may register; the
        // implementation passes 0.
        super(object, view, localFieldCount);
        this.cropRoot = relativeLayout;
        this.cropToolsContainer = frameLayout;
        this.cropView = cropImageView;
        this.toolbar = toolbar;
    }


    //~ Methods
    @Deprecated
    public static ActivityImageCropBinding inflateLegacy(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object object) {
        // The cast throws ClassCastException if the binding created for this layout is not a
        // subclass of this type.
        return (ActivityImageCropBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_image_crop, viewGroup, attachToParent, object);
    }

    /**
     * Same as inflateLegacy, with DataBindingUtil.getDefaultComponent() passed as the component argument.
     */
    public static ActivityImageCropBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return ActivityImageCropBinding.inflateLegacy(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
