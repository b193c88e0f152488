/*
 * Abstract data binding for the activity_image_edit layout. The constructor stores eleven views as
 * final fields, among them the ad container, the preview and tool frames, the state view, the undo
 * and redo buttons, the toolbar and the image frame. The listener and viewModel fields hold the
 * two layout variables, which can be read through the getters and assigned through the abstract
 * setters that a concrete subclass supplies. Instances come from ViewDataBinding.inflateInternal
 * cast to this type, and inflate delegates to inflateLegacy with the default component.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.bravolia.module.ad.view.AdContainerView;
import com.bravolia.module.kernel.widget.StateView;
import com.mikepenz.iconics.view.IconicsImageView;

import app.capture.listener.UndoRedoListener;

import viewmodel.ImageViewModel;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.ImageFrameLayout;
import pro.capture.screenshot.R;
import pro.capture.screenshot.widget.MosaicPreviewView;

public abstract class ActivityImageEditBinding extends ViewDataBinding {

    //~ Instance fields
    public final AdContainerView adContainer;
    public final FrameLayout contentFrame;
    public final MosaicPreviewView mosaicPreview;
    public final RelativeLayout editRoot;
    public final StateView stateView;
    public final FrameLayout toolsFrame;
    public final LinearLayout toolsRow;
    public final ImageFrameLayout imageFrame;
    public final IconicsImageView undoButton;
    public final IconicsImageView redoButton;
    public final Toolbar toolbar;
    /**
     * Public and mutable; the field is null until something assigns it, and getListener returns it
     * exactly as stored.
     */
    public UndoRedoListener listener;
    public ImageViewModel viewModel;

    //~ Constructors
    public ActivityImageEditBinding(Object object, View view, int localFieldCount, AdContainerView adContainerView, FrameLayout frameLayout, MosaicPreviewView mosaicPreviewView, RelativeLayout relativeLayout, StateView stateView, FrameLayout frameLayout2, LinearLayout linearLayout, ImageFrameLayout imageFrameLayout, IconicsImageView iconicsImageView, IconicsImageView iconicsImageView2, Toolbar toolbar) {
        // localFieldCount is the number of observable slots a subclass may register.
        super(object, view, localFieldCount);
        this.adContainer = adContainerView;
        this.contentFrame = frameLayout;
        this.mosaicPreview = mosaicPreviewView;
        this.editRoot = relativeLayout;
        this.stateView = stateView;
        this.toolsFrame = frameLayout2;
        this.toolsRow = linearLayout;
        this.imageFrame = imageFrameLayout;
        this.undoButton = iconicsImageView;
        this.redoButton = iconicsImageView2;
        this.toolbar = toolbar;
    }


    //~ Methods
    @Deprecated
    public static ActivityImageEditBinding inflateLegacy(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object object) {
        // Throws ClassCastException if the binding created for this layout is not a subclass of
        // this type.
        return (ActivityImageEditBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_image_edit, viewGroup, attachToParent, object);
    }

    /**
     * Same as inflateLegacy, with DataBindingUtil.getDefaultComponent() passed as the component argument.
     */
    public static ActivityImageEditBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return ActivityImageEditBinding.inflateLegacy(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns the field directly, so the result reflects the last setListener call or any direct
     * write to the public field.
     */
    public UndoRedoListener getListener() {
        return this.listener;
    }

    /**
     * Returns the field directly, so the result is null until a view model has been assigned.
     */
    public ImageViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Whether setting this also marks bindings dirty and schedules a rebind is decided by the
     * concrete subclass.
     */
    public abstract void setListener(UndoRedoListener undoRedoListener);

    public abstract void setViewModel(ImageViewModel imageViewModel);
}
