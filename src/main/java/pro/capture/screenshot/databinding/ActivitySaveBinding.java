/*
 * Declares typed references to the activity_save views, along with a SaveState view model and a
 * SavePresenter. The views include a progress arc, text fields, a rounded image, icon buttons, an
 * ad container, a Flow helper and a toolbar. Storing either variable is left abstract for a
 * concrete subclass, while getViewModel reads back the viewModel field. The static inflate methods
 * build the binding for activity_save through the base class.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.capture.listener.SavePresenter;

import com.bravolia.module.ad.view.AdContainerView;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.makeramen.roundedimageview.RoundedImageView;

import viewmodel.SaveState;

import pro.capture.screenshot.R;
import pro.capture.screenshot.widget.IconTextView;

public abstract class ActivitySaveBinding extends ViewDataBinding {

    // bindings
    public final AdContainerView adContainer;
    public final ArcProgress progressArc;
    public final TextView firstText;
    public final TextView secondText;
    public final RoundedImageView avatarImage;
    public final FrameLayout iconContainer;
    public final TextView labelText;
    public final IconTextView shareIcon;
    public final IconTextView deleteIcon;
    /**
     * Flow is a ConstraintLayout helper that lays out the views it references; here it is held
     * like any other view.
     */
    public final Flow buttonFlow;
    public final ConstraintLayout contentLayout;
    public final TextView sizeText;
    public final TextView pathText;
    public final TextView timeText;
    /**
     * Read by getViewModel; this class never assigns it, so it stays null until the subclass
     * stores a value.
     */
    public SaveState viewModel;
    /**
     * Likewise assigned only by the subclass; this class has no getter for it.
     */
    public SavePresenter presenter;
    public final Toolbar toolbar;
    /**
     * Receives fifteen views that the subclass has taken from its mapped bindings array; the base
     * class itself gets only the component, the root and the observable count.
     */
    public ActivitySaveBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AdContainerView adContainer
        , ArcProgress progressArc
        , TextView firstText
        , TextView secondText
        , RoundedImageView avatarImage
        , FrameLayout iconContainer
        , TextView labelText
        , IconTextView shareIcon
        , IconTextView deleteIcon
        , Flow buttonFlow
        , ConstraintLayout contentLayout
        , TextView sizeText
        , TextView pathText
        , TextView timeText
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.progressArc = progressArc;
        this.firstText = firstText;
        this.secondText = secondText;
        this.avatarImage = avatarImage;
        this.iconContainer = iconContainer;
        this.labelText = labelText;
        this.shareIcon = shareIcon;
        this.deleteIcon = deleteIcon;
        this.buttonFlow = buttonFlow;
        this.contentLayout = contentLayout;
        this.sizeText = sizeText;
        this.pathText = pathText;
        this.timeText = timeText;
        this.toolbar = toolbar;
    }
    /**
     * Implemented by the concrete subclass; this class never writes the viewModel field itself.
     */
    public abstract void setViewModel(SaveState ViewModel);
    /**
     * Returns the stored state as it is, null before any value has been assigned.
     */
    public SaveState getViewModel() {
        return viewModel;
    }
    /**
     * Implemented by the concrete subclass, which decides where the presenter is kept.
     */
    public abstract void setPresenter(SavePresenter Presenter);
    //static methods
    public static ActivitySaveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set for the whole app.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySaveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Returns the binding that inflateInternal builds for layout activity_save, cast to this
        // type.
        return (ActivitySaveBinding)inflateInternal(inflater, R.layout.activity_save, root, attachToRoot, component);
    }

}
